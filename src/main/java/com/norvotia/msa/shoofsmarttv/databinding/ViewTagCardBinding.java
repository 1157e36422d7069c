/*
 * Holds a tag card layout whose root is a RelativeLayout with one TextView for the tag name. It is
 * created either by inflate, which loads the layout resource, or by calling bind on an existing
 * view.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class ViewTagCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textTagName;

  private ViewTagCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView textTagName) {
    this.rootView = rootView;
    this.textTagName = textTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so attaching is done below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tag_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagCardBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup stores the text_tag_name ID in id first, so the shared error path below
    // can report it by name.
    missingId: {
      id = R.id.text_tag_name;
      TextView textTagName = rootView.findViewById(id);
      if (textTagName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewTagCardBinding((RelativeLayout) rootView, textTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

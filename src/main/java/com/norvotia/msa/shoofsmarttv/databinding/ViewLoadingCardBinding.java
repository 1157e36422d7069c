/*
 * Holds a loading card layout whose root is a RelativeLayout with one ProgressBar child. It is
 * created either by inflate, which loads the layout resource, or by calling bind on an existing
 * view.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class ViewLoadingCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  private ViewLoadingCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching is done by the addView call below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_loading_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingCardBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the single lookup exit to the shared error path. With only one
    // child, a failure always reports progress_indicator.
    missingId: {
      id = R.id.progress_indicator;
      ProgressBar progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      return new ViewLoadingCardBinding((RelativeLayout) rootView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the about_sc layout, rooted at a ScrollView, to final fields for two image views, a
 * ConstraintLayout named margin and two text views. inflate builds the tree detached, adds it to
 * the parent when asked and delegates to bind. bind checks each id in order and leaves the labeled
 * block on the first miss. It then turns that id into its resource name for the
 * NullPointerException message.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class AboutScBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView iniv;

  @NonNull
  public final ConstraintLayout margin;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private AboutScBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView iniv, @NonNull ConstraintLayout margin,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.iniv = iniv;
    this.margin = margin;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutScBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutScBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.about_sc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutScBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with a plain break,
    // while the success return stays inside the block.
    missingId: {
      id = R.id.imageView3;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iniv;
      AppCompatImageView iniv = rootView.findViewById(id);
      if (iniv == null) {
        break missingId;
      }

      id = R.id.margin;
      ConstraintLayout margin = rootView.findViewById(id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ScrollView.
      return new AboutScBinding((ScrollView) rootView, imageView3, iniv, margin, textView7,
          textView8);
    }
    // getResourceName turns the failing id into its package:type/name form for the message; for
    // example, a missing textView8 is reported only after the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the not_subs_activity layout to a typed holder of two image views and two text views.
 * inflate builds the view tree, adds it to parent only when asked, and delegates to bind. bind
 * checks the four children in the order imageView4, imageView7, retry, textView and throws on the
 * first absent one, so a constructed instance has every field set.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class NotSubsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView textView;

  private NotSubsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView7,
      @NonNull TextView retry, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView7 = imageView7;
    this.retry = retry;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotSubsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotSubsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.not_subs_activity, parent, false);
    // If attachToParent is true while parent is null, this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotSubsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any null lookup breaks out with id still set to the view just tried. Reaching the return
    // means all four views were found.
    missingId: {
      id = R.id.imageView4;
      AppCompatImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      AppCompatImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = rootView.findViewById(id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view message.
      return new NotSubsActivityBinding((ConstraintLayout) rootView, imageView4, imageView7, retry,
          textView);
    }
    // Turns the numeric id into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

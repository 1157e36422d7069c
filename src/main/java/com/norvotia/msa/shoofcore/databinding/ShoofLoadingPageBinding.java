/*
 * Ties the shoof_loading_page layout to a typed holder that exposes its root ConstraintLayout and
 * its ShoofLoading progressBar child. Callers either call inflate, which builds the view tree and
 * hands it to bind, or call bind directly on a tree that is already inflated. bind looks the child
 * up by id and throws a NullPointerException naming that id when it is absent, so a holder is only
 * built once every field is found.
 */
package com.norvotia.msa.shoofcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofcore.R;
import com.norvotia.msa.shoofsmarttv.filters.ShoofLoading;

public final class ShoofLoadingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShoofLoading progressBar;

  private ShoofLoadingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShoofLoading progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoofLoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoofLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so the parent only supplies layout params and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.shoof_loading_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent, since addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoofLoadingPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressBar;
      ShoofLoading progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ShoofLoadingPageBinding((ConstraintLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

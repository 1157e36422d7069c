/*
 * Binds the loadingview tree, whose ConstraintLayout root contains a child with the id
 * progressBar. bind finds that child, wraps it through ScLoadingBinding.bind and stores the nested
 * binding, so callers reach the inner widget through progressBar.progressBar. A missing child
 * gives a NullPointerException naming the id.
 */
package com.norvotia.msa.sc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.sc.core.R;

public final class LoadingviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a widget; its root is the view found under R.id.progressBar in
   * this layout.
   */
  @NonNull
  public final ScLoadingBinding progressBar;

  private LoadingviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScLoadingBinding progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens via addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.loadingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progressBar;
      View progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      // The found child is handed to ScLoadingBinding.bind, which does its own lookup inside it
      // and casts it to a ConstraintLayout; any exception there propagates from here.
      ScLoadingBinding binding_progressBar = ScLoadingBinding.bind(progressBar);

      return new LoadingviewBinding((ConstraintLayout) rootView, binding_progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

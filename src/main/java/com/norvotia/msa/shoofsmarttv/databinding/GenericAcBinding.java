/*
 * Binds the generic_ac layout, a ConstraintLayout holding a FrameLayout container and a progress
 * bar. Both inflate overloads create the root and hand it to bind. bind requires both children and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class GenericAcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gfaContainer;

  @NonNull
  public final ProgressBar progressBar;

  private GenericAcBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout gfaContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.gfaContainer = gfaContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the inflated root, not the parent, is what bind
    // receives. It is added to parent only on request.
    View root = inflater.inflate(R.layout.generic_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericAcBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // gfa_container is checked first, so if both children are absent the message names it rather
    // than progress_bar.
    missingId: {
      id = R.id.gfa_container;
      FrameLayout gfaContainer = rootView.findViewById(id);
      if (gfaContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after both
      // lookups have succeeded.
      return new GenericAcBinding((ConstraintLayout) rootView, gfaContainer, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the iv_vh tree, a ConstraintLayout root holding one AppCompatImageView, so callers get
 * both views without doing their own lookups. inflate creates the tree and hands it to bind. bind
 * requires iv_vh_iv to be present and otherwise throws a NullPointerException naming the missing
 * resource.
 */
package com.norvotia.msa.sc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.sc.core.R;

public final class IvVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivVhIv;

  /**
   * This is the same object as getRoot() returns; no lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  private IvVhBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivVhIv,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.ivVhIv = ivVhIv;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IvVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvVhBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.iv_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvVhBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_vh_iv;
      AppCompatImageView ivVhIv = rootView.findViewById(id);
      if (ivVhIv == null) {
        break missingId;
      }

      // This reuses the root itself, so the field can never be missing and needs no id check.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new IvVhBinding((ConstraintLayout) rootView, ivVhIv, relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

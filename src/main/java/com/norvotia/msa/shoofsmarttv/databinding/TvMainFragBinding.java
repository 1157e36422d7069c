/*
 * Holds a layout whose root view is a MultiStateLayout, created either by inflating the layout
 * resource or by passing an existing view to bind.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.norvotia.msa.shoofsmarttv.R;

public final class TvMainFragBinding implements ViewBinding {
  @NonNull
  private final MultiStateLayout rootView;

  @NonNull
  public final MultiStateLayout multiStateLayoutTv;

  private TvMainFragBinding(@NonNull MultiStateLayout rootView,
      @NonNull MultiStateLayout multiStateLayoutTv) {
    this.rootView = rootView;
    this.multiStateLayoutTv = multiStateLayoutTv;
  }

  @Override
  @NonNull
  public MultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvMainFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvMainFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tv_main_frag, parent, false);
    // Inflation above ran with attachToRoot false, so the view is added to parent only here, and
    // parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvMainFragBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root itself serves as multiStateLayoutTv. Both fields
    // therefore reference the same object, and a root of any other type fails here with
    // ClassCastException.
    MultiStateLayout multiStateLayoutTv = (MultiStateLayout) rootView;

    return new TvMainFragBinding((MultiStateLayout) rootView, multiStateLayoutTv);
  }
}

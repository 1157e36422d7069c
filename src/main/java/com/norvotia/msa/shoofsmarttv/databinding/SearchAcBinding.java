/*
 * Wraps the search_ac layout, whose FrameLayout root is bound as acFrame. The inflate overloads
 * hand the root to bind, which checks it for null and casts it; no child lookups take place.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class SearchAcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view, not a child, so acFrame and getRoot() are the same object.
   */
  @NonNull
  public final FrameLayout acFrame;

  private SearchAcBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout acFrame) {
    this.rootView = rootView;
    this.acFrame = acFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAcBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, because the cast below would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    FrameLayout acFrame = (FrameLayout) rootView;

    return new SearchAcBinding((FrameLayout) rootView, acFrame);
  }
}

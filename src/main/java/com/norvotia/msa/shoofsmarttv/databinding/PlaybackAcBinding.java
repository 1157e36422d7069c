/*
 * Exposes the FrameLayout root of the playback_ac layout as pbContainer. Both inflate overloads
 * end in bind, which only null-checks and casts the root, so this binding has no missing-view
 * path.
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

public final class PlaybackAcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child view: it refers to the root, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout pbContainer;

  private PlaybackAcBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout pbContainer) {
    this.rootView = rootView;
    this.pbContainer = pbContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added to it below when attachToParent
    // is true, and that then needs a non-null parent.
    View root = inflater.inflate(R.layout.playback_ac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackAcBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout pbContainer = (FrameLayout) rootView;

    return new PlaybackAcBinding((FrameLayout) rootView, pbContainer);
  }
}

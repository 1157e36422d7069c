/*
 * Binds the play_fragment layout, whose root is itself the only bound view. inflate produces the
 * tree and hands it to bind, which needs no id lookups and simply casts the root.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.exoplayerawesome.CinamaticExoPlayer;
import com.norvotia.msa.shoofsmarttv.R;

public final class PlayFragmentBinding implements ViewBinding {
  @NonNull
  private final CinamaticExoPlayer rootView;

  /**
   * Same object as rootView; both are filled from the single cast in bind.
   */
  @NonNull
  public final CinamaticExoPlayer videoView;

  private PlayFragmentBinding(@NonNull CinamaticExoPlayer rootView,
      @NonNull CinamaticExoPlayer videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public CinamaticExoPlayer getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentBinding bind(@NonNull View rootView) {
    // No findViewById call runs here that could fail first, so this check gives a null root an
    // exception with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CinamaticExoPlayer videoView = (CinamaticExoPlayer) rootView;

    return new PlayFragmentBinding((CinamaticExoPlayer) rootView, videoView);
  }
}

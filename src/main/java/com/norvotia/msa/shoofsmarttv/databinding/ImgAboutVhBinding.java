/*
 * Binds the img_about_vh layout, whose root is itself a single AppCompatImageView with no
 * children. bind wraps a given view, and the inflate overloads create one first.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class ImgAboutVhBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView, since the layout's only view is its root.
   */
  @NonNull
  public final AppCompatImageView ivVhIv;

  private ImgAboutVhBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView ivVhIv) {
    this.rootView = rootView;
    this.ivVhIv = ivVhIv;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgAboutVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgAboutVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the image view itself is returned and bound.
    // It is added to parent only on request.
    View root = inflater.inflate(R.layout.img_about_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgAboutVhBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by ID is made. Any non-null view is accepted as long as it is an
    // AppCompatImageView, otherwise this cast throws ClassCastException.
    AppCompatImageView ivVhIv = (AppCompatImageView) rootView;

    return new ImgAboutVhBinding(ivVhIv, ivVhIv);
  }
}

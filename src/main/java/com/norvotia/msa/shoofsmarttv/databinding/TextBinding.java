/*
 * Gives typed access to the text layout's two image views and one text view. inflate creates the
 * tree and forwards the root to bind, which looks up arrow_secrtion, imageView5 and text_vh in
 * that order and throws on the first one absent. A returned instance has all three fields set, and
 * getRoot returns the ConstraintLayout root.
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

public final class TextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowSecrtion;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final TextView textVh;

  private TextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowSecrtion, @NonNull AppCompatImageView imageView5,
      @NonNull TextView textVh) {
    this.rootView = rootView;
    this.arrowSecrtion = arrowSecrtion;
    this.imageView5 = imageView5;
    this.textVh = textVh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from adding the view to parent, so bind receives the root.
    // When attachToParent is true the add happens next, and parent must not be null.
    View root = inflater.inflate(R.layout.text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block name the missing view. For
      // example, if arrow_secrtion and imageView5 are found but text_vh is not, id is
      // R.id.text_vh.
      id = R.id.arrow_secrtion;
      AppCompatImageView arrowSecrtion = rootView.findViewById(id);
      if (arrowSecrtion == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.text_vh;
      TextView textVh = rootView.findViewById(id);
      if (textVh == null) {
        break missingId;
      }

      // The root is cast only once every lookup has succeeded; a different root type throws
      // ClassCastException here.
      return new TextBinding((ConstraintLayout) rootView, arrowSecrtion, imageView5, textVh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

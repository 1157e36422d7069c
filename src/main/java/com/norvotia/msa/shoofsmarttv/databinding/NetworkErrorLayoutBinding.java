/*
 * Wraps the network_error_layout view tree so callers reach its image, retry text and message text
 * as typed fields. Both inflate overloads inflate the layout, add it to a parent only on request,
 * and pass the root to bind. bind resolves the children by id in a fixed order and either returns
 * a new binding or throws, naming the first id it could not find.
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

public final class NetworkErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView12;

  /**
   * Holds the root itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final TextView textView3;

  private NetworkErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView12, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView retryBtn, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.linearLayout = linearLayout;
    this.retryBtn = retryBtn;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the call returns the layout root rather
    // than parent. Attaching follows by hand, and then parent must not be null.
    View root = inflater.inflate(R.layout.network_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step records its id before the lookup, which lets the code after the block report
      // which view was missing.
      id = R.id.imageView12;
      AppCompatImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups. A root that is not a ConstraintLayout throws
      // ClassCastException even if retry_btn or textView3 would also be missing.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      return new NetworkErrorLayoutBinding((ConstraintLayout) rootView, imageView12, linearLayout,
          retryBtn, textView3);
    }
    // Only reached through a break. For example, if imageView12 and retry_btn exist but textView3
    // does not, id is R.id.textView3 and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

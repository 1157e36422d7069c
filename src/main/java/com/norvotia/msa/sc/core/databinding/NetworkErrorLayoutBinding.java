/*
 * Binds the network_error_layout tree: an image, two text views and the ConstraintLayout root.
 * bind looks up imageView12, reasoonTV and retry_btn in that order and stops at the first missing
 * one, throwing a NullPointerException carrying its resource name. The linearLayout field needs no
 * lookup because it is the root.
 */
package com.norvotia.msa.sc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.sc.core.R;

public final class NetworkErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView12;

  /**
   * This is the same object as getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView reasoonTV;

  @NonNull
  public final TextView retryBtn;

  private NetworkErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView12, @NonNull ConstraintLayout linearLayout,
      @NonNull TextView reasoonTV, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.imageView12 = imageView12;
    this.linearLayout = linearLayout;
    this.reasoonTV = reasoonTV;
    this.retryBtn = retryBtn;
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
    // parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.network_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      // This is taken from the root between two lookups. It cannot fail and does not change id, so
      // a later missing view is still reported under its own id.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.reasoonTV;
      TextView reasoonTV = rootView.findViewById(id);
      if (reasoonTV == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      return new NetworkErrorLayoutBinding((ConstraintLayout) rootView, imageView12, linearLayout,
          reasoonTV, retryBtn);
    }
    // For example, if imageView12 is present but reasoonTV is absent, id still holds
    // R.id.reasoonTV when the break happens, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

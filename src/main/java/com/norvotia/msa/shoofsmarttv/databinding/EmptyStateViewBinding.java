/*
 * Binds the empty_state_view layout, a ConstraintLayout root holding an image view and a text
 * view, both required. The inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child by ID and fails with a NullPointerException naming the first one it cannot
 * find. The resulting fields are final, so they stay fixed for the life of the binding.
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

public final class EmptyStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView emptyStateIv;

  @NonNull
  public final TextView emptyStateTv;

  private EmptyStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emptyStateIv, @NonNull TextView emptyStateTv) {
    this.rootView = rootView;
    this.emptyStateIv = emptyStateIv;
    this.emptyStateTv = emptyStateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards means the inflated root is what gets
    // bound. Inflating with attachment would instead return the parent.
    View root = inflater.inflate(R.layout.empty_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_state_iv;
      // findViewById searches the root and all of its descendants. A null here skips the return
      // and goes to the error path, with id still set to this view's ID.
      AppCompatImageView emptyStateIv = rootView.findViewById(id);
      if (emptyStateIv == null) {
        break missingId;
      }

      id = R.id.empty_state_tv;
      TextView emptyStateTv = rootView.findViewById(id);
      if (emptyStateTv == null) {
        break missingId;
      }

      return new EmptyStateViewBinding((ConstraintLayout) rootView, emptyStateIv, emptyStateTv);
    }
    // getResourceName gives the full package:type/entry name. For example, when only the text view
    // is absent, the message ends in id/empty_state_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

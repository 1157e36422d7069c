/*
 * Gives typed access to the views of the logged_in_card layout. Both inflate overloads build the
 * view tree and end in bind, and a caller can also pass an already inflated root to bind directly.
 * bind looks up each child by id and throws at the first one that is missing; otherwise it packs
 * the root and children into an instance whose fields hold those views.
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

public final class LoggedInCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView loggedUserData;

  /**
   * Not a separate child: bind fills it with the root itself, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  private LoggedInCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView loggedUserData,
      @NonNull ConstraintLayout relativeLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loggedUserData = loggedUserData;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggedInCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggedInCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without adding the view; the
    // add happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.logged_in_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggedInCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup returns null and the block is left, id
      // still names that view. For example, if imageView is found but logged_user_data is not, the
      // message carries logged_user_data's resource name.
      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.logged_user_data;
      TextView loggedUserData = rootView.findViewById(id);
      if (loggedUserData == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      return new LoggedInCardBinding((ConstraintLayout) rootView, imageView, loggedUserData,
          relativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

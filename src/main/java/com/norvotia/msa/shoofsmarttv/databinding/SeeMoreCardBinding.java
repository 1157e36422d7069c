/*
 * Binds the see_more_card layout, a RelativeLayout root with one required text view. inflate
 * delegates to bind, which finds logged_user_data by id and either builds the binding or throws
 * naming that id.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class SeeMoreCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id logged_user_data; findViewById searches only the given root and its
   * descendants, not the rest of the screen.
   */
  @NonNull
  public final TextView loggedUserData;

  private SeeMoreCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView loggedUserData) {
    this.rootView = rootView;
    this.loggedUserData = loggedUserData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeMoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeMoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.see_more_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeMoreCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.logged_user_data;
      TextView loggedUserData = rootView.findViewById(id);
      if (loggedUserData == null) {
        break missingId;
      }

      // Succeeds only if the root is a RelativeLayout; another root type throws ClassCastException
      // even though the child was found.
      return new SeeMoreCardBinding((RelativeLayout) rootView, loggedUserData);
    }
    // Reached only through the break, so the name here is always that of logged_user_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

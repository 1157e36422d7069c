/*
 * Provides typed access to the activity_main layout: a ConstraintLayout root and the
 * FragmentContainerView inside it. inflate produces the tree, attaches it to the parent only on
 * request and hands it to bind. bind looks up only home_fragment, and mainContainer is the root
 * itself. A missing home_fragment raises a NullPointerException that names that id.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView homeFragment;

  @NonNull
  public final ConstraintLayout mainContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView homeFragment, @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.homeFragment = homeFragment;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.home_fragment;
      FragmentContainerView homeFragment = rootView.findViewById(id);
      if (homeFragment == null) {
        break missingId;
      }

      // mainContainer and rootView are the same object, so getRoot and mainContainer always yield
      // the one view.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, homeFragment, mainContainer);
    }
    // Reached only when home_fragment is absent, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a filter layout whose root is a ConstraintLayout and exposes its three CustomRadioButtonAC
 * children as final fields. Both inflate overloads inflate the layout resource and pass the
 * resulting view to bind. bind looks up each child by ID and builds the holder, and it is the only
 * place an instance is created.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;
import com.norvotia.msa.shoofsmarttv.utilis.views.CustomRadioButtonAC;

public final class TvFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRadioButtonAC byFilter;

  @NonNull
  public final CustomRadioButtonAC bySection;

  @NonNull
  public final CustomRadioButtonAC bySorting;

  private TvFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRadioButtonAC byFilter, @NonNull CustomRadioButtonAC bySection,
      @NonNull CustomRadioButtonAC bySorting) {
    this.rootView = rootView;
    this.byFilter = byFilter;
    this.bySection = bySection;
    this.bySorting = bySorting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so the inflater uses parent only for layout params. Attaching
    // happens in the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tv_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still holds the first missing child. For
    // example, if bySection is absent, byFilter passes, bySorting is never searched, and the
    // message names bySection.
    missingId: {
      id = R.id.byFilter;
      CustomRadioButtonAC byFilter = rootView.findViewById(id);
      if (byFilter == null) {
        break missingId;
      }

      id = R.id.bySection;
      CustomRadioButtonAC bySection = rootView.findViewById(id);
      if (bySection == null) {
        break missingId;
      }

      id = R.id.bySorting;
      CustomRadioButtonAC bySorting = rootView.findViewById(id);
      if (bySorting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new TvFilterLayoutBinding((ConstraintLayout) rootView, byFilter, bySection, bySorting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

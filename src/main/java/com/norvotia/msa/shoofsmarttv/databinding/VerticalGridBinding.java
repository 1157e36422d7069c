/*
 * Binds a screen whose root is a MultiStateLayout holding a background image, a FilterLayout, a
 * title TextView, a loading view, a HorizontalGridView and an inner ConstraintLayout. inflate
 * loads the layout and passes its root to bind, which finds each child by ID in a fixed order.
 * bind wraps the loading view in its own ScLoadingBinding and builds the holder. The first missing
 * child ends the lookup with an exception naming its ID.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.norvotia.msa.shoofsmarttv.R;
import com.norvotia.msa.shoofsmarttv.filters.FilterLayout;

public final class VerticalGridBinding implements ViewBinding {
  @NonNull
  private final MultiStateLayout rootView;

  @NonNull
  public final AppCompatImageView bbgiv;

  @NonNull
  public final FilterLayout filterSec;

  @NonNull
  public final TextView justTitleCatTv;

  @NonNull
  public final MultiStateLayout multiStateLayoutVideoGrid;

  /**
   * Nested binding for the loading view, so that view's own children are reached through this
   * field rather than as direct fields here.
   */
  @NonNull
  public final ScLoadingBinding progressBar2;

  @NonNull
  public final HorizontalGridView rvScMovieslist;

  @NonNull
  public final ConstraintLayout verticalGridFragment;

  private VerticalGridBinding(@NonNull MultiStateLayout rootView,
      @NonNull AppCompatImageView bbgiv, @NonNull FilterLayout filterSec,
      @NonNull TextView justTitleCatTv, @NonNull MultiStateLayout multiStateLayoutVideoGrid,
      @NonNull ScLoadingBinding progressBar2, @NonNull HorizontalGridView rvScMovieslist,
      @NonNull ConstraintLayout verticalGridFragment) {
    this.rootView = rootView;
    this.bbgiv = bbgiv;
    this.filterSec = filterSec;
    this.justTitleCatTv = justTitleCatTv;
    this.multiStateLayoutVideoGrid = multiStateLayoutVideoGrid;
    this.progressBar2 = progressBar2;
    this.rvScMovieslist = rvScMovieslist;
    this.verticalGridFragment = verticalGridFragment;
  }

  @Override
  @NonNull
  public MultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vertical_grid, parent, false);
    // The inflater was told not to attach, so the view joins parent only here, and parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalGridBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it still names the child that was not
    // found, and the message below reports that child.
    missingId: {
      id = R.id.bbgiv;
      AppCompatImageView bbgiv = rootView.findViewById(id);
      if (bbgiv == null) {
        break missingId;
      }

      id = R.id.filterSec;
      FilterLayout filterSec = rootView.findViewById(id);
      if (filterSec == null) {
        break missingId;
      }

      id = R.id.just_title_cat_tv;
      TextView justTitleCatTv = rootView.findViewById(id);
      if (justTitleCatTv == null) {
        break missingId;
      }

      // This field is not searched by ID. The root itself fills it, so this field and getRoot
      // return the same object, and a non-MultiStateLayout root fails here with
      // ClassCastException.
      MultiStateLayout multiStateLayoutVideoGrid = (MultiStateLayout) rootView;

      id = R.id.progressBar2;
      View progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }
      // Wraps the found view instead of storing it directly, because ScLoadingBinding.bind takes
      // the progressBar2 view as its own root.
      ScLoadingBinding binding_progressBar2 = ScLoadingBinding.bind(progressBar2);

      id = R.id.rv_sc_movieslist;
      HorizontalGridView rvScMovieslist = rootView.findViewById(id);
      if (rvScMovieslist == null) {
        break missingId;
      }

      id = R.id.vertical_grid_fragment;
      // A ConstraintLayout child located by ID like the others, and a different object from the
      // root.
      ConstraintLayout verticalGridFragment = rootView.findViewById(id);
      if (verticalGridFragment == null) {
        break missingId;
      }

      return new VerticalGridBinding((MultiStateLayout) rootView, bbgiv, filterSec, justTitleCatTv,
          multiStateLayoutVideoGrid, binding_progressBar2, rvScMovieslist, verticalGridFragment);
    }
    // getResourceName turns the integer ID into a readable package:id/name string. For example, if
    // the grid view is missing, the string ends in id/rv_sc_movieslist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

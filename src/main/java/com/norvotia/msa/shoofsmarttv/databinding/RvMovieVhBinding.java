/*
 * Holds the views of the rv_movie_vh layout: images, the name, rate, watched and year texts, and
 * two constraint Group views. inflate creates the tree, attaches it only on request, and calls
 * bind, which resolves the nine children by id one after another. The first lookup that returns
 * null ends the search and becomes an exception naming that id. The binding is built only when all
 * nine are found, so no field of a returned instance is null.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class RvMovieVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final ImageView movieIv;

  @NonNull
  public final TextView movieName;

  @NonNull
  public final TextView movieRate;

  @NonNull
  public final TextView movieWatched;

  @NonNull
  public final TextView movieYear;

  @NonNull
  public final AppCompatImageView movieYearBg;

  @NonNull
  public final Group watchGroup;

  @NonNull
  public final Group yearGroup;

  private RvMovieVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView9, @NonNull ImageView movieIv,
      @NonNull TextView movieName, @NonNull TextView movieRate, @NonNull TextView movieWatched,
      @NonNull TextView movieYear, @NonNull AppCompatImageView movieYearBg,
      @NonNull Group watchGroup, @NonNull Group yearGroup) {
    this.rootView = rootView;
    this.imageView9 = imageView9;
    this.movieIv = movieIv;
    this.movieName = movieName;
    this.movieRate = movieRate;
    this.movieWatched = movieWatched;
    this.movieYear = movieYear;
    this.movieYearBg = movieYearBg;
    this.watchGroup = watchGroup;
    this.yearGroup = yearGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvMovieVhBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and nothing attached; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvMovieVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent instead of the layout root. Keeping
    // it false and attaching separately means bind always receives the root.
    View root = inflater.inflate(R.layout.rv_movie_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvMovieVhBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and id is overwritten before each one, so the value left on a
      // break is the first failure. For example, if imageView9, movie_iv, movie_name and
      // movie_rate are present but movie_watched is absent, four lookups succeed and id ends as
      // R.id.movie_watched.
      id = R.id.imageView9;
      AppCompatImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.movie_iv;
      ImageView movieIv = rootView.findViewById(id);
      if (movieIv == null) {
        break missingId;
      }

      id = R.id.movie_name;
      TextView movieName = rootView.findViewById(id);
      if (movieName == null) {
        break missingId;
      }

      id = R.id.movie_rate;
      TextView movieRate = rootView.findViewById(id);
      if (movieRate == null) {
        break missingId;
      }

      id = R.id.movie_watched;
      TextView movieWatched = rootView.findViewById(id);
      if (movieWatched == null) {
        break missingId;
      }

      id = R.id.movie_year;
      TextView movieYear = rootView.findViewById(id);
      if (movieYear == null) {
        break missingId;
      }

      id = R.id.movie_year_bg;
      AppCompatImageView movieYearBg = rootView.findViewById(id);
      if (movieYearBg == null) {
        break missingId;
      }

      // Group views are matched by id like ordinary children, so a layout that drops either group
      // fails binding even when every other view exists.
      id = R.id.watch_group;
      Group watchGroup = rootView.findViewById(id);
      if (watchGroup == null) {
        break missingId;
      }

      id = R.id.year_group;
      Group yearGroup = rootView.findViewById(id);
      if (yearGroup == null) {
        break missingId;
      }

      // Reached only when all nine children were found. The root cast here throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new RvMovieVhBinding((ConstraintLayout) rootView, imageView9, movieIv, movieName,
          movieRate, movieWatched, movieYear, movieYearBg, watchGroup, yearGroup);
    }
    // getResourceName turns the int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

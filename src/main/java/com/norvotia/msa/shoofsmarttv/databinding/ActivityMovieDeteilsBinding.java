/*
 * Binds the activity_movie_deteils layout, which has a ConstraintLayout root, to twenty-five final
 * child fields: guidelines, a barrier, image views, text views, buttons, a ProgressBar and an
 * EpoxyRecyclerView. inflate builds the tree detached, attaches it to the parent on request and
 * calls bind. bind resolves the children one id at a time in the same order as the constructor's
 * parameters. The first missing child ends the labeled block and throws a NullPointerException
 * that names its id. No public field is taken from the root, so rootView is reachable only through
 * getRoot.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.norvotia.msa.shoofsmarttv.R;

public final class ActivityMovieDeteilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline and Barrier fields are ConstraintLayout helpers that position other views and draw
   * nothing themselves.
   */
  @NonNull
  public final Guideline bottomgl;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatImageView grdiant;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final EpoxyRecyclerView msinnerRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView sBgPoster;

  @NonNull
  public final TextView sDesc;

  @NonNull
  public final TextView sDescS;

  @NonNull
  public final TextView sDuration;

  @NonNull
  public final Button sFavs;

  @NonNull
  public final TextView sGenre;

  @NonNull
  public final Button sPlay;

  @NonNull
  public final AppCompatImageView sPoster;

  @NonNull
  public final TextView sRate;

  @NonNull
  public final TextView sSeasions;

  @NonNull
  public final Barrier sTagsBr;

  @NonNull
  public final TextView sTitle;

  @NonNull
  public final Button sTrailer;

  @NonNull
  public final TextView sWatch;

  @NonNull
  public final TextView sYear;

  @NonNull
  public final AppCompatImageView titleDiv;

  @NonNull
  public final Guideline topgl;

  /**
   * Takes 26 views in the order bind finds them, so adding a view means changing the fields, this
   * parameter list and the final call in bind together.
   */
  private ActivityMovieDeteilsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomgl, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatImageView grdiant, @NonNull Guideline guideline2,
      @NonNull Guideline guideline5, @NonNull AppCompatImageView imageView2,
      @NonNull EpoxyRecyclerView msinnerRv, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView sBgPoster, @NonNull TextView sDesc, @NonNull TextView sDescS,
      @NonNull TextView sDuration, @NonNull Button sFavs, @NonNull TextView sGenre,
      @NonNull Button sPlay, @NonNull AppCompatImageView sPoster, @NonNull TextView sRate,
      @NonNull TextView sSeasions, @NonNull Barrier sTagsBr, @NonNull TextView sTitle,
      @NonNull Button sTrailer, @NonNull TextView sWatch, @NonNull TextView sYear,
      @NonNull AppCompatImageView titleDiv, @NonNull Guideline topgl) {
    this.rootView = rootView;
    this.bottomgl = bottomgl;
    this.constraintLayout = constraintLayout;
    this.grdiant = grdiant;
    this.guideline2 = guideline2;
    this.guideline5 = guideline5;
    this.imageView2 = imageView2;
    this.msinnerRv = msinnerRv;
    this.progressBar = progressBar;
    this.sBgPoster = sBgPoster;
    this.sDesc = sDesc;
    this.sDescS = sDescS;
    this.sDuration = sDuration;
    this.sFavs = sFavs;
    this.sGenre = sGenre;
    this.sPlay = sPlay;
    this.sPoster = sPoster;
    this.sRate = sRate;
    this.sSeasions = sSeasions;
    this.sTagsBr = sTagsBr;
    this.sTitle = sTitle;
    this.sTrailer = sTrailer;
    this.sWatch = sWatch;
    this.sYear = sYear;
    this.titleDiv = titleDiv;
    this.topgl = topgl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieDeteilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieDeteilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout params at this point, because attachToParent
    // is forced to false.
    View root = inflater.inflate(R.layout.activity_movie_deteils, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMovieDeteilsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before every lookup, so after a break it names the view that was not
    // found.
    missingId: {
      // Lookup order decides which id is reported when several are missing, because only the first
      // absent one in this sequence is named.
      id = R.id.bottomgl;
      Guideline bottomgl = rootView.findViewById(id);
      if (bottomgl == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.grdiant;
      AppCompatImageView grdiant = rootView.findViewById(id);
      if (grdiant == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.msinnerRv;
      // If the view with this id is not an EpoxyRecyclerView, the implicit cast on assignment
      // throws ClassCastException instead of the missing-view error.
      EpoxyRecyclerView msinnerRv = rootView.findViewById(id);
      if (msinnerRv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.s_bg_poster;
      AppCompatImageView sBgPoster = rootView.findViewById(id);
      if (sBgPoster == null) {
        break missingId;
      }

      id = R.id.s_desc;
      TextView sDesc = rootView.findViewById(id);
      if (sDesc == null) {
        break missingId;
      }

      id = R.id.s_desc_s;
      TextView sDescS = rootView.findViewById(id);
      if (sDescS == null) {
        break missingId;
      }

      id = R.id.s_duration;
      TextView sDuration = rootView.findViewById(id);
      if (sDuration == null) {
        break missingId;
      }

      id = R.id.s_favs;
      Button sFavs = rootView.findViewById(id);
      if (sFavs == null) {
        break missingId;
      }

      id = R.id.s_genre;
      TextView sGenre = rootView.findViewById(id);
      if (sGenre == null) {
        break missingId;
      }

      id = R.id.s_play;
      Button sPlay = rootView.findViewById(id);
      if (sPlay == null) {
        break missingId;
      }

      id = R.id.s_poster;
      AppCompatImageView sPoster = rootView.findViewById(id);
      if (sPoster == null) {
        break missingId;
      }

      id = R.id.s_rate;
      TextView sRate = rootView.findViewById(id);
      if (sRate == null) {
        break missingId;
      }

      id = R.id.s_seasions;
      TextView sSeasions = rootView.findViewById(id);
      if (sSeasions == null) {
        break missingId;
      }

      // The Barrier is required like any other child, so removing it from the layout makes bind
      // throw.
      id = R.id.s_tags_br;
      Barrier sTagsBr = rootView.findViewById(id);
      if (sTagsBr == null) {
        break missingId;
      }

      id = R.id.s_title;
      TextView sTitle = rootView.findViewById(id);
      if (sTitle == null) {
        break missingId;
      }

      id = R.id.s_trailer;
      Button sTrailer = rootView.findViewById(id);
      if (sTrailer == null) {
        break missingId;
      }

      id = R.id.s_watch;
      TextView sWatch = rootView.findViewById(id);
      if (sWatch == null) {
        break missingId;
      }

      id = R.id.s_year;
      TextView sYear = rootView.findViewById(id);
      if (sYear == null) {
        break missingId;
      }

      id = R.id.title_div;
      AppCompatImageView titleDiv = rootView.findViewById(id);
      if (titleDiv == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all twenty-five children were
      // found.
      id = R.id.topgl;
      Guideline topgl = rootView.findViewById(id);
      if (topgl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, and a different root type throws
      // ClassCastException even when every child exists.
      return new ActivityMovieDeteilsBinding((ConstraintLayout) rootView, bottomgl, constraintLayout,
          grdiant, guideline2, guideline5, imageView2, msinnerRv, progressBar, sBgPoster, sDesc,
          sDescS, sDuration, sFavs, sGenre, sPlay, sPoster, sRate, sSeasions, sTagsBr, sTitle,
          sTrailer, sWatch, sYear, titleDiv, topgl);
    }
    // For example, if s_play is absent, the lookups through s_genre succeed, id is left at
    // R.id.s_play, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

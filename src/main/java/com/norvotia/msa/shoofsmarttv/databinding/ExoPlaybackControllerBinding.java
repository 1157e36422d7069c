/*
 * Binds the exo_playback_controller layout, a ConstraintLayout holding playback controls:
 * play/pause, rewind and fast-forward buttons, a seek bar, position and duration texts, a title, a
 * settings button, and positioning helpers such as a guideline and two spaces. bind looks up
 * thirteen children by ID in a fixed order. It stops at the first missing one and reports it in a
 * NullPointerException, and only when all are found does it build the binding. The inflate
 * overloads only produce a root view and pass it to bind, so both paths run the same checks.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class ExoPlaybackControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final SeekBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView6;

  /**
   * Refers to the same object as rootView, not to a separate child, because bind fills it from the
   * root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final Space space;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageButton videoSettings;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so instances come only from bind, which reaches this constructor only after every
   * lookup has returned non-null.
   */
  private ExoPlaybackControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull SeekBar exoProgress, @NonNull ImageButton exoRew, @NonNull Guideline guideline3,
      @NonNull ImageView imageView6, @NonNull ConstraintLayout linearLayout3,
      @NonNull Space space, @NonNull Space space2, @NonNull TextView textView6,
      @NonNull ImageButton videoSettings, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.guideline3 = guideline3;
    this.imageView6 = imageView6;
    this.linearLayout3 = linearLayout3;
    this.space = space;
    this.space2 = space2;
    this.textView6 = textView6;
    this.videoSettings = videoSettings;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps the inflated root as the view that
    // is bound. Inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.exo_playback_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run in the order below, so when several views are absent the reported ID is the
    // earliest one in this sequence. For example, with both exo_rew and video_title missing, the
    // message names exo_rew.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = rootView.findViewById(id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = rootView.findViewById(id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The view with this ID must be a SeekBar. A view of another type here fails at this
      // assignment with ClassCastException, not with the missing-view error.
      SeekBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = rootView.findViewById(id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // Guideline is a ConstraintLayout positioning helper, but bind still requires it, so
      // removing it from the layout makes bind throw.
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      // No lookup happens here. This field is the root itself cast to ConstraintLayout, so it can
      // never be the missing view.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.video_settings;
      ImageButton videoSettings = rootView.findViewById(id);
      if (videoSettings == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      return new ExoPlaybackControllerBinding((ConstraintLayout) rootView, exoDuration, exoFfwd,
          exoPlayPause, exoPosition, exoProgress, exoRew, guideline3, imageView6, linearLayout3,
          space, space2, textView6, videoSettings, videoTitle);
    }
    // id still holds the value assigned just before the failed lookup, and that is the ID the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

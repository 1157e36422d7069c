/*
 * Gives typed access to the about_devs layout, whose root is a MultiStateLayout holding a header,
 * a logo, two text views and a RecyclerView. inflate builds the tree without attaching it, adds it
 * to the parent on request, then passes it to bind. bind resolves each child by id in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that carries that id's
 * resource name. Only when every lookup succeeds is the holder with its final fields created.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.norvotia.msa.shoofsmarttv.R;

public final class AboutDevsBinding implements ViewBinding {
  @NonNull
  private final MultiStateLayout rootView;

  @NonNull
  public final TextView aboutHeader;

  @NonNull
  public final AppCompatImageView applogo;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView credits;

  @NonNull
  public final MultiStateLayout multiStateLayoutAbout;

  @NonNull
  public final RecyclerView socialNets;

  private AboutDevsBinding(@NonNull MultiStateLayout rootView, @NonNull TextView aboutHeader,
      @NonNull AppCompatImageView applogo, @NonNull TextView comment, @NonNull TextView credits,
      @NonNull MultiStateLayout multiStateLayoutAbout, @NonNull RecyclerView socialNets) {
    this.rootView = rootView;
    this.aboutHeader = aboutHeader;
    this.applogo = applogo;
    this.comment = comment;
    this.credits = credits;
    this.multiStateLayoutAbout = multiStateLayoutAbout;
    this.socialNets = socialNets;
  }

  @Override
  @NonNull
  public MultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutDevsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutDevsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflation does not add the view, while the parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.about_devs, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutDevsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.about_header;
      TextView aboutHeader = rootView.findViewById(id);
      if (aboutHeader == null) {
        break missingId;
      }

      id = R.id.applogo;
      AppCompatImageView applogo = rootView.findViewById(id);
      if (applogo == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.credits;
      TextView credits = rootView.findViewById(id);
      if (credits == null) {
        break missingId;
      }

      // The root itself fills multiStateLayoutAbout, so no lookup is made, and this field and
      // rootView refer to the same object.
      MultiStateLayout multiStateLayoutAbout = (MultiStateLayout) rootView;

      id = R.id.social_nets;
      RecyclerView socialNets = rootView.findViewById(id);
      if (socialNets == null) {
        break missingId;
      }

      return new AboutDevsBinding((MultiStateLayout) rootView, aboutHeader, applogo, comment,
          credits, multiStateLayoutAbout, socialNets);
    }
    // Reached only through a break, with id still holding the last id tried; for example, if
    // applogo is missing, about_header has already been found and the message names R.id.applogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

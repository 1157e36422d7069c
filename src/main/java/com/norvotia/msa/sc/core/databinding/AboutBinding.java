/*
 * Wraps the about screen's inflated view tree and gives callers typed references to its views.
 * Both inflate overloads end in bind. bind looks up each required child by id in a fixed order,
 * wraps the toolbar child through ToolbarLayBinding.bind, and builds the instance only when every
 * view is found. The first absent id stops the whole bind with a NullPointerException naming that
 * id's resource. All fields are final and set once in the private constructor.
 */
package com.norvotia.msa.sc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.norvotia.msa.sc.core.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a nested binding rather than a view: the child with id a_toolbar_container is
   * itself bound as a toolbar layout.
   */
  @NonNull
  public final ToolbarLayBinding aToolbarContainer;

  @NonNull
  public final TextView aboutHeader;

  @NonNull
  public final ImageView applogo;

  @NonNull
  public final TextView btnFeedback;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView credits;

  @NonNull
  public final MultiStateLayout multiStateLayoutAbout;

  @NonNull
  public final RecyclerView socialNets;

  private AboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarLayBinding aToolbarContainer, @NonNull TextView aboutHeader,
      @NonNull ImageView applogo, @NonNull TextView btnFeedback, @NonNull TextView comment,
      @NonNull TextView credits, @NonNull MultiStateLayout multiStateLayoutAbout,
      @NonNull RecyclerView socialNets) {
    this.rootView = rootView;
    this.aToolbarContainer = aToolbarContainer;
    this.aboutHeader = aboutHeader;
    this.applogo = applogo;
    this.btnFeedback = btnFeedback;
    this.comment = comment;
    this.credits = credits;
    this.multiStateLayoutAbout = multiStateLayoutAbout;
    this.socialNets = socialNets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching happens below. So parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.a_toolbar_container;
      View aToolbarContainer = rootView.findViewById(id);
      if (aToolbarContainer == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates before the remaining ids below are checked.
      ToolbarLayBinding binding_aToolbarContainer = ToolbarLayBinding.bind(aToolbarContainer);

      id = R.id.about_header;
      TextView aboutHeader = rootView.findViewById(id);
      if (aboutHeader == null) {
        break missingId;
      }

      id = R.id.applogo;
      ImageView applogo = rootView.findViewById(id);
      if (applogo == null) {
        break missingId;
      }

      id = R.id.btn_feedback;
      TextView btnFeedback = rootView.findViewById(id);
      if (btnFeedback == null) {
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

      id = R.id.multi_state_layout_about;
      MultiStateLayout multiStateLayoutAbout = rootView.findViewById(id);
      if (multiStateLayoutAbout == null) {
        break missingId;
      }

      id = R.id.social_nets;
      RecyclerView socialNets = rootView.findViewById(id);
      if (socialNets == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even after every child is found.
      return new AboutBinding((ConstraintLayout) rootView, binding_aToolbarContainer, aboutHeader,
          applogo, btnFeedback, comment, credits, multiStateLayoutAbout, socialNets);
    }
    // This is reached only through a break, with id holding the last id assigned. For example, if
    // about_header is absent, id is R.id.about_header and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

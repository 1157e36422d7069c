/*
 * Binds the guidedsecond layout, a FrameLayout holding three text views and an image view. bind
 * finds all four by ID in the order breadcrumb, description, icon, title. It throws a
 * NullPointerException naming the first one absent. The inflate overloads only produce a root for
 * bind to check.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class GuidedsecondBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView guidanceBreadcrumb;

  @NonNull
  public final TextView guidanceDescription;

  @NonNull
  public final ImageView guidanceIcon;

  @NonNull
  public final TextView guidanceTitle;

  /**
   * Private, so instances come only from bind, after all four lookups have returned non-null
   * views.
   */
  private GuidedsecondBinding(@NonNull FrameLayout rootView,
      @NonNull TextView guidanceBreadcrumb, @NonNull TextView guidanceDescription,
      @NonNull ImageView guidanceIcon, @NonNull TextView guidanceTitle) {
    this.rootView = rootView;
    this.guidanceBreadcrumb = guidanceBreadcrumb;
    this.guidanceDescription = guidanceDescription;
    this.guidanceIcon = guidanceIcon;
    this.guidanceTitle = guidanceTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidedsecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidedsecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view keeps the inflated FrameLayout as the root
    // bound below. Inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.guidedsecond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidedsecondBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guidance_breadcrumb;
      // Each lookup covers the whole subtree, so these views may sit at any depth under the root.
      TextView guidanceBreadcrumb = rootView.findViewById(id);
      if (guidanceBreadcrumb == null) {
        break missingId;
      }

      id = R.id.guidance_description;
      TextView guidanceDescription = rootView.findViewById(id);
      if (guidanceDescription == null) {
        break missingId;
      }

      id = R.id.guidance_icon;
      ImageView guidanceIcon = rootView.findViewById(id);
      if (guidanceIcon == null) {
        break missingId;
      }

      id = R.id.guidance_title;
      TextView guidanceTitle = rootView.findViewById(id);
      if (guidanceTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException even though
      // all four children were found.
      return new GuidedsecondBinding((FrameLayout) rootView, guidanceBreadcrumb,
          guidanceDescription, guidanceIcon, guidanceTitle);
    }
    // For example, a layout lacking only guidance_icon produces a message naming id/guidance_icon.
    // The breadcrumb and description checks passed, and id was then set to the icon's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

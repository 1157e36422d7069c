/*
 * Binds the header_view layout, a ConstraintLayout holding several image icons, a leanback
 * SearchOrbView and a nested ConstraintLayout. bind resolves all seven children by ID in a fixed
 * order and throws a NullPointerException naming the first one missing. The inflate overloads
 * inflate the layout and pass its root to bind. Fields are final and set once in the private
 * constructor, so a binding keeps pointing at the view tree it was built from.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class HeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appHeader;

  @NonNull
  public final AppCompatImageView favsIcon;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final SearchOrbView searchOrb;

  @NonNull
  public final AppCompatImageView tvIcon;

  /**
   * Found by ID like the other children, so it is a view inside the tree and not a second name for
   * rootView.
   */
  @NonNull
  public final ConstraintLayout tvcontainerbtn;

  /**
   * Private, so the only way to get a binding is through bind, which checks every view first.
   */
  private HeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appHeader, @NonNull AppCompatImageView favsIcon,
      @NonNull AppCompatImageView imageView10, @NonNull AppCompatImageView moreIcon,
      @NonNull SearchOrbView searchOrb, @NonNull AppCompatImageView tvIcon,
      @NonNull ConstraintLayout tvcontainerbtn) {
    this.rootView = rootView;
    this.appHeader = appHeader;
    this.favsIcon = favsIcon;
    this.imageView10 = imageView10;
    this.moreIcon = moreIcon;
    this.searchOrb = searchOrb;
    this.tvIcon = tvIcon;
    this.tvcontainerbtn = tvcontainerbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the inflated root. It is attached to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order of checks below decides which ID is reported. For example, with both favs_icon and
    // tv_icon missing, the message names favs_icon.
    missingId: {
      id = R.id.app_header;
      AppCompatImageView appHeader = rootView.findViewById(id);
      if (appHeader == null) {
        break missingId;
      }

      id = R.id.favs_icon;
      AppCompatImageView favsIcon = rootView.findViewById(id);
      if (favsIcon == null) {
        break missingId;
      }

      id = R.id.imageView10;
      AppCompatImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.search_orb;
      // The view with this ID must be a SearchOrbView or a subclass. Another widget type fails at
      // this assignment with ClassCastException.
      SearchOrbView searchOrb = rootView.findViewById(id);
      if (searchOrb == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      AppCompatImageView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvcontainerbtn;
      ConstraintLayout tvcontainerbtn = rootView.findViewById(id);
      if (tvcontainerbtn == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws after all seven lookups
      // have succeeded.
      return new HeaderViewBinding((ConstraintLayout) rootView, appHeader, favsIcon, imageView10,
          moreIcon, searchOrb, tvIcon, tvcontainerbtn);
    }
    // id holds the ID of the lookup that returned null, and getResourceName turns it into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

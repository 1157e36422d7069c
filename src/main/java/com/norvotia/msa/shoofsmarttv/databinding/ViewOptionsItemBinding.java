/*
 * Binds a card-style item layout whose root is a RelativeLayout holding an image, a
 * ConstraintLayout detail area and three TextViews. inflate loads the layout and calls bind, which
 * searches the five children by ID in a fixed order and reuses the root for layoutOptionCard. A
 * missing child stops the search and throws an exception naming that child's ID.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.shoofsmarttv.R;

public final class ViewOptionsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageOption;

  @NonNull
  public final ConstraintLayout layoutDetail;

  /**
   * This is the same object as the root, so changes made through this field also affect what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutOptionCard;

  @NonNull
  public final TextView textOptionTitle;

  @NonNull
  public final TextView textRateOption;

  @NonNull
  public final TextView textYearValue;

  private ViewOptionsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageOption, @NonNull ConstraintLayout layoutDetail,
      @NonNull RelativeLayout layoutOptionCard, @NonNull TextView textOptionTitle,
      @NonNull TextView textRateOption, @NonNull TextView textYearValue) {
    this.rootView = rootView;
    this.imageOption = imageOption;
    this.layoutDetail = layoutDetail;
    this.layoutOptionCard = layoutOptionCard;
    this.textOptionTitle = textOptionTitle;
    this.textRateOption = textRateOption;
    this.textYearValue = textYearValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout params come from parent, and attaches below
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOptionsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so after a break it names the first missing child. For
    // example, with text_rate_option absent, the three earlier lookups succeed, text_year_value is
    // never searched, and the message names text_rate_option.
    missingId: {
      id = R.id.image_option;
      AppCompatImageView imageOption = rootView.findViewById(id);
      if (imageOption == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      ConstraintLayout layoutDetail = rootView.findViewById(id);
      if (layoutDetail == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for. A non-RelativeLayout root therefore
      // fails here with ClassCastException, after image_option and layout_detail were found but
      // before the TextViews are checked.
      RelativeLayout layoutOptionCard = (RelativeLayout) rootView;

      id = R.id.text_option_title;
      TextView textOptionTitle = rootView.findViewById(id);
      if (textOptionTitle == null) {
        break missingId;
      }

      id = R.id.text_rate_option;
      TextView textRateOption = rootView.findViewById(id);
      if (textRateOption == null) {
        break missingId;
      }

      id = R.id.text_year_value;
      TextView textYearValue = rootView.findViewById(id);
      if (textYearValue == null) {
        break missingId;
      }

      return new ViewOptionsItemBinding((RelativeLayout) rootView, imageOption, layoutDetail,
          layoutOptionCard, textOptionTitle, textRateOption, textYearValue);
    }
    // Converts the failing integer ID into its package:id/name form so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

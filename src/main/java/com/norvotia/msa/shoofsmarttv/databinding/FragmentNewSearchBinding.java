/*
 * Binds the fragment_new_search layout, whose root is a MultiStateLayout wrapping the search
 * screen. The screen holds a search edit field, a label, two voice search buttons, a horizontal
 * results grid, a FilterLayout, a background image and an included loading layout. bind resolves
 * each child by ID in a fixed order and wraps the loading view in its own ScLoadingBinding. It
 * throws a NullPointerException naming the first ID it cannot find. The inflate overloads only
 * create the root and delegate to bind.
 */
package com.norvotia.msa.shoofsmarttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.SearchEditText;
import androidx.viewbinding.ViewBinding;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.norvotia.msa.shoofsmarttv.R;
import com.norvotia.msa.shoofsmarttv.filters.FilterLayout;

public final class FragmentNewSearchBinding implements ViewBinding {
  @NonNull
  private final MultiStateLayout rootView;

  @NonNull
  public final FilterLayout filterSec;

  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Nested binding for the included loading layout. That layout's own children are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final ScLoadingBinding loadingView;

  @NonNull
  public final SearchEditText searchEtb;

  @NonNull
  public final TextView searchLabel;

  /**
   * Same object as rootView, because bind assigns it from the root and not from a lookup.
   */
  @NonNull
  public final MultiStateLayout searchMultiState;

  @NonNull
  public final HorizontalGridView searchRv;

  @NonNull
  public final ImageButton voiceSearchBtn;

  @NonNull
  public final ImageButton voiceSearchBtnAr;

  /**
   * Private, so a binding exists only after bind has found every required view.
   */
  private FragmentNewSearchBinding(@NonNull MultiStateLayout rootView,
      @NonNull FilterLayout filterSec, @NonNull Group group, @NonNull Guideline guideline,
      @NonNull ImageView imageBg, @NonNull ConstraintLayout linearLayout,
      @NonNull ScLoadingBinding loadingView, @NonNull SearchEditText searchEtb,
      @NonNull TextView searchLabel, @NonNull MultiStateLayout searchMultiState,
      @NonNull HorizontalGridView searchRv, @NonNull ImageButton voiceSearchBtn,
      @NonNull ImageButton voiceSearchBtnAr) {
    this.rootView = rootView;
    this.filterSec = filterSec;
    this.group = group;
    this.guideline = guideline;
    this.imageBg = imageBg;
    this.linearLayout = linearLayout;
    this.loadingView = loadingView;
    this.searchEtb = searchEtb;
    this.searchLabel = searchLabel;
    this.searchMultiState = searchMultiState;
    this.searchRv = searchRv;
    this.voiceSearchBtn = voiceSearchBtn;
    this.voiceSearchBtnAr = voiceSearchBtnAr;
  }

  @Override
  @NonNull
  public MultiStateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps the inflated root as the view
    // passed to bind, even when it ends up inside parent.
    View root = inflater.inflate(R.layout.fragment_new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups follow the order below, so only the earliest missing ID is reported. For example,
    // with both search_etb and voice_search_btn absent, the message names search_etb.
    missingId: {
      id = R.id.filterSec;
      FilterLayout filterSec = rootView.findViewById(id);
      if (filterSec == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Fetched as a plain View because only its presence is checked here. Its typed children are
      // resolved by the nested binding next.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Any exception thrown by ScLoadingBinding.bind leaves this method directly rather than
      // through the missing-ID path below.
      ScLoadingBinding binding_loadingView = ScLoadingBinding.bind(loadingView);

      id = R.id.search_etb;
      SearchEditText searchEtb = rootView.findViewById(id);
      if (searchEtb == null) {
        break missingId;
      }

      id = R.id.search_label;
      TextView searchLabel = rootView.findViewById(id);
      if (searchLabel == null) {
        break missingId;
      }

      // No lookup is made because the root is this view. A root of any other type fails here with
      // ClassCastException.
      MultiStateLayout searchMultiState = (MultiStateLayout) rootView;

      id = R.id.search_rv;
      HorizontalGridView searchRv = rootView.findViewById(id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.voice_search_btn;
      ImageButton voiceSearchBtn = rootView.findViewById(id);
      if (voiceSearchBtn == null) {
        break missingId;
      }

      id = R.id.voice_search_btn_ar;
      ImageButton voiceSearchBtnAr = rootView.findViewById(id);
      if (voiceSearchBtnAr == null) {
        break missingId;
      }

      return new FragmentNewSearchBinding((MultiStateLayout) rootView, filterSec, group, guideline,
          imageBg, linearLayout, binding_loadingView, searchEtb, searchLabel, searchMultiState,
          searchRv, voiceSearchBtn, voiceSearchBtnAr);
    }
    // The message carries the full resource name of the ID that was being looked up when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the toolbar layout's root and its back button. bind is the only way to build one, and it
 * either returns both views non-null or throws.
 */
package com.norvotia.msa.sc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.sc.core.R;

/**
 * Holds the views of R.layout.toolbar_lay. Also used by AboutBinding to bind its included toolbar.
 */
public final class ToolbarLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tbBackBtn;

  /**
   * Private, so every instance comes from bind with a back button already found.
   */
  private ToolbarLayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tbBackBtn) {
    this.rootView = rootView;
    this.tbBackBtn = tbBackBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so layout params from the XML root apply only once the root is
    // added to a parent.
    View root = inflater.inflate(R.layout.toolbar_lay, null, false);
    return bind(root);
  }

  @NonNull
  public static ToolbarLayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one required view, so the labeled block holds a single check before the constructor.
    missingId: {
      id = R.id.tb_back_btn;
      ImageView tbBackBtn = rootView.findViewById(id);
      if (tbBackBtn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new ToolbarLayBinding((ConstraintLayout) rootView, tbBackBtn);
    }
    // When tb_back_btn is absent, the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

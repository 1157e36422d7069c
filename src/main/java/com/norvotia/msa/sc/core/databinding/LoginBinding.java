/*
 * Binds the login layout's views into final fields. inflate or bind looks each view up by id once,
 * so callers read fields instead of calling findViewById. bind checks the views in declaration
 * order and throws, naming the first absent one, so a binding is never built with some required
 * views missing. An instance holds nothing but these references.
 */
package com.norvotia.msa.sc.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvotia.msa.sc.core.R;

/**
 * Holds the views of R.layout.login. loadingPb is the only optional view: it is looked up but
 * never checked, so it stays null when the layout lacks it.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ProgressBar loadingPb;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginTilEmail;

  @NonNull
  public final EditText loginTilPassword;

  @NonNull
  public final TextView loginToptitle;

  @NonNull
  public final TextView signup;

  @NonNull
  public final EditText signupTilName2;

  /**
   * Private: only bind creates instances, after every required view has been found.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @Nullable ProgressBar loadingPb,
      @NonNull Button loginButton, @NonNull EditText loginTilEmail,
      @NonNull EditText loginTilPassword, @NonNull TextView loginToptitle,
      @NonNull TextView signup, @NonNull EditText signupTilName2) {
    this.rootView = rootView;
    this.loadingPb = loadingPb;
    this.loginButton = loginButton;
    this.loginTilEmail = loginTilEmail;
    this.loginTilPassword = loginTilPassword;
    this.loginToptitle = loginToptitle;
    this.signup = signup;
    this.signupTilName2 = signupTilName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's XML layout params apply only once the caller adds
    // getRoot() to a parent.
    View root = inflater.inflate(R.layout.login, null, false);
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed check jump straight to the throw below, with id already
    // holding the id that failed.
    missingId: {
      // id is assigned here, but loading_pb is never checked, so it is never the one reported.
      id = R.id.loading_pb;
      ProgressBar loadingPb = rootView.findViewById(id);

      // If login_button is absent, id still equals R.id.login_button at the break, and the message
      // names that view.
      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_til_email;
      EditText loginTilEmail = rootView.findViewById(id);
      if (loginTilEmail == null) {
        break missingId;
      }

      id = R.id.login_til_password;
      EditText loginTilPassword = rootView.findViewById(id);
      if (loginTilPassword == null) {
        break missingId;
      }

      id = R.id.login_toptitle;
      TextView loginToptitle = rootView.findViewById(id);
      if (loginToptitle == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = rootView.findViewById(id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.signup_til_name2;
      EditText signupTilName2 = rootView.findViewById(id);
      if (signupTilName2 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, loadingPb, loginButton, loginTilEmail,
          loginTilPassword, loginToptitle, signup, signupTilName2);
    }
    // getResourceName returns the full name in "package:type/entry" form, e.g. ending in
    // ":id/signup" when signup is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException that names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

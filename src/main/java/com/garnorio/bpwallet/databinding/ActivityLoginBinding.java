/*
 * Binds the login screen's views to typed fields: the title texts, the user name and password
 * inputs with their input layouts, the login button and the sign-up texts. inflate builds the
 * layout and passes its root to bind, and bind can also be called directly on a root that is
 * already inflated. bind looks each view up in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. Only a complete set of views reaches the
 * private constructor, so every public field is non-null afterwards.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnorio.bpwallet.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * Holds the root itself, cast rather than found, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  /**
   * Typed as a plain TextView, so the view with this ID must be a TextView or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView signupButton;

  @NonNull
  public final TextView signupText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText userNameField;

  @NonNull
  public final TextInputLayout userNameInputLayout;

  /**
   * Private; bind is the only caller, and it calls only after every lookup succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundGradient, @NonNull MaterialButton loginButton,
      @NonNull ConstraintLayout main, @NonNull TextInputEditText passwordField,
      @NonNull TextInputLayout passwordInputLayout, @NonNull TextView signupButton,
      @NonNull TextView signupText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull TextInputEditText userNameField, @NonNull TextInputLayout userNameInputLayout) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.loginButton = loginButton;
    this.main = main;
    this.passwordField = passwordField;
    this.passwordInputLayout = passwordInputLayout;
    this.signupButton = signupButton;
    this.signupText = signupText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.userNameField = userNameField;
    this.userNameInputLayout = userNameInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, because attaching always happens
    // below and never inside the inflate call.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the ID that failed; falling through to the return
    // means nothing failed.
    missingId: {
      id = R.id.backgroundGradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.loginButton;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // Takes the root by cast, so id still holds loginButton's ID, and a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.signupButton;
      TextView signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.signupText;
      TextView signupText = ViewBindings.findChildViewById(rootView, id);
      if (signupText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userNameField;
      TextInputEditText userNameField = ViewBindings.findChildViewById(rootView, id);
      if (userNameField == null) {
        break missingId;
      }

      id = R.id.userNameInputLayout;
      TextInputLayout userNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameInputLayout == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, backgroundGradient, loginButton,
          main, passwordField, passwordInputLayout, signupButton, signupText, subtitleText,
          titleText, userNameField, userNameInputLayout);
    }
    // Turns the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

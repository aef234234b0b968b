/*
 * Binds the activity_web_view layout to typed final fields. Its root ConstraintLayout holds a
 * toolbar, a title, back and refresh buttons, a WebView, a progress bar, and an error message with
 * a retry button. inflate reads the layout and passes its root to bind, which looks up each child
 * by id and stops at the first absent one with a NullPointerException naming it.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final TextView errorMessage;

  /**
   * main is the root view itself rather than a child, so main and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnRefresh, @NonNull TextView errorMessage,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar,
      @NonNull Button retryButton, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.errorMessage = errorMessage;
    this.main = main;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent gives the root its layout parameters and must be non-null when attachToParent is true.
   * The root is added to parent before bind checks its children.
   */
  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast twice: once for main and once for the
   * constructor's root argument.
   */
  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Taken from rootView itself with no lookup, so no id is recorded here. This step can fail
      // only through the cast, with ClassCastException rather than the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all eight child lookups succeed. Arguments follow the constructor's
      // order; btnBack and btnRefresh share a type and would still compile if swapped.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, btnBack, btnRefresh,
          errorMessage, main, progressBar, retryButton, toolbar, toolbarTitle, webView);
    }
    // For example, if the layout had no retryButton, id still holds R.id.retryButton here, so the
    // message ends with that view's full resource name. toolbar, toolbarTitle and webView are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

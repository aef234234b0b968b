/*
 * Binds the account management screen's views: a toolbar with a back icon, a progress bar, and
 * three account cards, each with its own clickable row and text. inflate produces the layout and
 * passes the root to bind, which can also take a root inflated elsewhere. bind checks twelve
 * children in declaration order, keeping the current ID in id, so the first absent view ends the
 * binding with an exception naming it. Unlike some other screens, this one has no field that
 * aliases the root, so getRoot is the only way to reach it.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

public final class ActivityManageAccountsBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it, and no public field duplicates it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as LinearLayout, so the view with this ID must be a LinearLayout or bind fails with a
   * ClassCastException; the same applies to the other two rows below.
   */
  @NonNull
  public final LinearLayout btnBank;

  @NonNull
  public final LinearLayout btnEasyPaisa;

  @NonNull
  public final LinearLayout btnJazzCash;

  @NonNull
  public final CardView cardBank;

  @NonNull
  public final CardView cardEasyPaisa;

  @NonNull
  public final CardView cardJazzCash;

  /**
   * Must exist in the layout even when hidden, since bind treats every field here as required.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBank;

  @NonNull
  public final TextView txtEasypaisa;

  @NonNull
  public final TextView txtJazzCash;

  /**
   * Private so that only bind constructs it, after all twelve null checks have passed.
   */
  private ActivityManageAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnBank, @NonNull LinearLayout btnEasyPaisa,
      @NonNull LinearLayout btnJazzCash, @NonNull CardView cardBank, @NonNull CardView cardEasyPaisa,
      @NonNull CardView cardJazzCash, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView txtBank, @NonNull TextView txtEasypaisa, @NonNull TextView txtJazzCash) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBank = btnBank;
    this.btnEasyPaisa = btnEasyPaisa;
    this.btnJazzCash = btnJazzCash;
    this.cardBank = cardBank;
    this.cardEasyPaisa = cardEasyPaisa;
    this.cardJazzCash = cardJazzCash;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtBank = txtBank;
    this.txtEasypaisa = txtEasypaisa;
    this.txtJazzCash = txtJazzCash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent shapes the root's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent only supplies layout params, and attaching is done
    // by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_manage_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageAccountsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before searching, so a break leaves the missing view's ID
    // there. For example, if txtBank is absent, id equals R.id.txtBank when control leaves the
    // block.
    missingId: {
      // Checked first, so if several views are absent, btnBack is the one reported when it is
      // among them.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBank;
      LinearLayout btnBank = ViewBindings.findChildViewById(rootView, id);
      if (btnBank == null) {
        break missingId;
      }

      id = R.id.btnEasyPaisa;
      LinearLayout btnEasyPaisa = ViewBindings.findChildViewById(rootView, id);
      if (btnEasyPaisa == null) {
        break missingId;
      }

      id = R.id.btnJazzCash;
      LinearLayout btnJazzCash = ViewBindings.findChildViewById(rootView, id);
      if (btnJazzCash == null) {
        break missingId;
      }

      id = R.id.cardBank;
      CardView cardBank = ViewBindings.findChildViewById(rootView, id);
      if (cardBank == null) {
        break missingId;
      }

      id = R.id.cardEasyPaisa;
      CardView cardEasyPaisa = ViewBindings.findChildViewById(rootView, id);
      if (cardEasyPaisa == null) {
        break missingId;
      }

      id = R.id.cardJazzCash;
      CardView cardJazzCash = ViewBindings.findChildViewById(rootView, id);
      if (cardJazzCash == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtBank;
      TextView txtBank = ViewBindings.findChildViewById(rootView, id);
      if (txtBank == null) {
        break missingId;
      }

      id = R.id.txtEasypaisa;
      TextView txtEasypaisa = ViewBindings.findChildViewById(rootView, id);
      if (txtEasypaisa == null) {
        break missingId;
      }

      id = R.id.txtJazzCash;
      TextView txtJazzCash = ViewBindings.findChildViewById(rootView, id);
      if (txtJazzCash == null) {
        break missingId;
      }

      // The root is cast only here; a root that is not a ConstraintLayout throws
      // ClassCastException even after every lookup has succeeded.
      return new ActivityManageAccountsBinding((ConstraintLayout) rootView, btnBack, btnBank,
          btnEasyPaisa, btnJazzCash, cardBank, cardEasyPaisa, cardJazzCash, progressBar, toolbar,
          txtBank, txtEasypaisa, txtJazzCash);
    }
    // Converts the failing ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

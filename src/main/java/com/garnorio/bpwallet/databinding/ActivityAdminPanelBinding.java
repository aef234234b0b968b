/*
 * Binds the admin panel layout's views to typed fields, so callers reach each card, the logout
 * icon and the welcome text without their own lookups. A caller either inflates the layout through
 * one of the two inflate methods, both of which end in bind, or passes an already-inflated root
 * straight to bind. bind resolves every required child by ID in a fixed order and reaches the
 * private constructor only once all of them are found, so a built instance never holds a null
 * view. The first ID that cannot be found aborts the whole binding with an exception that names
 * it.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

public final class ActivityAdminPanelBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView depositsCard;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView ivLogout;

  /**
   * The same object as the root, not a separate child: bind fills it by casting the root instead
   * of looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView manageAccountCard;

  @NonNull
  public final CardView manageUsersCard;

  @NonNull
  public final CardView pendingUserRequestsCard;

  @NonNull
  public final CardView sendMessageCard;

  @NonNull
  public final CardView updateVideoCard;

  @NonNull
  public final CardView updateWebsiteCard;

  @NonNull
  public final CardView updateWhatsAppCard;

  @NonNull
  public final TextView welcomeText;

  @NonNull
  public final CardView withdrawRequestsCard;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private ActivityAdminPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView depositsCard, @NonNull GridLayout gridLayout, @NonNull ImageView ivLogout,
      @NonNull ConstraintLayout main, @NonNull CardView manageAccountCard,
      @NonNull CardView manageUsersCard, @NonNull CardView pendingUserRequestsCard,
      @NonNull CardView sendMessageCard, @NonNull CardView updateVideoCard,
      @NonNull CardView updateWebsiteCard, @NonNull CardView updateWhatsAppCard,
      @NonNull TextView welcomeText, @NonNull CardView withdrawRequestsCard) {
    this.rootView = rootView;
    this.depositsCard = depositsCard;
    this.gridLayout = gridLayout;
    this.ivLogout = ivLogout;
    this.main = main;
    this.manageAccountCard = manageAccountCard;
    this.manageUsersCard = manageUsersCard;
    this.pendingUserRequestsCard = pendingUserRequestsCard;
    this.sendMessageCard = sendMessageCard;
    this.updateVideoCard = updateVideoCard;
    this.updateWebsiteCard = updateWebsiteCard;
    this.updateWhatsAppCard = updateWhatsAppCard;
    this.welcomeText = welcomeText;
    this.withdrawRequestsCard = withdrawRequestsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root's layout params are not
    // built against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so here the parent only supplies layout params.
    // Attaching is done by hand below, which lets the same root go to bind either way.
    View root = inflater.inflate(R.layout.activity_admin_panel, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced on the
    // next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminPanelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id first, so a break leaves id holding exactly
    // the missing view's ID for the message after the block, and reaching the return inside means
    // every view was found.
    missingId: {
      // Views are checked in this order and only the first missing one is reported; for example,
      // if both depositsCard and welcomeText are absent, the message names depositsCard.
      id = R.id.depositsCard;
      CardView depositsCard = ViewBindings.findChildViewById(rootView, id);
      if (depositsCard == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.ivLogout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      // Not a lookup, so id is left unchanged. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.manageAccountCard;
      CardView manageAccountCard = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountCard == null) {
        break missingId;
      }

      id = R.id.manageUsersCard;
      CardView manageUsersCard = ViewBindings.findChildViewById(rootView, id);
      if (manageUsersCard == null) {
        break missingId;
      }

      id = R.id.pendingUserRequestsCard;
      CardView pendingUserRequestsCard = ViewBindings.findChildViewById(rootView, id);
      if (pendingUserRequestsCard == null) {
        break missingId;
      }

      id = R.id.sendMessageCard;
      CardView sendMessageCard = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageCard == null) {
        break missingId;
      }

      id = R.id.updateVideoCard;
      CardView updateVideoCard = ViewBindings.findChildViewById(rootView, id);
      if (updateVideoCard == null) {
        break missingId;
      }

      id = R.id.updateWebsiteCard;
      CardView updateWebsiteCard = ViewBindings.findChildViewById(rootView, id);
      if (updateWebsiteCard == null) {
        break missingId;
      }

      id = R.id.updateWhatsAppCard;
      CardView updateWhatsAppCard = ViewBindings.findChildViewById(rootView, id);
      if (updateWhatsAppCard == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.withdrawRequestsCard;
      CardView withdrawRequestsCard = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRequestsCard == null) {
        break missingId;
      }

      return new ActivityAdminPanelBinding((ConstraintLayout) rootView, depositsCard, gridLayout,
          ivLogout, main, manageAccountCard, manageUsersCard, pendingUserRequestsCard,
          sendMessageCard, updateVideoCard, updateWebsiteCard, updateWhatsAppCard, welcomeText,
          withdrawRequestsCard);
    }
    // Reached only through a break; it turns the numeric ID into its resource name so the error
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

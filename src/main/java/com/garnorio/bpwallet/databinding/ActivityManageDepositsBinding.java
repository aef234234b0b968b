/*
 * Binds the deposit management screen's views: a title, a status filter spinner, a list of deposit
 * requests, a progress bar, an empty-state text and two card containers. inflate creates the
 * layout and hands the root to bind, which finds each child by ID in a fixed order and throws,
 * naming the ID, at the first one that is absent. The root is also stored in main, so getRoot and
 * main return the same view.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garnorio.bpwallet.R;

public final class ActivityManageDepositsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named after its resource ID and typed as a MaterialCardView; the view with that ID must have
   * this type.
   */
  @NonNull
  public final MaterialCardView layout;

  @NonNull
  public final MaterialCardView layout2;

  /**
   * Set by casting the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDepositRequests;

  @NonNull
  public final Spinner spinnerStatusFilter;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvTitle;

  private ActivityManageDepositsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView layout, @NonNull MaterialCardView layout2, @NonNull ConstraintLayout main,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvDepositRequests,
      @NonNull Spinner spinnerStatusFilter, @NonNull TextView tvEmptyState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.layout2 = layout2;
    this.main = main;
    this.progressBar = progressBar;
    this.rvDepositRequests = rvDepositRequests;
    this.spinnerStatusFilter = spinnerStatusFilter;
    this.tvEmptyState = tvEmptyState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageDepositsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageDepositsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a parent only supplies layout params, and attachToParent
    // requires it to be non-null because attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_manage_deposits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageDepositsBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id holding the missing view's ID; falling through to the return means
    // every view was found.
    missingId: {
      id = R.id.layout;
      MaterialCardView layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout2;
      MaterialCardView layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // Not a lookup, so id still holds layout2's ID; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The resource IDs from here on use underscores, such as progress_bar, while the fields use
      // camel case. The lookup follows the ID, not the field name.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_deposit_requests;
      RecyclerView rvDepositRequests = ViewBindings.findChildViewById(rootView, id);
      if (rvDepositRequests == null) {
        break missingId;
      }

      id = R.id.spinner_status_filter;
      Spinner spinnerStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStatusFilter == null) {
        break missingId;
      }

      id = R.id.tv_empty_state;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityManageDepositsBinding((ConstraintLayout) rootView, layout, layout2, main,
          progressBar, rvDepositRequests, spinnerStatusFilter, tvEmptyState, tvTitle);
    }
    // Only reached by a break; the failing ID becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

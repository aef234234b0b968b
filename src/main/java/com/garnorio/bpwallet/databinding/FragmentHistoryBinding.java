/*
 * Gives typed fields for the views of the fragment_history layout: back button, progress bar,
 * history list, empty-state text and summary text. A binding is made either by inflating the
 * layout or by binding a root view that already exists. Both routes end in bind, which looks up
 * each required id in turn and throws with that id's resource name when one is missing. The layout
 * root must be a LinearLayout, because bind casts it to one.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

/**
 * Binding for the history screen: the list, its totals line, the empty message and the spinner.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final TextView tvSummary;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewHistory,
      @NonNull TextView tvNoHistory, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.recyclerViewHistory = recyclerViewHistory;
    this.tvNoHistory = tvNoHistory;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the caller has to add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, so that root is the
    // layout's own root view. Attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error after the block can name the view that
    // failed.
    int id;
    // Labelled block: a failed lookup breaks out to the throw below, and only a run in which every
    // view is found reaches the return.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistory;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.tvNoHistory;
      TextView tvNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistory == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws a ClassCastException.
      return new FragmentHistoryBinding((LinearLayout) rootView, btnBack, progressBar,
          recyclerViewHistory, tvNoHistory, tvSummary);
    }
    // For example, if tvSummary is absent, id still holds R.id.tvSummary and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

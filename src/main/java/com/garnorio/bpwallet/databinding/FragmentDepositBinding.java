/*
 * Binds the fragment_deposit layout, whose root is a ScrollView, to three LinearLayouts whose
 * names start with btn and two TextViews. With a container and attachToParent false, inflate lets
 * the container shape the root's LayoutParams without attaching it, which fits a fragment host
 * that attaches the view itself. bind resolves the five ids in a fixed order and throws naming the
 * first missing one.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

public final class FragmentDepositBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * btnBank and the other two btn fields are LinearLayouts, not Button widgets, so the views under
   * these ids must be LinearLayouts or subclasses. Any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnBank;

  @NonNull
  public final LinearLayout btnEasyPaisa;

  @NonNull
  public final LinearLayout btnJazzCash;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentDepositBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnBank,
      @NonNull LinearLayout btnEasyPaisa, @NonNull LinearLayout btnJazzCash,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBank = btnBank;
    this.btnEasyPaisa = btnEasyPaisa;
    this.btnJazzCash = btnJazzCash;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, which a fragment would return from onCreateView.
    return rootView;
  }

  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. addView below attaches the root when asked and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnBank, btnEasyPaisa, btnJazzCash, tvSubtitle, tvTitle. Example: with
    // tvSubtitle and tvTitle both missing, id holds R.id.tvSubtitle when the block breaks, so only
    // tvSubtitle is named.
    missingId: {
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

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if bind receives a tree with a different
      // root type.
      return new FragmentDepositBinding((ScrollView) rootView, btnBank, btnEasyPaisa, btnJazzCash,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_update_acount_value layout, rooted in a CardView, to four TextInputEditText
 * fields, the TextInputLayout layoutBankName and the TextView tvHelperText. Both inflate overloads
 * end in bind. bind checks accountName, accountNo, bankName, ibanNumber, layoutBankName and
 * tvHelperText in that order, builds the binding only when all six resolve, and otherwise throws
 * naming the first missing one.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnorio.bpwallet.R;

public final class DialogUpdateAcountValueBinding implements ViewBinding {
  /**
   * CardView root, returned unchanged by getRoot. bind's cast requires the top-level view to be a
   * CardView or a subclass.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputEditText accountName;

  @NonNull
  public final TextInputEditText accountNo;

  @NonNull
  public final TextInputEditText bankName;

  @NonNull
  public final TextInputEditText ibanNumber;

  /**
   * Typed TextInputLayout rather than an edit field. Any other view type under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextInputLayout layoutBankName;

  @NonNull
  public final TextView tvHelperText;

  private DialogUpdateAcountValueBinding(@NonNull CardView rootView,
      @NonNull TextInputEditText accountName, @NonNull TextInputEditText accountNo,
      @NonNull TextInputEditText bankName, @NonNull TextInputEditText ibanNumber,
      @NonNull TextInputLayout layoutBankName, @NonNull TextView tvHelperText) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountNo = accountNo;
    this.bankName = bankName;
    this.ibanNumber = ibanNumber;
    this.layoutBankName = layoutBankName;
    this.tvHelperText = tvHelperText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAcountValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAcountValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the CardView take LayoutParams from it while
    // the returned View stays the CardView. Attaching, if requested, is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_acount_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAcountValueBinding bind(@NonNull View rootView) {
    int id;
    // Example: with ibanNumber absent, the first three lookups succeed, id is left at
    // R.id.ibanNumber, and the break skips the last two lookups. The message therefore names
    // ibanNumber even if tvHelperText is also missing.
    missingId: {
      id = R.id.accountName;
      TextInputEditText accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountNo;
      TextInputEditText accountNo = ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextInputEditText bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.ibanNumber;
      TextInputEditText ibanNumber = ViewBindings.findChildViewById(rootView, id);
      if (ibanNumber == null) {
        break missingId;
      }

      id = R.id.layoutBankName;
      TextInputLayout layoutBankName = ViewBindings.findChildViewById(rootView, id);
      if (layoutBankName == null) {
        break missingId;
      }

      id = R.id.tvHelperText;
      TextView tvHelperText = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperText == null) {
        break missingId;
      }

      // Reached only when all six references are non-null. The four TextInputEditText arguments
      // share a type, so their order must match the constructor's parameters exactly, because the
      // compiler would not catch a swap.
      return new DialogUpdateAcountValueBinding((CardView) rootView, accountName, accountNo,
          bankName, ibanNumber, layoutBankName, tvHelperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_approve_user layout, whose root must be a LinearLayout, to four required views:
 * the AppCompatButtons btnCancel and btnSubmit and the EditTexts etBPName and etBPPassword.
 * Inflation passes the root to bind. bind looks the ids up in that order and throws on the first
 * one absent, so an instance always holds four non-null references.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

public final class DialogApproveUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText etBPName;

  @NonNull
  public final EditText etBPPassword;

  private DialogApproveUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText etBPName, @NonNull EditText etBPPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etBPName = etBPName;
    this.etBPPassword = etBPPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApproveUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApproveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching, if requested, happens through
    // addView, so the returned root stays this layout's LinearLayout. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_approve_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApproveUserBinding bind(@NonNull View rootView) {
    int id;
    // If etBPName and etBPPassword were both missing, only etBPName would be reported, because its
    // lookup runs first and breaks out of this block.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etBPName;
      EditText etBPName = ViewBindings.findChildViewById(rootView, id);
      if (etBPName == null) {
        break missingId;
      }

      id = R.id.etBPPassword;
      EditText etBPPassword = ViewBindings.findChildViewById(rootView, id);
      if (etBPPassword == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a tree whose children
      // match these ids but whose root is a different type.
      return new DialogApproveUserBinding((LinearLayout) rootView, btnCancel, btnSubmit, etBPName,
          etBPPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

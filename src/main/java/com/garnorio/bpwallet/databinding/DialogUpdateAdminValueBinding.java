/*
 * Wraps the dialog_update_admin_value layout: a LinearLayout root holding one required EditText,
 * inputValue. inflate builds the tree and bind resolves that single id, so bind either returns the
 * binding or throws an exception naming inputValue.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

public final class DialogUpdateAdminValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputValue;

  private DialogUpdateAdminValueBinding(@NonNull LinearLayout rootView,
      @NonNull EditText inputValue) {
    this.rootView = rootView;
    this.inputValue = inputValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAdminValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAdminValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching happens through addView, which fails when
    // attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.dialog_update_admin_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAdminValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputValue;
      EditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // inputValue was found.
      return new DialogUpdateAdminValueBinding((LinearLayout) rootView, inputValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

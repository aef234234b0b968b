/*
 * Binds the dialog_proof_image layout, rooted in a RelativeLayout, to the ImageView ivClose and
 * the PhotoView ivProofImage. Both inflate overloads end in bind, which needs both ids and throws
 * naming the first one it cannot find.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.garnorio.bpwallet.R;

public final class DialogProofImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the PhotoView library class, so the view under ivProofImage must be a PhotoView or a
   * subclass. A plain ImageView there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final PhotoView ivProofImage;

  private DialogProofImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull PhotoView ivProofImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProofImage = ivProofImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProofImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProofImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for LayoutParams. Attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_proof_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProofImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivClose is checked first, so if both views are missing the message names ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProofImage;
      PhotoView ivProofImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProofImage == null) {
        break missingId;
      }

      // rootView must be the RelativeLayout root, or this cast throws before the binding is built.
      return new DialogProofImageBinding((RelativeLayout) rootView, ivClose, ivProofImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

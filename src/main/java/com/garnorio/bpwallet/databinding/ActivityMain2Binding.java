/*
 * Binds a screen made of a help icon and a bottom navigation bar inside a ConstraintLayout root.
 * inflate creates the layout and hands its root to bind, which looks up both children and throws,
 * naming the ID, if either is absent.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garnorio.bpwallet.R;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnHelp;

  /**
   * The root itself, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMain2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnHelp,
      @NonNull ConstraintLayout container, @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.container = container;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; a parent, if passed, only shapes layout params, and
    // attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnHelp;
      ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      // The resource ID is nav_view while the field is navView, so renaming the field does not
      // change what is looked up.
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMain2Binding((ConstraintLayout) rootView, btnHelp, container, navView);
    }
    // Reached only when a lookup broke out of the block; id still holds the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

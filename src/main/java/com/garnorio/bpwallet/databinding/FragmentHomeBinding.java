/*
 * Gives typed fields for the views of the fragment_home layout: two buttons, the logout icon, the
 * greeting, username and password texts, and a WebView. The binding comes from inflate, which
 * always inflates unattached and then adds the root to the parent if asked, or straight from bind
 * on an existing root. bind checks the seven ids in a fixed order and stops at the first missing
 * one. It throws a NullPointerException naming that id and never returns a partly filled binding.
 */
package com.garnorio.bpwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnorio.bpwallet.R;

/**
 * Binding for the home screen: the assigned credentials, the website and video buttons, the video
 * WebView and the logout icon.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBetproLogin;

  @NonNull
  public final Button btnPlayVideo;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvUsername;

  /**
   * Declared as a WebView, so the layout must place a WebView, or a subclass of one, under this
   * id.
   */
  @NonNull
  public final WebView webViewYouTube;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBetproLogin,
      @NonNull Button btnPlayVideo, @NonNull ImageView ivLogout, @NonNull TextView tvGreeting,
      @NonNull TextView tvPassword, @NonNull TextView tvUsername,
      @NonNull WebView webViewYouTube) {
    this.rootView = rootView;
    this.btnBetproLogin = btnBetproLogin;
    this.btnPlayVideo = btnPlayVideo;
    this.ivLogout = ivLogout;
    this.tvGreeting = tvGreeting;
    this.tvPassword = tvPassword;
    this.tvUsername = tvUsername;
    this.webViewYouTube = webViewYouTube;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Any failed lookup jumps past the return to the throw below.
    missingId: {
      id = R.id.btnBetproLogin;
      Button btnBetproLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBetproLogin == null) {
        break missingId;
      }

      id = R.id.btnPlayVideo;
      Button btnPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayVideo == null) {
        break missingId;
      }

      id = R.id.ivLogout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.webViewYouTube;
      WebView webViewYouTube = ViewBindings.findChildViewById(rootView, id);
      if (webViewYouTube == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type would fail here.
      return new FragmentHomeBinding((LinearLayout) rootView, btnBetproLogin, btnPlayVideo,
          ivLogout, tvGreeting, tvPassword, tvUsername, webViewYouTube);
    }
    // getResourceName turns the numeric id into a readable name for the message, e.g. the entry
    // for webViewYouTube if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

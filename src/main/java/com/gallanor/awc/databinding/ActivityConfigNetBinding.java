/*
 * Binds the config-net layout. inflate builds the layout and passes its root to bind, which
 * fetches seven required children: a FrameLayout, two ImageViews and four TextViews. It exposes
 * them as public final fields next to the root. A child missing from the layout makes bind throw a
 * NullPointerException naming its id, so a binding is never returned with some fields unset.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.awc.R;

public final class ActivityConfigNetBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which returns it as LinearLayout because bind casts the layout
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWifiLayout;

  @NonNull
  public final ImageView ivConfigError;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFootButton;

  @NonNull
  public final TextView tvFootMsg;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Private: bind is the only caller, and it calls only after all seven lookups have found a view.
   */
  private ActivityConfigNetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWifiLayout, @NonNull ImageView ivConfigError,
      @NonNull ImageView ivProgress, @NonNull TextView tvDescription,
      @NonNull TextView tvFootButton, @NonNull TextView tvFootMsg, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.flWifiLayout = flWifiLayout;
    this.ivConfigError = ivConfigError;
    this.ivProgress = ivProgress;
    this.tvDescription = tvDescription;
    this.tvFootButton = tvFootButton;
    this.tvFootMsg = tvFootMsg;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that parent only provides layout params; the addView that follows does
    // the attaching, and it fails if parent is null.
    View root = inflater.inflate(R.layout.activity_config_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigNetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order. A break leaves id on the one that failed, and the code
    // after the block turns that id into the error message.
    missingId: {
      id = R.id.fl_wifi_layout;
      FrameLayout flWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (flWifiLayout == null) {
        break missingId;
      }

      id = R.id.iv_config_error;
      ImageView ivConfigError = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigError == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_foot_button;
      TextView tvFootButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFootButton == null) {
        break missingId;
      }

      id = R.id.tv_foot_msg;
      TextView tvFootMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFootMsg == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityConfigNetBinding((LinearLayout) rootView, flWifiLayout, ivConfigError,
          ivProgress, tvDescription, tvFootButton, tvFootMsg, tvSubtitle);
    }
    // Example: if iv_progress is absent, the fl_wifi_layout and iv_config_error lookups succeed,
    // id holds R.id.iv_progress, and getResourceName gives its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

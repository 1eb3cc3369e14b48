/*
 * Gives typed access to seven views of the network-configuration layout: a FrameLayout, two images
 * and four text views. inflate builds the layout and passes it to bind, which searches for the
 * views by id in declaration order. The first view not found ends the search with a
 * NullPointerException naming its id, so a returned binding has every field set. getRoot returns
 * the root, which bind casts to LinearLayout.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class ActivityConfigNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Held as FrameLayout, so a view with this id of any other class fails the typed lookup in bind.
   */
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
   * Private, so instances come only from bind once all seven views have been found.
   */
  private ActivityConfigNetBinding(@NonNull LinearLayout root, @NonNull FrameLayout flWifiLayout,
      @NonNull ImageView ivConfigError, @NonNull ImageView ivProgress,
      @NonNull TextView tvDescription, @NonNull TextView tvFootButton, @NonNull TextView tvFootMsg,
      @NonNull TextView tvSubtitle) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ActivityConfigNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is left without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater produce matching layout params; attaching by hand
    // afterwards keeps root as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_config_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigNetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Success returns inside this labeled block; each break lands on the exception code after it.
    missingId: {
      // Lookups run in field order, and a null stops the search at that id, so later views are not
      // looked up.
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

      // tv_foot_button is held as a TextView, so it offers only TextView methods here.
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

      // Reached only when every lookup succeeded; a root of another type fails the LinearLayout
      // cast with ClassCastException.
      return new ActivityConfigNetBinding((LinearLayout) rootView, flWifiLayout, ivConfigError,
          ivProgress, tvDescription, tvFootButton, tvFootMsg, tvSubtitle);
    }
    // id holds the value of the lookup that returned null, and getResourceName turns it into its
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the select-Wi-Fi screen layout to typed view references. inflate builds the tree from
 * R.layout.hcd_activity_select_wifi and hands its root to bind. bind looks up seven required
 * children by id and passes them to the private constructor. The result holds the ConstraintLayout
 * root, a nested title-bar binding, one image view and five text views, all final and set once.
 * bind can also wrap a tree inflated elsewhere, as long as that tree has every id and a
 * ConstraintLayout root.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.hcd.R;

public final class HcdActivitySelectWifiBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it and nothing replaces it after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a raw view: bind wraps the found title-bar subtree with CommonTitleBarWhiteBinding.bind,
   * so callers reach the title bar's children through that binding.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final ImageView ivConnectWifi;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvDoubleWifiTips;

  @NonNull
  public final TextView tvKeepConnectTip;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvUnfoundedSetup;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * this runs.
   */
  private HcdActivitySelectWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull ImageView ivConnectWifi,
      @NonNull TextView tvChangeWifi, @NonNull TextView tvDoubleWifiTips,
      @NonNull TextView tvKeepConnectTip, @NonNull TextView tvTipContent,
      @NonNull TextView tvUnfoundedSetup) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivConnectWifi = ivConnectWifi;
    this.tvChangeWifi = tvChangeWifi;
    this.tvDoubleWifiTips = tvDoubleWifiTips;
    this.tvKeepConnectTip = tvKeepConnectTip;
    this.tvTipContent = tvTipContent;
    this.tvUnfoundedSetup = tvUnfoundedSetup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root comes back detached, with no parent to supply
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static HcdActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and it
    // returns the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.hcd_activity_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivitySelectWifiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break skips the return and lands on the throw below, with id still set to the lookup
    // that failed; lookup order decides which id is named when several are missing.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar's own binding is built as soon as its view is found, before the remaining
      // lookups run.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.iv_connect_wifi;
      ImageView ivConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_double_wifi_tips;
      TextView tvDoubleWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDoubleWifiTips == null) {
        break missingId;
      }

      id = R.id.tv_keep_connect_tip;
      TextView tvKeepConnectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepConnectTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_unfounded_setup;
      TextView tvUnfoundedSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfoundedSetup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even when
      // every child was found.
      return new HcdActivitySelectWifiBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          ivConnectWifi, tvChangeWifi, tvDoubleWifiTips, tvKeepConnectTip, tvTipContent,
          tvUnfoundedSetup);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated saved-Wi-Fi history row, holding typed references to its two icons, its two
 * text labels and its RelativeLayout root. Callers either inflate the row layout through inflate,
 * which always ends in bind, or pass an existing view straight to bind. bind finds each child by
 * id and builds the holder only once every child is found; otherwise it throws, naming the first
 * id it could not find.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class ItemHistorySavedWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ImageView ivWifiSetting;

  /**
   * This field is not a child lookup: bind assigns the root view itself here, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final RelativeLayout rltWifiSignal;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiSub;

  private ItemHistorySavedWifiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWifi,
      @NonNull ImageView ivWifiSetting, @NonNull RelativeLayout rltWifiSignal,
      @NonNull TextView tvWifiName, @NonNull TextView tvWifiSub) {
    this.rootView = rootView;
    this.ivWifi = ivWifi;
    this.ivWifiSetting = ivWifiSetting;
    this.rltWifiSignal = rltWifiSignal;
    this.tvWifiName = tvWifiName;
    this.tvWifiSub = tvWifiSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySavedWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySavedWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are applied to the row, but attaching waits for the
    // explicit addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_saved_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySavedWifiBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if both iv_wifi_setting and
    // tv_wifi_sub are absent, the message names only iv_wifi_setting.
    missingId: {
      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.iv_wifi_setting;
      ImageView ivWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      RelativeLayout rltWifiSignal = (RelativeLayout) rootView;

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_sub;
      TextView tvWifiSub = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSub == null) {
        break missingId;
      }

      return new ItemHistorySavedWifiBinding((RelativeLayout) rootView, ivWifi, ivWifiSetting,
          rltWifiSignal, tvWifiName, tvWifiSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

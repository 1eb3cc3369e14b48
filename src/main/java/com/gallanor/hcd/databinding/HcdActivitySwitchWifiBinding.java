/*
 * Binds the switch-Wi-Fi layout, a LinearLayout root with two required text views. inflate builds
 * the tree and delegates to bind, which checks both ids before constructing the binding.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdActivitySwitchWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvConnectWifi;

  /**
   * Reachable only through bind, so both text views are known to be non-null here.
   */
  private HcdActivitySwitchWifiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChangeWifi, @NonNull TextView tvConnectWifi) {
    this.rootView = rootView;
    this.tvChangeWifi = tvChangeWifi;
    this.tvConnectWifi = tvConnectWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivitySwitchWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivitySwitchWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; the manual addView below
    // attaches it when asked, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.hcd_activity_switch_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivitySwitchWifiBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run tv_change_wifi, then tv_connect_wifi; if both are absent, the message names
    // tv_change_wifi, because the first break leaves id set to it.
    missingId: {
      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi;
      TextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HcdActivitySwitchWifiBinding((LinearLayout) rootView, tvChangeWifi, tvConnectWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

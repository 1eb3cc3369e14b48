/*
 * Binds the bind-device layout. inflate builds the layout and passes its root to bind, which
 * fetches eight required children: one ImageView, one LinearLayout and six TextViews. It stores
 * them as public final fields next to the root. The lookups run in a fixed order and stop at the
 * first missing id, so a layout that lacks several views reports only the earliest one in that
 * order.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.awc.R;

public final class ActivityBindDeviceBinding implements ViewBinding {
  /**
   * Returned only through getRoot. It is typed as LinearLayout because bind casts the layout root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBindState;

  @NonNull
  public final LinearLayout llSelectedPrinterWifi;

  @NonNull
  public final TextView tvBindSubtitle;

  @NonNull
  public final TextView tvConnectedSsid;

  @NonNull
  public final TextView tvExitApp;

  @NonNull
  public final TextView tvHelpMsg;

  @NonNull
  public final TextView tvSelectedWifi;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned
   * non-null; each field therefore holds a real view.
   */
  private ActivityBindDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBindState,
      @NonNull LinearLayout llSelectedPrinterWifi, @NonNull TextView tvBindSubtitle,
      @NonNull TextView tvConnectedSsid, @NonNull TextView tvExitApp, @NonNull TextView tvHelpMsg,
      @NonNull TextView tvSelectedWifi, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivBindState = ivBindState;
    this.llSelectedPrinterWifi = llSelectedPrinterWifi;
    this.tvBindSubtitle = tvBindSubtitle;
    this.tvConnectedSsid = tvConnectedSsid;
    this.tvExitApp = tvExitApp;
    this.tvHelpMsg = tvHelpMsg;
    this.tvSelectedWifi = tvSelectedWifi;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params, and the next step adds the view.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block keeps id at the lookup that failed, so the message below can name
    // it.
    missingId: {
      id = R.id.iv_bind_state;
      ImageView ivBindState = ViewBindings.findChildViewById(rootView, id);
      if (ivBindState == null) {
        break missingId;
      }

      id = R.id.ll_selected_printer_wifi;
      LinearLayout llSelectedPrinterWifi = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedPrinterWifi == null) {
        break missingId;
      }

      id = R.id.tv_bind_subtitle;
      TextView tvBindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_connected_ssid;
      TextView tvConnectedSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectedSsid == null) {
        break missingId;
      }

      id = R.id.tv_exit_app;
      TextView tvExitApp = ViewBindings.findChildViewById(rootView, id);
      if (tvExitApp == null) {
        break missingId;
      }

      id = R.id.tv_help_msg;
      TextView tvHelpMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpMsg == null) {
        break missingId;
      }

      id = R.id.tv_selected_wifi;
      TextView tvSelectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, ivBindState,
          llSelectedPrinterWifi, tvBindSubtitle, tvConnectedSsid, tvExitApp, tvHelpMsg,
          tvSelectedWifi, tvWifiName);
    }
    // Example: if tv_help_msg is absent, the first five lookups succeed, id holds
    // R.id.tv_help_msg, and the message names that resource. tv_selected_wifi and tv_wifi_name are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

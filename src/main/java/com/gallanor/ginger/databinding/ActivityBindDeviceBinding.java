/*
 * Gives typed access to eight views of the bind-device layout: one image, one LinearLayout and six
 * text views. inflate builds the layout and hands it to bind, which looks the views up by id in a
 * fixed order. The first id not found stops the search and raises a NullPointerException with the
 * id's resource name, so a returned binding never holds a null field. The root must be a
 * LinearLayout; getRoot returns it.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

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
   * Private, so a binding can only be built by bind once every view is found.
   */
  private ActivityBindDeviceBinding(@NonNull LinearLayout root, @NonNull ImageView ivBindState,
      @NonNull LinearLayout llSelectedPrinterWifi, @NonNull TextView tvBindSubtitle,
      @NonNull TextView tvConnectedSsid, @NonNull TextView tvExitApp, @NonNull TextView tvHelpMsg,
      @NonNull TextView tvSelectedWifi, @NonNull TextView tvWifiName) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the inflated root gets no layout params from a parent and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below so that root
    // stays the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order; a null result jumps past the return to the error path, and later
    // ids are not looked up.
    missingId: {
      id = R.id.iv_bind_state;
      // The generic lookup casts to the declared type, so a view with this id but of another class
      // fails with ClassCastException instead of the missing-view exception.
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

      // Casting rootView means a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityBindDeviceBinding((LinearLayout) rootView, ivBindState,
          llSelectedPrinterWifi, tvBindSubtitle, tvConnectedSsid, tvExitApp, tvHelpMsg,
          tvSelectedWifi, tvWifiName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

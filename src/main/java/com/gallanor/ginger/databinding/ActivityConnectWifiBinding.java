/*
 * Holds typed references to the views of the activity_connect_wifi layout, which has a
 * RelativeLayout root. Callers either call inflate, which always ends in bind, or pass an already
 * inflated root straight to bind. bind resolves every id in a fixed order and builds the object
 * only when all six views are found. All fields are final and set once, so a binding does not
 * change after bind returns.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

/**
 * connect wifi
 */
public final class ActivityConnectWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a layout with any other
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSelectedWifi;

  @NonNull
  public final ImageView ivShowWifiList;

  @NonNull
  public final ToggleButton tbPasswdState;

  @NonNull
  public final TextView tvAddPrinter;

  @NonNull
  public final TextView tvAddPrinterLink;

  /**
   * Private, so every instance comes from bind, which passes only views it has found; this keeps
   * each field non-null.
   */
  private ActivityConnectWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etPassword, @NonNull EditText etSelectedWifi,
      @NonNull ImageView ivShowWifiList, @NonNull ToggleButton tbPasswdState,
      @NonNull TextView tvAddPrinter, @NonNull TextView tvAddPrinterLink) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etSelectedWifi = etSelectedWifi;
    this.ivShowWifiList = ivShowWifiList;
    this.tbPasswdState = tbPasswdState;
    this.tvAddPrinter = tvAddPrinter;
    this.tvAddPrinterLink = tvAddPrinterLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent, and that root is what bind needs. With attachToParent true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectWifiBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and lands on the throw, with id still
    // holding the view that was not found. The first missing view ends the search, so later ids
    // are never checked.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_selected_wifi;
      EditText etSelectedWifi = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSelectedWifi == null) {
        break missingId;
      }

      id = R.id.iv_show_wifi_list;
      ImageView ivShowWifiList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShowWifiList == null) {
        break missingId;
      }

      id = R.id.tb_passwd_state;
      ToggleButton tbPasswdState = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (tbPasswdState == null) {
        break missingId;
      }

      id = R.id.tv_add_printer;
      TextView tvAddPrinter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrinter == null) {
        break missingId;
      }

      id = R.id.tv_add_printer_link;
      TextView tvAddPrinterLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrinterLink == null) {
        break missingId;
      }

      return new ActivityConnectWifiBinding((RelativeLayout) rootView, etPassword, etSelectedWifi,
          ivShowWifiList, tbPasswdState, tvAddPrinter, tvAddPrinterLink);
    }
    // If et_password is found but et_selected_wifi is not, id still holds R.id.et_selected_wifi,
    // and the message ends with a name of the form package:id/et_selected_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

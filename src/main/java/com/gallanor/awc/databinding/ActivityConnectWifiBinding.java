/*
 * Holds typed references to the activity_connect_wifi layout's RelativeLayout root and six child
 * views: two EditTexts, an ImageView, a ToggleButton and two TextViews. Callers then reach them
 * through fields instead of their own lookups. Either inflate overload builds the view tree and
 * hands it to bind, which finds each child by id and fails with a NullPointerException naming the
 * first id it cannot find. bind may also be called directly on a tree inflated elsewhere, as long
 * as its root is a RelativeLayout.
 */
package com.gallanor.awc.databinding;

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

import com.gallanor.awc.R;

public final class ActivityConnectWifiBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the given view to this type, so a layout with any other root
   * fails with ClassCastException once all lookups have succeeded.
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
    // A null parent with no attaching means the root comes back detached; the caller places it,
    // for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params; attaching is left
    // false here and done by hand below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_connect_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectWifiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only the path
    // where all six views are found reaches the return inside it. Lookups run in the listed order,
    // so if both et_password and tv_add_printer are absent, only et_password is reported.
    missingId: {
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_selected_wifi;
      EditText etSelectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (etSelectedWifi == null) {
        break missingId;
      }

      id = R.id.iv_show_wifi_list;
      ImageView ivShowWifiList = ViewBindings.findChildViewById(rootView, id);
      if (ivShowWifiList == null) {
        break missingId;
      }

      id = R.id.tb_passwd_state;
      ToggleButton tbPasswdState = ViewBindings.findChildViewById(rootView, id);
      if (tbPasswdState == null) {
        break missingId;
      }

      id = R.id.tv_add_printer;
      TextView tvAddPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrinter == null) {
        break missingId;
      }

      id = R.id.tv_add_printer_link;
      TextView tvAddPrinterLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrinterLink == null) {
        break missingId;
      }

      // getRoot later returns this same view that bind received, now typed as RelativeLayout.
      return new ActivityConnectWifiBinding((RelativeLayout) rootView, etPassword, etSelectedWifi,
          ivShowWifiList, tbPasswdState, tvAddPrinter, tvAddPrinterLink);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

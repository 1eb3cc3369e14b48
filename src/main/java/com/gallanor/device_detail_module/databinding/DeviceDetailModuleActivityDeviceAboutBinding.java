/*
 * Binds the device_detail_module_activity_device_about layout. Under its LinearLayout root sit
 * three ImageViews, four RelativeLayouts and five TextViews. inflate builds the tree from the
 * layout resource and hands it to bind, which looks up all twelve views below the root in a fixed
 * order and stops at the first one that is absent. The result keeps every view in a final field,
 * so callers can read and update them without further lookups.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.device_detail_module.R;

public final class DeviceDetailModuleActivityDeviceAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceSnLoading;

  @NonNull
  public final ImageView ivFwVersionLoading;

  @NonNull
  public final RelativeLayout layoutDeviceFwVersion;

  @NonNull
  public final RelativeLayout layoutDeviceMac;

  @NonNull
  public final RelativeLayout layoutDeviceSku;

  @NonNull
  public final RelativeLayout layoutDeviceSn;

  @NonNull
  public final TextView tvDeviceFwVersion;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSku;

  @NonNull
  public final TextView tvDeviceSn;

  private DeviceDetailModuleActivityDeviceAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceSnLoading,
      @NonNull ImageView ivFwVersionLoading, @NonNull RelativeLayout layoutDeviceFwVersion,
      @NonNull RelativeLayout layoutDeviceMac, @NonNull RelativeLayout layoutDeviceSku,
      @NonNull RelativeLayout layoutDeviceSn, @NonNull TextView tvDeviceFwVersion,
      @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceSku, @NonNull TextView tvDeviceSn) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivDeviceSnLoading = ivDeviceSnLoading;
    this.ivFwVersionLoading = ivFwVersionLoading;
    this.layoutDeviceFwVersion = layoutDeviceFwVersion;
    this.layoutDeviceMac = layoutDeviceMac;
    this.layoutDeviceSku = layoutDeviceSku;
    this.layoutDeviceSn = layoutDeviceSn;
    this.tvDeviceFwVersion = tvDeviceFwVersion;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSku = tvDeviceSku;
    this.tvDeviceSn = tvDeviceSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailModuleActivityDeviceAboutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleActivityDeviceAboutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return parent
    // instead of the layout's root, and bind must receive the layout's root. Attaching is done by
    // hand below instead.
    View root = inflater.inflate(R.layout.device_detail_module_activity_device_about, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent with true throws
      // NullPointerException before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailModuleActivityDeviceAboutBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first is
      // reported. For example, with iv_device_sn_loading and tv_device_sn both absent, the message
      // names iv_device_sn_loading and tv_device_sn is never looked up.
      id = R.id.iv_device;
      // findChildViewById takes its result type from the variable, so a view with this id but a
      // class other than ImageView throws ClassCastException at this assignment instead of being
      // reported as missing.
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_sn_loading;
      ImageView ivDeviceSnLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceSnLoading == null) {
        break missingId;
      }

      id = R.id.iv_fw_version_loading;
      ImageView ivFwVersionLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivFwVersionLoading == null) {
        break missingId;
      }

      id = R.id.layout_device_fw_version;
      RelativeLayout layoutDeviceFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceFwVersion == null) {
        break missingId;
      }

      id = R.id.layout_device_mac;
      RelativeLayout layoutDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceMac == null) {
        break missingId;
      }

      id = R.id.layout_device_sku;
      RelativeLayout layoutDeviceSku = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceSku == null) {
        break missingId;
      }

      id = R.id.layout_device_sn;
      RelativeLayout layoutDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceSn == null) {
        break missingId;
      }

      id = R.id.tv_device_fw_version;
      TextView tvDeviceFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFwVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_sku;
      TextView tvDeviceSku = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSku == null) {
        break missingId;
      }

      id = R.id.tv_device_sn;
      TextView tvDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSn == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all twelve lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new DeviceDetailModuleActivityDeviceAboutBinding((LinearLayout) rootView, ivDevice,
          ivDeviceSnLoading, ivFwVersionLoading, layoutDeviceFwVersion, layoutDeviceMac,
          layoutDeviceSku, layoutDeviceSn, tvDeviceFwVersion, tvDeviceMac, tvDeviceName,
          tvDeviceSku, tvDeviceSn);
    }
    // getResourceName returns the id in package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/tv_device_mac".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

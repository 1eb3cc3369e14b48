/*
 * Wraps the views of the hp_activity_device_set layout, whose root is a LinearLayout, in one
 * object with a typed field for each child view that has an id. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up every required child under that root and
 * passes them all to the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming the first missing resource id, so an instance either holds every
 * view or is never created.
 */
package com.gallanor.hpbase.databinding;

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

import com.gallanor.hpbase.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class HpActivityDeviceSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires;
   * callers pass it to setContentView or add it to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceNameArrow;

  @NonNull
  public final ImageView ivFwVersion;

  @NonNull
  public final ImageView ivFwVersionLoading;

  @NonNull
  public final ImageView ivOpcStatus;

  @NonNull
  public final ImageView ivOpcStatusLoading;

  @NonNull
  public final ImageView ivWifiDirect;

  @NonNull
  public final ImageView ivWifiDirectLoading;

  @NonNull
  public final LinearLayout llDeviceName;

  @NonNull
  public final LinearLayout llFwVersion;

  @NonNull
  public final LinearLayout llOpcStatus;

  @NonNull
  public final LinearLayout llWifiDirect;

  /**
   * Declared as a plain View because only visibility or background is expected to be changed on
   * it; no subtype-specific API is bound.
   */
  @NonNull
  public final View redDot;

  /**
   * SwitchButton comes from the kyleduo switchbutton library, so the layout must declare this id
   * with that exact widget class or the lookup in bind yields the wrong type.
   */
  @NonNull
  public final SwitchButton sbCollate;

  @NonNull
  public final SwitchButton sbReverse;

  @NonNull
  public final TextView tvDeleteDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvFwVersion;

  @NonNull
  public final TextView tvOpcStatus;

  @NonNull
  public final TextView tvWifiDirect;

  /**
   * Private, so bind is the only way to build an instance; that guarantees every field below was
   * checked non-null before assignment.
   */
  private HpActivityDeviceSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDeviceNameArrow, @NonNull ImageView ivFwVersion,
      @NonNull ImageView ivFwVersionLoading, @NonNull ImageView ivOpcStatus,
      @NonNull ImageView ivOpcStatusLoading, @NonNull ImageView ivWifiDirect,
      @NonNull ImageView ivWifiDirectLoading, @NonNull LinearLayout llDeviceName,
      @NonNull LinearLayout llFwVersion, @NonNull LinearLayout llOpcStatus,
      @NonNull LinearLayout llWifiDirect, @NonNull View redDot, @NonNull SwitchButton sbCollate,
      @NonNull SwitchButton sbReverse, @NonNull TextView tvDeleteDevice,
      @NonNull TextView tvDeviceName, @NonNull TextView tvFwVersion, @NonNull TextView tvOpcStatus,
      @NonNull TextView tvWifiDirect) {
    this.rootView = rootView;
    this.ivDeviceNameArrow = ivDeviceNameArrow;
    this.ivFwVersion = ivFwVersion;
    this.ivFwVersionLoading = ivFwVersionLoading;
    this.ivOpcStatus = ivOpcStatus;
    this.ivOpcStatusLoading = ivOpcStatusLoading;
    this.ivWifiDirect = ivWifiDirect;
    this.ivWifiDirectLoading = ivWifiDirectLoading;
    this.llDeviceName = llDeviceName;
    this.llFwVersion = llFwVersion;
    this.llOpcStatus = llOpcStatus;
    this.llWifiDirect = llWifiDirect;
    this.redDot = redDot;
    this.sbCollate = sbCollate;
    this.sbReverse = sbReverse;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvFwVersion = tvFwVersion;
    this.tvOpcStatus = tvOpcStatus;
    this.tvWifiDirect = tvWifiDirect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HpActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container; this suits
    // setContentView, which supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HpActivityDeviceSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand below, so the parent is used
    // only to resolve layout params. A caller passing attachToParent true with a null parent gets
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.hp_activity_device_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HpActivityDeviceSetBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out of it with id still holding the id just
    // searched, so the code after the block can report exactly which view was absent.
    missingId: {
      // The id is assigned before each lookup on purpose: if the iv_fw_version check fails, id
      // stays at R.id.iv_fw_version and the error names that view, not an earlier one.
      id = R.id.iv_device_name_arrow;
      ImageView ivDeviceNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_fw_version;
      ImageView ivFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivFwVersion == null) {
        break missingId;
      }

      id = R.id.iv_fw_version_loading;
      ImageView ivFwVersionLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivFwVersionLoading == null) {
        break missingId;
      }

      id = R.id.iv_opc_status;
      ImageView ivOpcStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcStatus == null) {
        break missingId;
      }

      id = R.id.iv_opc_status_loading;
      ImageView ivOpcStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcStatusLoading == null) {
        break missingId;
      }

      id = R.id.iv_wifi_direct;
      ImageView ivWifiDirect = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiDirect == null) {
        break missingId;
      }

      id = R.id.iv_wifi_direct_loading;
      ImageView ivWifiDirectLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiDirectLoading == null) {
        break missingId;
      }

      id = R.id.ll_device_name;
      LinearLayout llDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceName == null) {
        break missingId;
      }

      id = R.id.ll_fw_version;
      LinearLayout llFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (llFwVersion == null) {
        break missingId;
      }

      id = R.id.ll_opc_status;
      LinearLayout llOpcStatus = ViewBindings.findChildViewById(rootView, id);
      if (llOpcStatus == null) {
        break missingId;
      }

      id = R.id.ll_wifi_direct;
      LinearLayout llWifiDirect = ViewBindings.findChildViewById(rootView, id);
      if (llWifiDirect == null) {
        break missingId;
      }

      id = R.id.red_dot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.sb_collate;
      SwitchButton sbCollate = ViewBindings.findChildViewById(rootView, id);
      if (sbCollate == null) {
        break missingId;
      }

      id = R.id.sb_reverse;
      SwitchButton sbReverse = ViewBindings.findChildViewById(rootView, id);
      if (sbReverse == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      TextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_fw_version;
      TextView tvFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVersion == null) {
        break missingId;
      }

      id = R.id.tv_opc_status;
      TextView tvOpcStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOpcStatus == null) {
        break missingId;
      }

      id = R.id.tv_wifi_direct;
      TextView tvWifiDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiDirect == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the layout's root
      // element is a LinearLayout; any other root type raises ClassCastException here.
      return new HpActivityDeviceSetBinding((LinearLayout) rootView, ivDeviceNameArrow,
          ivFwVersion, ivFwVersionLoading, ivOpcStatus, ivOpcStatusLoading, ivWifiDirect,
          ivWifiDirectLoading, llDeviceName, llFwVersion, llOpcStatus, llWifiDirect, redDot,
          sbCollate, sbReverse, tvDeleteDevice, tvDeviceName, tvFwVersion, tvOpcStatus,
          tvWifiDirect);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // as the layout's id name rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

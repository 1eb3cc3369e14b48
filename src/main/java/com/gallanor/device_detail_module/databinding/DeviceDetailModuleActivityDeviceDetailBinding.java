/*
 * Binds the device_detail_module_activity_device_detail layout, whose RelativeLayout root holds a
 * ConstraintLayout, several RelativeLayout, LinearLayout and FrameLayout containers, a
 * LottieAnimationView, a ScrollView, four ImageViews and two TextViews. inflate creates the tree
 * from the layout resource and passes it to bind. bind fills fifteen fields: fourteen by lookup
 * below the root, in a fixed order, throwing with the resource name of the first one absent. The
 * fifteenth field, layoutDeviceDetail, is the root itself, so the same RelativeLayout is reachable
 * both through that field and through getRoot.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gallanor.device_detail_module.R;

public final class DeviceDetailModuleActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout deviceBgLayout;

  @NonNull
  public final RelativeLayout deviceHandleLayout;

  @NonNull
  public final LottieAnimationView devicePrinterAnim;

  @NonNull
  public final ScrollView deviceScrollView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceStatus;

  @NonNull
  public final ImageView ivPointQueue;

  @NonNull
  public final ImageView ivQueue;

  /**
   * Filled from the root itself rather than from a lookup, so it never triggers the missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout layoutDeviceDetail;

  @NonNull
  public final LinearLayout layoutDeviceStatus;

  @NonNull
  public final LinearLayout layoutDeviceStatusBg;

  @NonNull
  public final FrameLayout layoutFunctionSetting;

  @NonNull
  public final RelativeLayout layoutQueue;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvHandleError;

  private DeviceDetailModuleActivityDeviceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout deviceBgLayout, @NonNull RelativeLayout deviceHandleLayout,
      @NonNull LottieAnimationView devicePrinterAnim, @NonNull ScrollView deviceScrollView,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceStatus,
      @NonNull ImageView ivPointQueue, @NonNull ImageView ivQueue,
      @NonNull RelativeLayout layoutDeviceDetail, @NonNull LinearLayout layoutDeviceStatus,
      @NonNull LinearLayout layoutDeviceStatusBg, @NonNull FrameLayout layoutFunctionSetting,
      @NonNull RelativeLayout layoutQueue, @NonNull TextView tvDeviceStatus,
      @NonNull TextView tvHandleError) {
    this.rootView = rootView;
    this.deviceBgLayout = deviceBgLayout;
    this.deviceHandleLayout = deviceHandleLayout;
    this.devicePrinterAnim = devicePrinterAnim;
    this.deviceScrollView = deviceScrollView;
    this.ivDevice = ivDevice;
    this.ivDeviceStatus = ivDeviceStatus;
    this.ivPointQueue = ivPointQueue;
    this.ivQueue = ivQueue;
    this.layoutDeviceDetail = layoutDeviceDetail;
    this.layoutDeviceStatus = layoutDeviceStatus;
    this.layoutDeviceStatusBg = layoutDeviceStatusBg;
    this.layoutFunctionSetting = layoutFunctionSetting;
    this.layoutQueue = layoutQueue;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvHandleError = tvHandleError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailModuleActivityDeviceDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller is left to place the returned root into
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleActivityDeviceDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent,
    // which bind needs for its RelativeLayout cast. Passing parent still lets it supply layout
    // parameters.
    View root = inflater.inflate(R.layout.device_detail_module_activity_device_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailModuleActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Each lookup stores its id first, so the shared failure path can name it. If
      // device_bg_layout is missing, none of the later views is looked up at all.
      id = R.id.device_bg_layout;
      // The generic lookup takes its type from this variable, so a view with this id but another
      // class throws ClassCastException at the assignment.
      ConstraintLayout deviceBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceBgLayout == null) {
        break missingId;
      }

      id = R.id.device_handle_layout;
      RelativeLayout deviceHandleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceHandleLayout == null) {
        break missingId;
      }

      id = R.id.device_printer_anim;
      LottieAnimationView devicePrinterAnim = ViewBindings.findChildViewById(rootView, id);
      if (devicePrinterAnim == null) {
        break missingId;
      }

      id = R.id.device_scroll_view;
      ScrollView deviceScrollView = ViewBindings.findChildViewById(rootView, id);
      if (deviceScrollView == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_status;
      ImageView ivDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatus == null) {
        break missingId;
      }

      id = R.id.iv_point_queue;
      ImageView ivPointQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivPointQueue == null) {
        break missingId;
      }

      id = R.id.iv_queue;
      ImageView ivQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivQueue == null) {
        break missingId;
      }

      // The lookups search below the root, not the root itself, so the root is taken by casting
      // rootView. This step cannot hit the missing-view path, but a root that is not a
      // RelativeLayout throws ClassCastException here, before layout_device_status and the later
      // ids are looked up.
      RelativeLayout layoutDeviceDetail = (RelativeLayout) rootView;

      id = R.id.layout_device_status;
      LinearLayout layoutDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceStatus == null) {
        break missingId;
      }

      id = R.id.layout_device_status_bg;
      LinearLayout layoutDeviceStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceStatusBg == null) {
        break missingId;
      }

      id = R.id.layout_function_setting;
      FrameLayout layoutFunctionSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctionSetting == null) {
        break missingId;
      }

      id = R.id.layout_queue;
      RelativeLayout layoutQueue = ViewBindings.findChildViewById(rootView, id);
      if (layoutQueue == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_handle_error;
      TextView tvHandleError = ViewBindings.findChildViewById(rootView, id);
      if (tvHandleError == null) {
        break missingId;
      }

      // The same cast as above is repeated, so rootView and layoutDeviceDetail end up holding one
      // object.
      return new DeviceDetailModuleActivityDeviceDetailBinding((RelativeLayout) rootView,
          deviceBgLayout, deviceHandleLayout, devicePrinterAnim, deviceScrollView, ivDevice,
          ivDeviceStatus, ivPointQueue, ivQueue, layoutDeviceDetail, layoutDeviceStatus,
          layoutDeviceStatusBg, layoutFunctionSetting, layoutQueue, tvDeviceStatus, tvHandleError);
    }
    // For example, if tv_handle_error is the only missing view, all thirteen earlier lookups
    // succeed and the message names that id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

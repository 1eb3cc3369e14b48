/*
 * Binds the activity_hcd_main layout. inflate loads the layout and hands its root to bind, which
 * looks up five required TextViews by id and wraps them with the root in an immutable holder.
 * Callers reach the views through the public final fields and the root through getRoot; a missing
 * view makes bind throw instead of returning a partial binding.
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

public final class ActivityHcdMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hcdClearDevice;

  @NonNull
  public final TextView hcdConnectDeviceGinger;

  @NonNull
  public final TextView hcdConnectDeviceLambic;

  @NonNull
  public final TextView hcdDeviceList;

  @NonNull
  public final TextView hcdLogin;

  /**
   * Private, so instances come only from bind after it has checked that every view exists.
   */
  private ActivityHcdMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hcdClearDevice, @NonNull TextView hcdConnectDeviceGinger,
      @NonNull TextView hcdConnectDeviceLambic, @NonNull TextView hcdDeviceList,
      @NonNull TextView hcdLogin) {
    this.rootView = rootView;
    this.hcdClearDevice = hcdClearDevice;
    this.hcdConnectDeviceGinger = hcdConnectDeviceGinger;
    this.hcdConnectDeviceLambic = hcdConnectDeviceLambic;
    this.hcdDeviceList = hcdDeviceList;
    this.hcdLogin = hcdLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHcdMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHcdMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by inflate, so root is always the layout's
    // own root that bind searches; with attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_hcd_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHcdMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view. Example:
    // if hcd_device_list is absent, the first three lookups succeed, id is R.id.hcd_device_list at
    // the break, and the message names it.
    missingId: {
      id = R.id.hcd_clear_device;
      TextView hcdClearDevice = ViewBindings.findChildViewById(rootView, id);
      if (hcdClearDevice == null) {
        break missingId;
      }

      id = R.id.hcd_connect_device_ginger;
      TextView hcdConnectDeviceGinger = ViewBindings.findChildViewById(rootView, id);
      if (hcdConnectDeviceGinger == null) {
        break missingId;
      }

      id = R.id.hcd_connect_device_lambic;
      TextView hcdConnectDeviceLambic = ViewBindings.findChildViewById(rootView, id);
      if (hcdConnectDeviceLambic == null) {
        break missingId;
      }

      id = R.id.hcd_device_list;
      TextView hcdDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (hcdDeviceList == null) {
        break missingId;
      }

      id = R.id.hcd_login;
      TextView hcdLogin = ViewBindings.findChildViewById(rootView, id);
      if (hcdLogin == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHcdMainBinding((LinearLayout) rootView, hcdClearDevice,
          hcdConnectDeviceGinger, hcdConnectDeviceLambic, hcdDeviceList, hcdLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the device list layout: three buttons, to get remote devices, start a scan and stop a
 * scan, and the device RecyclerView, all required under a LinearLayout root. inflate creates the
 * tree and hands it to bind, which looks up the four views in a fixed order and either builds the
 * binding or throws naming the first absent ID.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ActivityDeviceListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and every public field below is a descendant of it found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetRemoteDevices;

  @NonNull
  public final Button btnStartScan;

  @NonNull
  public final Button btnStopScan;

  @NonNull
  public final RecyclerView rvDevices;

  private ActivityDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetRemoteDevices, @NonNull Button btnStartScan,
      @NonNull Button btnStopScan, @NonNull RecyclerView rvDevices) {
    this.rootView = rootView;
    this.btnGetRemoteDevices = btnGetRemoteDevices;
    this.btnStartScan = btnStartScan;
    this.btnStopScan = btnStopScan;
    this.rvDevices = rvDevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters without attaching it, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the error: if both scan buttons are missing, the message names
    // start scan, because id holds the last value set before the break.
    missingId: {
      id = R.id.btn_get_remote_devices;
      Button btnGetRemoteDevices = ViewBindings.findChildViewById(rootView, id);
      if (btnGetRemoteDevices == null) {
        break missingId;
      }

      id = R.id.btn_start_scan;
      Button btnStartScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStartScan == null) {
        break missingId;
      }

      id = R.id.btn_stop_scan;
      Button btnStopScan = ViewBindings.findChildViewById(rootView, id);
      if (btnStopScan == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, and the root must be a LinearLayout for the
      // cast to hold.
      return new ActivityDeviceListBinding((LinearLayout) rootView, btnGetRemoteDevices,
          btnStartScan, btnStopScan, rvDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the device_share_layout_list_foot layout, whose RelativeLayout root is the only view
 * exposed; inflate builds the tree and passes it to bind, which checks and casts the root.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.deviceshare.R;

public final class DeviceShareLayoutListFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DeviceShareLayoutListFootBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceShareLayoutListFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceShareLayoutListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflating, and only if attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.device_share_layout_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceShareLayoutListFootBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here and casting null succeeds, so this check alone stops a
    // null root from giving a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new DeviceShareLayoutListFootBinding((RelativeLayout) rootView);
  }
}

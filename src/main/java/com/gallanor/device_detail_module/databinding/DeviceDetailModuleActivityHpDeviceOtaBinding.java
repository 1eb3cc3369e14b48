/*
 * Binds the device_detail_module_activity_hp_device_ota layout, whose root is a ConstraintLayout.
 * inflate builds the tree from the layout resource and passes it to bind. bind finds an included
 * title bar and the fw_upgrade_content TextView below the root. The title bar is wrapped in its
 * own binding, so its inner views are reached through deviceDetailModuleInclude rather than
 * through this object's fields.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.device_detail_module.R;

public final class DeviceDetailModuleActivityHpDeviceOtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding deviceDetailModuleInclude;

  @NonNull
  public final TextView fwUpgradeContent;

  private DeviceDetailModuleActivityHpDeviceOtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding deviceDetailModuleInclude,
      @NonNull TextView fwUpgradeContent) {
    this.rootView = rootView;
    this.deviceDetailModuleInclude = deviceDetailModuleInclude;
    this.fwUpgradeContent = fwUpgradeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailModuleActivityHpDeviceOtaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleActivityHpDeviceOtaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_detail_module_activity_hp_device_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailModuleActivityHpDeviceOtaBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.device_detail_module_include;
      View deviceDetailModuleInclude = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailModuleInclude == null) {
        break missingId;
      }
      // The included view is wrapped before fw_upgrade_content is looked up, so this nested
      // binding is built even when the text view is then found missing and bind throws.
      CommonTitleBarWhiteBinding binding_deviceDetailModuleInclude = CommonTitleBarWhiteBinding.bind(deviceDetailModuleInclude);

      id = R.id.fw_upgrade_content;
      TextView fwUpgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (fwUpgradeContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, after both lookups have succeeded.
      return new DeviceDetailModuleActivityHpDeviceOtaBinding((ConstraintLayout) rootView,
          binding_deviceDetailModuleInclude, fwUpgradeContent);
    }
    // The message carries the id in package:type/entry form, for example
    // "<package>:id/fw_upgrade_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

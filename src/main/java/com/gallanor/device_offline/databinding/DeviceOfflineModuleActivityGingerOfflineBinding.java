/*
 * Holds typed references to the views of the device_offline_module_activity_ginger_offline layout:
 * two Buttons, an included white title bar wrapped in its own binding, and three TextViews under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind resolves every required child by
 * id in field order and either returns a fully populated holder or throws naming the first absent
 * view. The constructor runs only after every lookup has passed, so no field of a built instance
 * is null.
 */
package com.gallanor.device_offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.device_offline.R;

public final class DeviceOfflineModuleActivityGingerOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNoProcessing;

  @NonNull
  public final Button buttonProcessed;

  /**
   * Nested binding for the included title bar; the title bar's children are reached through it,
   * not through this class.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding deviceOfflineModuleInclude;

  @NonNull
  public final TextView tvDeviceOfflineHelpTips;

  @NonNull
  public final TextView tvDevicePilotLamp;

  @NonNull
  public final TextView tvGoSetting;

  private DeviceOfflineModuleActivityGingerOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNoProcessing, @NonNull Button buttonProcessed,
      @NonNull CommonTitleBarWhiteBinding deviceOfflineModuleInclude,
      @NonNull TextView tvDeviceOfflineHelpTips, @NonNull TextView tvDevicePilotLamp,
      @NonNull TextView tvGoSetting) {
    this.rootView = rootView;
    this.buttonNoProcessing = buttonNoProcessing;
    this.buttonProcessed = buttonProcessed;
    this.deviceOfflineModuleInclude = deviceOfflineModuleInclude;
    this.tvDeviceOfflineHelpTips = tvDeviceOfflineHelpTips;
    this.tvDevicePilotLamp = tvDevicePilotLamp;
    this.tvGoSetting = tvGoSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOfflineModuleActivityGingerOfflineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets default layout params, as suits a view passed
    // to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOfflineModuleActivityGingerOfflineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from adding the root itself; the flag below decides
    // attachment and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.device_offline_module_activity_ginger_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOfflineModuleActivityGingerOfflineBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds the id that was not found.
    int id;
    // Six lookups run in order. If button_processed is missing, the block exits after the second
    // lookup with id equal to R.id.button_processed, and the exception reports that resource's
    // name.
    missingId: {
      id = R.id.button_no_processing;
      Button buttonNoProcessing = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoProcessing == null) {
        break missingId;
      }

      id = R.id.button_processed;
      Button buttonProcessed = ViewBindings.findChildViewById(rootView, id);
      if (buttonProcessed == null) {
        break missingId;
      }

      id = R.id.device_offline_module_include;
      View deviceOfflineModuleInclude = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineModuleInclude == null) {
        break missingId;
      }
      // The include is bound only after it is found, so a missing include is reported by its own
      // id before the nested bind runs.
      CommonTitleBarWhiteBinding binding_deviceOfflineModuleInclude = CommonTitleBarWhiteBinding.bind(deviceOfflineModuleInclude);

      id = R.id.tv_device_offline_help_tips;
      TextView tvDeviceOfflineHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceOfflineHelpTips == null) {
        break missingId;
      }

      id = R.id.tv_device_pilot_lamp;
      TextView tvDevicePilotLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePilotLamp == null) {
        break missingId;
      }

      id = R.id.tv_go_setting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      return new DeviceOfflineModuleActivityGingerOfflineBinding((ConstraintLayout) rootView,
          buttonNoProcessing, buttonProcessed, binding_deviceOfflineModuleInclude,
          tvDeviceOfflineHelpTips, tvDevicePilotLamp, tvGoSetting);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the activity_miot_device_offline layout: a ConstraintLayout
 * root, an included white title bar and two TextViews. Both inflate overloads inflate the layout
 * and hand the root to bind. bind looks up each required child by id, wraps the included title bar
 * in its own binding and builds the immutable holder. getRoot then returns that root for use as
 * the content view.
 */
package com.gallanor.device_offline.databinding;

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
import com.gallanor.device_offline.R;

public final class ActivityMiotDeviceOfflineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included title bar, made by CommonTitleBarWhiteBinding.bind on the include's
   * root view rather than kept as a raw View.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding deviceOfflineModuleInclude;

  @NonNull
  public final TextView tvAddPrinter;

  @NonNull
  public final TextView tvDeviceOfflineHelpTips;

  private ActivityMiotDeviceOfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding deviceOfflineModuleInclude,
      @NonNull TextView tvAddPrinter, @NonNull TextView tvDeviceOfflineHelpTips) {
    this.rootView = rootView;
    this.deviceOfflineModuleInclude = deviceOfflineModuleInclude;
    this.tvAddPrinter = tvAddPrinter;
    this.tvDeviceOfflineHelpTips = tvDeviceOfflineHelpTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiotDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiotDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent still supplies layout params, then attaches
    // by hand below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_miot_device_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiotDeviceOfflineBinding bind(@NonNull View rootView) {
    // On a missing view, 'id' holds the id that was not found.
    int id;
    // Views are checked in a fixed order, and the first absent one breaks out of this block with
    // id still set to it, so the message names only that view.
    missingId: {
      id = R.id.device_offline_module_include;
      View deviceOfflineModuleInclude = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineModuleInclude == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_deviceOfflineModuleInclude = CommonTitleBarWhiteBinding.bind(deviceOfflineModuleInclude);

      id = R.id.tv_add_printer;
      TextView tvAddPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPrinter == null) {
        break missingId;
      }

      id = R.id.tv_device_offline_help_tips;
      TextView tvDeviceOfflineHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceOfflineHelpTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityMiotDeviceOfflineBinding((ConstraintLayout) rootView,
          binding_deviceOfflineModuleInclude, tvAddPrinter, tvDeviceOfflineHelpTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

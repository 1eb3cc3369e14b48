/*
 * Binds the calibration introduction layout, whose only required child is an included white title
 * bar exposed as its own binding. Both inflate and bind follow one path: inflate the tree, look up
 * the title bar by ID, and either wrap it or throw a NullPointerException with the missing
 * resource name.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.device_detail_module.R;

public final class DeviceDetailModuleActivityCalibrateIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding calibrateIntroduceTitleBar;

  private DeviceDetailModuleActivityCalibrateIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding calibrateIntroduceTitleBar) {
    this.rootView = rootView;
    this.calibrateIntroduceTitleBar = calibrateIntroduceTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailModuleActivityCalibrateIntroduceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleActivityCalibrateIntroduceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards lets bind receive the layout's own root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.device_detail_module_activity_calibrate_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailModuleActivityCalibrateIntroduceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With only one lookup, a missing title bar is the only way to reach the exception below.
      id = R.id.calibrate_introduce_title_bar;
      View calibrateIntroduceTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (calibrateIntroduceTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_calibrateIntroduceTitleBar = CommonTitleBarWhiteBinding.bind(calibrateIntroduceTitleBar);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new DeviceDetailModuleActivityCalibrateIntroduceBinding((LinearLayout) rootView,
          binding_calibrateIntroduceTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

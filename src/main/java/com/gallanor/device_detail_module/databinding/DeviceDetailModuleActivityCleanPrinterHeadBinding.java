/*
 * Binds the device_detail_module_activity_clean_printer_head layout. inflate turns the layout
 * resource into a view tree and passes its root to bind. bind finds the title bar and the
 * JZVideoPlayerStandard below that root and stores them in final fields. The title bar is kept as
 * its own nested binding rather than a plain view, and getRoot returns the LinearLayout at the top
 * of the tree.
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

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.device_detail_module.R;

public final class DeviceDetailModuleActivityCleanPrinterHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding cleanTitleBar;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer43;

  private DeviceDetailModuleActivityCleanPrinterHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding cleanTitleBar,
      @NonNull JZVideoPlayerStandard jzVideoplayer43) {
    this.rootView = rootView;
    this.cleanTitleBar = cleanTitleBar;
    this.jzVideoplayer43 = jzVideoplayer43;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailModuleActivityCleanPrinterHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleActivityCleanPrinterHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters for the new
    // root. The returned view stays the layout's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.device_detail_module_activity_clean_printer_head, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent with true throws
      // NullPointerException here before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailModuleActivityCleanPrinterHeadBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.clean_title_bar;
      View cleanTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (cleanTitleBar == null) {
        break missingId;
      }
      // The found view is the root of the included title bar, so it is wrapped in that layout's
      // own binding, and callers reach its children through cleanTitleBar.
      CommonTitleBarWhiteBinding binding_cleanTitleBar = CommonTitleBarWhiteBinding.bind(cleanTitleBar);

      id = R.id.jz_videoplayer_4_3;
      JZVideoPlayerStandard jzVideoplayer43 = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer43 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new DeviceDetailModuleActivityCleanPrinterHeadBinding((LinearLayout) rootView,
          binding_cleanTitleBar, jzVideoplayer43);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

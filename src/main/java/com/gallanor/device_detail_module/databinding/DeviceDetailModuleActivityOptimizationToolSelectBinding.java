/*
 * Binds the device_detail_module_activity_optimization_tool_select layout. Under its LinearLayout
 * root are two TextViews named for calibrating and cleaning the print head, an ImageView icon, a
 * RelativeLayout and two further TextViews. inflate creates the tree from the layout resource and
 * passes it to bind. bind looks up all six views below the root in a fixed order and throws,
 * naming the first one that is absent. All six are kept in final fields, so no view is looked up
 * again after bind returns.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.device_detail_module.R;

public final class DeviceDetailModuleActivityOptimizationToolSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calibratePrintHead;

  @NonNull
  public final TextView cleanPrintHead;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final RelativeLayout layoutSelectType;

  @NonNull
  public final TextView tvOptimizationTxt;

  @NonNull
  public final TextView tvSelectLink;

  private DeviceDetailModuleActivityOptimizationToolSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calibratePrintHead, @NonNull TextView cleanPrintHead,
      @NonNull ImageView deviceIcon, @NonNull RelativeLayout layoutSelectType,
      @NonNull TextView tvOptimizationTxt, @NonNull TextView tvSelectLink) {
    this.rootView = rootView;
    this.calibratePrintHead = calibratePrintHead;
    this.cleanPrintHead = cleanPrintHead;
    this.deviceIcon = deviceIcon;
    this.layoutSelectType = layoutSelectType;
    this.tvOptimizationTxt = tvOptimizationTxt;
    this.tvSelectLink = tvSelectLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailModuleActivityOptimizationToolSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the returned root is not
    // yet inside any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleActivityOptimizationToolSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than parent;
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.device_detail_module_activity_optimization_tool_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailModuleActivityOptimizationToolSelectBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error names. For example, if both clean_print_head and
      // tv_select_link are missing, the block is left at the second lookup and the message names
      // clean_print_head.
      id = R.id.calibrate_print_head;
      // The lookup's result type comes from this variable, so a view with this id that is not a
      // TextView throws ClassCastException at the assignment.
      TextView calibratePrintHead = ViewBindings.findChildViewById(rootView, id);
      if (calibratePrintHead == null) {
        break missingId;
      }

      id = R.id.clean_print_head;
      TextView cleanPrintHead = ViewBindings.findChildViewById(rootView, id);
      if (cleanPrintHead == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.layout_select_type;
      RelativeLayout layoutSelectType = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectType == null) {
        break missingId;
      }

      id = R.id.tv_optimization_txt;
      TextView tvOptimizationTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizationTxt == null) {
        break missingId;
      }

      id = R.id.tv_select_link;
      TextView tvSelectLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLink == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed, so a root of another type
      // fails with ClassCastException rather than the missing-view message.
      return new DeviceDetailModuleActivityOptimizationToolSelectBinding((LinearLayout) rootView,
          calibratePrintHead, cleanPrintHead, deviceIcon, layoutSelectType, tvOptimizationTxt,
          tvSelectLink);
    }
    // getResourceName yields the id as package:type/entry, so the message reads like "Missing
    // required view with ID: <package>:id/tv_select_link".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

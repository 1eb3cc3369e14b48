/*
 * Holds typed references to the six required children of the activity_optimization_tool_select
 * layout: four TextViews, an ImageView and a RelativeLayout under a LinearLayout root. The inflate
 * overloads produce the view tree and pass it to bind, which checks the children in a fixed order
 * and stops at the first one absent, reporting its resource name.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class ActivityOptimizationToolSelectBinding implements ViewBinding {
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

  /**
   * Only reachable through bind, which has already confirmed that every argument is non-null.
   */
  private ActivityOptimizationToolSelectBinding(@NonNull LinearLayout rootView,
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
    // Returns the same root that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityOptimizationToolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptimizationToolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it only for layout parameters; attachToParent true
    // requires a non-null parent because attaching is done by addView.
    View root = inflater.inflate(R.layout.activity_optimization_tool_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptimizationToolSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break leaves id on the missing view; because the
    // lookups run in a fixed order, when both device_icon and tv_select_link are absent only
    // device_icon is reported.
    missingId: {
      id = R.id.calibrate_print_head;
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

      // Casting rootView assumes the layout's root element is a LinearLayout.
      return new ActivityOptimizationToolSelectBinding((LinearLayout) rootView, calibratePrintHead,
          cleanPrintHead, deviceIcon, layoutSelectType, tvOptimizationTxt, tvSelectLink);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the print head calibration layout to sixteen typed child views: a checkbox, two images, a
 * video player, three relative layouts, a scroll view and eight text views. inflate creates the
 * tree and passes it to bind. bind checks each child in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException with that view's resource name. An instance
 * exists only for a fully populated layout, so every public field is non-null once built.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.device_detail_module.R;

public final class DeviceDetailModuleActivityCalibratePrintHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView ivCalibrateSuccess;

  /**
   * The field uses the player class from the jzvd library; the same R.id.jz_videoplayer_4_3 ID is
   * looked up in CleanPrinterHeadActivity.
   */
  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer43;

  @NonNull
  public final RelativeLayout layoutCalibratePrint;

  @NonNull
  public final RelativeLayout layoutCalibrateStatusResult;

  @NonNull
  public final RelativeLayout layoutConfirm;

  /**
   * Declared as a ScrollView, so bind fails if the layout gives this ID a different view class.
   */
  @NonNull
  public final ScrollView layoutScannerHint;

  @NonNull
  public final TextView textNext;

  @NonNull
  public final TextView tvCalibrateContent;

  @NonNull
  public final TextView tvCalibrateHint;

  @NonNull
  public final TextView tvCalibrateLink;

  @NonNull
  public final TextView tvCalibrateStatus;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvSelectLink;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DeviceDetailModuleActivityCalibratePrintHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView deviceIcon,
      @NonNull ImageView ivCalibrateSuccess, @NonNull JZVideoPlayerStandard jzVideoplayer43,
      @NonNull RelativeLayout layoutCalibratePrint,
      @NonNull RelativeLayout layoutCalibrateStatusResult, @NonNull RelativeLayout layoutConfirm,
      @NonNull ScrollView layoutScannerHint, @NonNull TextView textNext,
      @NonNull TextView tvCalibrateContent, @NonNull TextView tvCalibrateHint,
      @NonNull TextView tvCalibrateLink, @NonNull TextView tvCalibrateStatus,
      @NonNull TextView tvHint1, @NonNull TextView tvHint2, @NonNull TextView tvSelectLink) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.deviceIcon = deviceIcon;
    this.ivCalibrateSuccess = ivCalibrateSuccess;
    this.jzVideoplayer43 = jzVideoplayer43;
    this.layoutCalibratePrint = layoutCalibratePrint;
    this.layoutCalibrateStatusResult = layoutCalibrateStatusResult;
    this.layoutConfirm = layoutConfirm;
    this.layoutScannerHint = layoutScannerHint;
    this.textNext = textNext;
    this.tvCalibrateContent = tvCalibrateContent;
    this.tvCalibrateHint = tvCalibrateHint;
    this.tvCalibrateLink = tvCalibrateLink;
    this.tvCalibrateStatus = tvCalibrateStatus;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvSelectLink = tvSelectLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailModuleActivityCalibratePrintHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent; the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleActivityCalibratePrintHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes layout params, and adding to parent happens next, so attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.device_detail_module_activity_calibrate_print_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailModuleActivityCalibratePrintHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the ID that was not
    // found.
    missingId: {
      id = R.id.checkbox;
      // findChildViewById searches the descendants of rootView, so a view nested inside one of the
      // relative layouts is still found.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_calibrate_success;
      ImageView ivCalibrateSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivCalibrateSuccess == null) {
        break missingId;
      }

      id = R.id.jz_videoplayer_4_3;
      // The result is cast to the declared type at this assignment; a view of another class under
      // this ID throws ClassCastException rather than reaching the missing-ID error.
      JZVideoPlayerStandard jzVideoplayer43 = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer43 == null) {
        break missingId;
      }

      id = R.id.layout_calibrate_print;
      RelativeLayout layoutCalibratePrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalibratePrint == null) {
        break missingId;
      }

      id = R.id.layout_calibrate_status_result;
      RelativeLayout layoutCalibrateStatusResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalibrateStatusResult == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      RelativeLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_scanner_hint;
      ScrollView layoutScannerHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutScannerHint == null) {
        break missingId;
      }

      id = R.id.text_next;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_content;
      TextView tvCalibrateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateContent == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_hint;
      TextView tvCalibrateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateHint == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_link;
      TextView tvCalibrateLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateLink == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_status;
      TextView tvCalibrateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateStatus == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all sixteen views were found.
      id = R.id.tv_select_link;
      TextView tvSelectLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLink == null) {
        break missingId;
      }

      // Arguments must follow the constructor order exactly; swapping two of the same type, such
      // as two TextViews, would still compile but would put views in the wrong fields.
      return new DeviceDetailModuleActivityCalibratePrintHeadBinding((LinearLayout) rootView,
          checkbox, deviceIcon, ivCalibrateSuccess, jzVideoplayer43, layoutCalibratePrint,
          layoutCalibrateStatusResult, layoutConfirm, layoutScannerHint, textNext,
          tvCalibrateContent, tvCalibrateHint, tvCalibrateLink, tvCalibrateStatus, tvHint1, tvHint2,
          tvSelectLink);
    }
    // Example: if tv_hint2 is absent, every lookup up to tv_hint1 succeeds, id holds
    // R.id.tv_hint2, and the message names that resource; tv_select_link is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

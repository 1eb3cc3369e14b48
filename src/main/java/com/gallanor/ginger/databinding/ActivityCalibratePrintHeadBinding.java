/*
 * Gives typed access to eighteen views of the print-head calibration layout, among them a
 * checkbox, two images, a cn.jzvd video player, four RelativeLayouts and ten text views. Callers
 * get a binding from inflate, which inflates the layout and passes it to bind, or from bind
 * directly on an already inflated view. bind looks the views up by id in a fixed order and returns
 * only when all are found; otherwise it throws a NullPointerException naming the first missing id.
 * The root must be a LinearLayout and is returned by getRoot.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.ginger.R;

public final class ActivityCalibratePrintHeadBinding implements ViewBinding {
  /**
   * The inflated layout's top view; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Bound to the id checkbox, which is spelled all lowercase, unlike the field.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView ivCalibrateSuccess;

  /**
   * Bound to the id jz_videoplayer_4_3; its type is the cn.jzvd player rather than a framework
   * widget.
   */
  @NonNull
  public final JZVideoPlayerStandard jzVideoPlayer43;

  @NonNull
  public final RelativeLayout layoutCalibratePrint;

  @NonNull
  public final RelativeLayout layoutCalibrateStatusResult;

  @NonNull
  public final RelativeLayout layoutConfirm;

  @NonNull
  public final RelativeLayout layoutScannerHint;

  @NonNull
  public final TextView textNext;

  @NonNull
  public final TextView textRecalibration;

  @NonNull
  public final TextView tvCalibrateContent;

  @NonNull
  public final TextView tvCalibrateHint;

  @NonNull
  public final TextView tvCalibrateStatus;

  @NonNull
  public final TextView tvCalibrateSubHint;

  @NonNull
  public final TextView tvCalibrateTxt;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvSelectLink;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private ActivityCalibratePrintHeadBinding(@NonNull LinearLayout root,
      @NonNull CheckBox checkBox, @NonNull ImageView deviceIcon,
      @NonNull ImageView ivCalibrateSuccess, @NonNull JZVideoPlayerStandard jzVideoPlayer43,
      @NonNull RelativeLayout layoutCalibratePrint,
      @NonNull RelativeLayout layoutCalibrateStatusResult, @NonNull RelativeLayout layoutConfirm,
      @NonNull RelativeLayout layoutScannerHint, @NonNull TextView textNext,
      @NonNull TextView textRecalibration, @NonNull TextView tvCalibrateContent,
      @NonNull TextView tvCalibrateHint, @NonNull TextView tvCalibrateStatus,
      @NonNull TextView tvCalibrateSubHint, @NonNull TextView tvCalibrateTxt,
      @NonNull TextView tvHint1, @NonNull TextView tvHint2, @NonNull TextView tvSelectLink) {
    this.root = root;
    this.checkBox = checkBox;
    this.deviceIcon = deviceIcon;
    this.ivCalibrateSuccess = ivCalibrateSuccess;
    this.jzVideoPlayer43 = jzVideoPlayer43;
    this.layoutCalibratePrint = layoutCalibratePrint;
    this.layoutCalibrateStatusResult = layoutCalibrateStatusResult;
    this.layoutConfirm = layoutConfirm;
    this.layoutScannerHint = layoutScannerHint;
    this.textNext = textNext;
    this.textRecalibration = textRecalibration;
    this.tvCalibrateContent = tvCalibrateContent;
    this.tvCalibrateHint = tvCalibrateHint;
    this.tvCalibrateStatus = tvCalibrateStatus;
    this.tvCalibrateSubHint = tvCalibrateSubHint;
    this.tvCalibrateTxt = tvCalibrateTxt;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvSelectLink = tvSelectLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCalibratePrintHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalibratePrintHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; attaching is left to addView
    // below so that root stays the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_calibrate_print_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalibratePrintHeadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every return sits inside this labeled block; a break for a missing view skips to the
    // exception code after it.
    missingId: {
      // The eighteen lookups run in the same order as the constructor's arguments after root, and
      // the first null result stops the search, so later ids are never looked up.
      id = R.id.checkbox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      // The generic lookup casts to JZVideoPlayerStandard, so a view with this id of another class
      // throws ClassCastException instead of reaching the missing-view path.
      id = R.id.jz_videoplayer_4_3;
      JZVideoPlayerStandard jzVideoPlayer43 = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoPlayer43 == null) {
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
      RelativeLayout layoutScannerHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutScannerHint == null) {
        break missingId;
      }

      // text_next and text_recalibration are held as TextView, so only TextView methods are
      // available on them without a cast.
      id = R.id.text_next;
      TextView textNext = ViewBindings.findChildViewById(rootView, id);
      if (textNext == null) {
        break missingId;
      }

      id = R.id.text_recalibration;
      TextView textRecalibration = ViewBindings.findChildViewById(rootView, id);
      if (textRecalibration == null) {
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

      id = R.id.tv_calibrate_status;
      TextView tvCalibrateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateStatus == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_sub_hint;
      TextView tvCalibrateSubHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateSubHint == null) {
        break missingId;
      }

      id = R.id.tv_calibrate_txt;
      TextView tvCalibrateTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibrateTxt == null) {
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

      id = R.id.tv_select_link;
      TextView tvSelectLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLink == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; a root that is not a LinearLayout fails
      // the cast here with ClassCastException.
      return new ActivityCalibratePrintHeadBinding((LinearLayout) rootView, checkBox, deviceIcon,
          ivCalibrateSuccess, jzVideoPlayer43, layoutCalibratePrint, layoutCalibrateStatusResult,
          layoutConfirm, layoutScannerHint, textNext, textRecalibration, tvCalibrateContent,
          tvCalibrateHint, tvCalibrateStatus, tvCalibrateSubHint, tvCalibrateTxt, tvHint1, tvHint2,
          tvSelectLink);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

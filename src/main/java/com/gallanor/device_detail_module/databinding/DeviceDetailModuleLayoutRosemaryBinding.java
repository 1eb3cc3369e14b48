/*
 * Wraps one inflated layout so callers reach its 43 named descendants as typed, final fields
 * instead of repeated id lookups. Callers either use an inflate overload, which inflates
 * R.layout.device_detail_module_layout_rosemary and passes the new root to bind, or call bind on a
 * view they inflated themselves. bind resolves every id in a fixed order. It then either builds
 * the holder through the private constructor or throws, so a returned instance has no null view
 * fields. After construction nothing changes, because every field is final and is assigned exactly
 * once.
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

/**
 * Instances exist only through bind, since the constructor is private; each public field maps to
 * the R.id of the same name in snake_case, for example ivInkBlackLoading to
 * R.id.iv_ink_black_loading.
 */
public final class DeviceDetailModuleLayoutRosemaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout functionListLayout;

  @NonNull
  public final RelativeLayout inkBlackLayout;

  @NonNull
  public final RelativeLayout inkCyanLayout;

  @NonNull
  public final LinearLayout inkLayout;

  @NonNull
  public final RelativeLayout inkMagentaLayout;

  @NonNull
  public final RelativeLayout inkYellowLayout;

  @NonNull
  public final ImageView ivDeviceAboutArrow;

  @NonNull
  public final ImageView ivDeviceDeleteArrow;

  @NonNull
  public final ImageView ivDeviceNameArrow;

  @NonNull
  public final ImageView ivDeviceOwner;

  @NonNull
  public final ImageView ivDeviceShareArrow;

  @NonNull
  public final ImageView ivFwversionArrow;

  /**
   * Neither the fields nor bind set any initial visibility or image; they only hold references, so
   * loading or arrow state is left entirely to the caller.
   */
  @NonNull
  public final ImageView ivFwversionLoading;

  @NonNull
  public final ImageView ivInkBlackArrow;

  @NonNull
  public final ImageView ivInkBlackLoading;

  @NonNull
  public final ImageView ivInkCyanArrow;

  @NonNull
  public final ImageView ivInkCyanLoading;

  @NonNull
  public final ImageView ivInkMagentaArrow;

  @NonNull
  public final ImageView ivInkMagentaLoading;

  @NonNull
  public final ImageView ivInkYellowArrow;

  @NonNull
  public final ImageView ivInkYellowLoading;

  @NonNull
  public final ImageView ivPointBlack;

  @NonNull
  public final ImageView ivPointCyan;

  @NonNull
  public final ImageView ivPointFwVersion;

  @NonNull
  public final ImageView ivPointMagenta;

  @NonNull
  public final ImageView ivPointYellow;

  @NonNull
  public final ImageView ivQualityArrow;

  @NonNull
  public final RelativeLayout layoutDeviceAbout;

  @NonNull
  public final RelativeLayout layoutDeviceDelete;

  @NonNull
  public final RelativeLayout layoutDeviceName;

  @NonNull
  public final RelativeLayout layoutDeviceShare;

  @NonNull
  public final RelativeLayout layoutFwVersion;

  @NonNull
  public final RelativeLayout layoutQuality;

  @NonNull
  public final TextView tvDeviceDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameTitle;

  @NonNull
  public final TextView tvFwVersion;

  @NonNull
  public final TextView tvInkBlack;

  @NonNull
  public final TextView tvInkCyan;

  @NonNull
  public final TextView tvInkMagenta;

  @NonNull
  public final TextView tvInkYellow;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvSuppliesInfo;

  /**
   * Many parameters share a type, so the compiler cannot catch two swapped ImageView or TextView
   * arguments; the argument list in bind must follow this exact order or fields get wired to the
   * wrong views.
   */
  private DeviceDetailModuleLayoutRosemaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout functionListLayout, @NonNull RelativeLayout inkBlackLayout,
      @NonNull RelativeLayout inkCyanLayout, @NonNull LinearLayout inkLayout,
      @NonNull RelativeLayout inkMagentaLayout, @NonNull RelativeLayout inkYellowLayout,
      @NonNull ImageView ivDeviceAboutArrow, @NonNull ImageView ivDeviceDeleteArrow,
      @NonNull ImageView ivDeviceNameArrow, @NonNull ImageView ivDeviceOwner,
      @NonNull ImageView ivDeviceShareArrow, @NonNull ImageView ivFwversionArrow,
      @NonNull ImageView ivFwversionLoading, @NonNull ImageView ivInkBlackArrow,
      @NonNull ImageView ivInkBlackLoading, @NonNull ImageView ivInkCyanArrow,
      @NonNull ImageView ivInkCyanLoading, @NonNull ImageView ivInkMagentaArrow,
      @NonNull ImageView ivInkMagentaLoading, @NonNull ImageView ivInkYellowArrow,
      @NonNull ImageView ivInkYellowLoading, @NonNull ImageView ivPointBlack,
      @NonNull ImageView ivPointCyan, @NonNull ImageView ivPointFwVersion,
      @NonNull ImageView ivPointMagenta, @NonNull ImageView ivPointYellow,
      @NonNull ImageView ivQualityArrow, @NonNull RelativeLayout layoutDeviceAbout,
      @NonNull RelativeLayout layoutDeviceDelete, @NonNull RelativeLayout layoutDeviceName,
      @NonNull RelativeLayout layoutDeviceShare, @NonNull RelativeLayout layoutFwVersion,
      @NonNull RelativeLayout layoutQuality, @NonNull TextView tvDeviceDelete,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceNameTitle,
      @NonNull TextView tvFwVersion, @NonNull TextView tvInkBlack, @NonNull TextView tvInkCyan,
      @NonNull TextView tvInkMagenta, @NonNull TextView tvInkYellow, @NonNull TextView tvSet,
      @NonNull TextView tvSuppliesInfo) {
    // Plain assignments only; no view is touched here, so all validation must already have
    // happened in bind.
    this.rootView = rootView;
    this.functionListLayout = functionListLayout;
    this.inkBlackLayout = inkBlackLayout;
    this.inkCyanLayout = inkCyanLayout;
    this.inkLayout = inkLayout;
    this.inkMagentaLayout = inkMagentaLayout;
    this.inkYellowLayout = inkYellowLayout;
    this.ivDeviceAboutArrow = ivDeviceAboutArrow;
    this.ivDeviceDeleteArrow = ivDeviceDeleteArrow;
    this.ivDeviceNameArrow = ivDeviceNameArrow;
    this.ivDeviceOwner = ivDeviceOwner;
    this.ivDeviceShareArrow = ivDeviceShareArrow;
    this.ivFwversionArrow = ivFwversionArrow;
    this.ivFwversionLoading = ivFwversionLoading;
    this.ivInkBlackArrow = ivInkBlackArrow;
    this.ivInkBlackLoading = ivInkBlackLoading;
    this.ivInkCyanArrow = ivInkCyanArrow;
    this.ivInkCyanLoading = ivInkCyanLoading;
    this.ivInkMagentaArrow = ivInkMagentaArrow;
    this.ivInkMagentaLoading = ivInkMagentaLoading;
    this.ivInkYellowArrow = ivInkYellowArrow;
    this.ivInkYellowLoading = ivInkYellowLoading;
    this.ivPointBlack = ivPointBlack;
    this.ivPointCyan = ivPointCyan;
    this.ivPointFwVersion = ivPointFwVersion;
    this.ivPointMagenta = ivPointMagenta;
    this.ivPointYellow = ivPointYellow;
    this.ivQualityArrow = ivQualityArrow;
    this.layoutDeviceAbout = layoutDeviceAbout;
    this.layoutDeviceDelete = layoutDeviceDelete;
    this.layoutDeviceName = layoutDeviceName;
    this.layoutDeviceShare = layoutDeviceShare;
    this.layoutFwVersion = layoutFwVersion;
    this.layoutQuality = layoutQuality;
    this.tvDeviceDelete = tvDeviceDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
    this.tvFwVersion = tvFwVersion;
    this.tvInkBlack = tvInkBlack;
    this.tvInkCyan = tvInkCyan;
    this.tvInkMagenta = tvInkMagenta;
    this.tvInkYellow = tvInkYellow;
    this.tvSet = tvSet;
    this.tvSuppliesInfo = tvSuppliesInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailModuleLayoutRosemaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleLayoutRosemaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; passing parent still lets its layout params be applied to that root.
    View root = inflater.inflate(R.layout.device_detail_module_layout_rosemary, parent, false);
    // Attaching is done by hand after inflation so root stays the layout's own view; the parent is
    // dereferenced here, so a non-null parent is needed whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so they share bind's missing-view check.
    return bind(root);
  }

  @NonNull
  public static DeviceDetailModuleLayoutRosemaryBinding bind(@NonNull View rootView) {
    // The id is declared outside the labelled block, so after a break it still holds the id that
    // failed and can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // throw; a full successful pass never reaches the code after the block.
    missingId: {
      id = R.id.function_list_layout;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view with that id exists; that null is what triggers the break.
      LinearLayout functionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionListLayout == null) {
        break missingId;
      }

      id = R.id.ink_black_layout;
      RelativeLayout inkBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (inkBlackLayout == null) {
        break missingId;
      }

      id = R.id.ink_cyan_layout;
      RelativeLayout inkCyanLayout = ViewBindings.findChildViewById(rootView, id);
      if (inkCyanLayout == null) {
        break missingId;
      }

      id = R.id.ink_layout;
      LinearLayout inkLayout = ViewBindings.findChildViewById(rootView, id);
      if (inkLayout == null) {
        break missingId;
      }

      id = R.id.ink_magenta_layout;
      RelativeLayout inkMagentaLayout = ViewBindings.findChildViewById(rootView, id);
      if (inkMagentaLayout == null) {
        break missingId;
      }

      id = R.id.ink_yellow_layout;
      RelativeLayout inkYellowLayout = ViewBindings.findChildViewById(rootView, id);
      if (inkYellowLayout == null) {
        break missingId;
      }

      id = R.id.iv_device_about_arrow;
      ImageView ivDeviceAboutArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceAboutArrow == null) {
        break missingId;
      }

      id = R.id.iv_device_delete_arrow;
      ImageView ivDeviceDeleteArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceDeleteArrow == null) {
        break missingId;
      }

      id = R.id.iv_device_name_arrow;
      ImageView ivDeviceNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNameArrow == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss, so if several ids are absent
      // only the earliest one in this sequence is reported.
      id = R.id.iv_device_owner;
      ImageView ivDeviceOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceOwner == null) {
        break missingId;
      }

      id = R.id.iv_device_share_arrow;
      ImageView ivDeviceShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceShareArrow == null) {
        break missingId;
      }

      id = R.id.iv_fwversion_arrow;
      ImageView ivFwversionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFwversionArrow == null) {
        break missingId;
      }

      id = R.id.iv_fwversion_loading;
      ImageView ivFwversionLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivFwversionLoading == null) {
        break missingId;
      }

      id = R.id.iv_ink_black_arrow;
      ImageView ivInkBlackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInkBlackArrow == null) {
        break missingId;
      }

      id = R.id.iv_ink_black_loading;
      ImageView ivInkBlackLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivInkBlackLoading == null) {
        break missingId;
      }

      id = R.id.iv_ink_cyan_arrow;
      ImageView ivInkCyanArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInkCyanArrow == null) {
        break missingId;
      }

      id = R.id.iv_ink_cyan_loading;
      ImageView ivInkCyanLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivInkCyanLoading == null) {
        break missingId;
      }

      id = R.id.iv_ink_magenta_arrow;
      ImageView ivInkMagentaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInkMagentaArrow == null) {
        break missingId;
      }

      id = R.id.iv_ink_magenta_loading;
      ImageView ivInkMagentaLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivInkMagentaLoading == null) {
        break missingId;
      }

      id = R.id.iv_ink_yellow_arrow;
      ImageView ivInkYellowArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInkYellowArrow == null) {
        break missingId;
      }

      id = R.id.iv_ink_yellow_loading;
      ImageView ivInkYellowLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivInkYellowLoading == null) {
        break missingId;
      }

      // The point images are required just like the others; a layout variant without them fails
      // here instead of yielding a partly filled binding.
      id = R.id.iv_point_black;
      ImageView ivPointBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivPointBlack == null) {
        break missingId;
      }

      id = R.id.iv_point_cyan;
      ImageView ivPointCyan = ViewBindings.findChildViewById(rootView, id);
      if (ivPointCyan == null) {
        break missingId;
      }

      id = R.id.iv_point_fw_version;
      ImageView ivPointFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivPointFwVersion == null) {
        break missingId;
      }

      id = R.id.iv_point_magenta;
      ImageView ivPointMagenta = ViewBindings.findChildViewById(rootView, id);
      if (ivPointMagenta == null) {
        break missingId;
      }

      id = R.id.iv_point_yellow;
      ImageView ivPointYellow = ViewBindings.findChildViewById(rootView, id);
      if (ivPointYellow == null) {
        break missingId;
      }

      id = R.id.iv_quality_arrow;
      ImageView ivQualityArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivQualityArrow == null) {
        break missingId;
      }

      // The six clickable rows are fetched as RelativeLayout; if a view with that id has a
      // different class, the generic return type leads to a ClassCastException instead of a break.
      id = R.id.layout_device_about;
      RelativeLayout layoutDeviceAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceAbout == null) {
        break missingId;
      }

      id = R.id.layout_device_delete;
      RelativeLayout layoutDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceDelete == null) {
        break missingId;
      }

      id = R.id.layout_device_name;
      RelativeLayout layoutDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceName == null) {
        break missingId;
      }

      id = R.id.layout_device_share;
      RelativeLayout layoutDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceShare == null) {
        break missingId;
      }

      id = R.id.layout_fw_version;
      RelativeLayout layoutFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFwVersion == null) {
        break missingId;
      }

      id = R.id.layout_quality;
      RelativeLayout layoutQuality = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuality == null) {
        break missingId;
      }

      id = R.id.tv_device_delete;
      TextView tvDeviceDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_name_title;
      TextView tvDeviceNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_fw_version;
      TextView tvFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVersion == null) {
        break missingId;
      }

      id = R.id.tv_ink_black;
      TextView tvInkBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvInkBlack == null) {
        break missingId;
      }

      id = R.id.tv_ink_cyan;
      TextView tvInkCyan = ViewBindings.findChildViewById(rootView, id);
      if (tvInkCyan == null) {
        break missingId;
      }

      id = R.id.tv_ink_magenta;
      TextView tvInkMagenta = ViewBindings.findChildViewById(rootView, id);
      if (tvInkMagenta == null) {
        break missingId;
      }

      id = R.id.tv_ink_yellow;
      TextView tvInkYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvInkYellow == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      // This is the last check; reaching the next statement means all 43 lookups returned non-null
      // views.
      id = R.id.tv_supplies_info;
      TextView tvSuppliesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSuppliesInfo == null) {
        break missingId;
      }

      // The cast here is the only place rootView's type is enforced; the arguments mirror the
      // constructor's parameter order one for one.
      return new DeviceDetailModuleLayoutRosemaryBinding((LinearLayout) rootView,
          functionListLayout, inkBlackLayout, inkCyanLayout, inkLayout, inkMagentaLayout,
          inkYellowLayout, ivDeviceAboutArrow, ivDeviceDeleteArrow, ivDeviceNameArrow, ivDeviceOwner,
          ivDeviceShareArrow, ivFwversionArrow, ivFwversionLoading, ivInkBlackArrow,
          ivInkBlackLoading, ivInkCyanArrow, ivInkCyanLoading, ivInkMagentaArrow,
          ivInkMagentaLoading, ivInkYellowArrow, ivInkYellowLoading, ivPointBlack, ivPointCyan,
          ivPointFwVersion, ivPointMagenta, ivPointYellow, ivQualityArrow, layoutDeviceAbout,
          layoutDeviceDelete, layoutDeviceName, layoutDeviceShare, layoutFwVersion, layoutQuality,
          tvDeviceDelete, tvDeviceName, tvDeviceNameTitle, tvFwVersion, tvInkBlack, tvInkCyan,
          tvInkMagenta, tvInkYellow, tvSet, tvSuppliesInfo);
    }
    // Worked case: if R.id.ink_cyan_layout is missing, id still holds that value, and
    // getResourceName yields a package:id/ink_cyan_layout string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with a readable message rather than returning null, so
    // callers never have to null-check the binding itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

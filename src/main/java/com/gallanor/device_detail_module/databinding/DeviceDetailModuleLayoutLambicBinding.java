/*
 * Ties the children of the device_detail_module_layout_lambic layout to typed, final fields, so
 * callers reach each view without repeated ID lookups. Entry is through inflate, which builds the
 * view tree and hands its root to bind, or through bind directly on a tree that is already
 * inflated. bind finds all 29 required children under the root, and only when every one is present
 * does it call the private constructor. The constructor stores them as fields. Nothing is mutable
 * after that point, and getRoot returns the same LinearLayout that bind received.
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

public final class DeviceDetailModuleLayoutLambicBinding implements ViewBinding {
  /**
   * Holds the exact view that bind was given, cast to LinearLayout, so a root of any other class
   * fails in bind with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout functionListLayout;

  /**
   * Each field's type comes from the variable it is assigned from in bind. If the layout gives
   * this ID to a view that is not a RelativeLayout, the unchecked generic result fails its cast
   * there.
   */
  @NonNull
  public final RelativeLayout inkCyanLayout;

  @NonNull
  public final LinearLayout inkLayout;

  @NonNull
  public final ImageView ivDeviceAboutArrow;

  @NonNull
  public final ImageView ivDeviceDeleteArrow;

  @NonNull
  public final ImageView ivDeviceNameArrow;

  @NonNull
  public final ImageView ivDeviceWifidirectArrow;

  @NonNull
  public final ImageView ivFwversionArrow;

  /**
   * The loading and arrow images sit beside their rows as separate fields, so one may be shown or
   * hidden without a lookup. Each is still required, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final ImageView ivFwversionLoading;

  @NonNull
  public final ImageView ivInkCyanArrow;

  @NonNull
  public final ImageView ivInkCyanLoading;

  @NonNull
  public final ImageView ivPointCyanLife;

  @NonNull
  public final ImageView ivPointFwVersion;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivWifidirectLoading;

  @NonNull
  public final RelativeLayout layoutDeviceAbout;

  @NonNull
  public final RelativeLayout layoutDeviceDelete;

  @NonNull
  public final RelativeLayout layoutDeviceName;

  @NonNull
  public final RelativeLayout layoutDeviceWifidirect;

  @NonNull
  public final RelativeLayout layoutFwVersion;

  @NonNull
  public final TextView tvDeviceDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceNameTitle;

  @NonNull
  public final TextView tvDeviceWifidirect;

  @NonNull
  public final TextView tvFwVersion;

  @NonNull
  public final TextView tvInkCyan;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvSuppliesInfo;

  @NonNull
  public final TextView tvWifidirect;

  /**
   * Private, so bind is the only way to build an instance, and it passes only references it has
   * already checked for null.
   */
  private DeviceDetailModuleLayoutLambicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout functionListLayout, @NonNull RelativeLayout inkCyanLayout,
      @NonNull LinearLayout inkLayout, @NonNull ImageView ivDeviceAboutArrow,
      @NonNull ImageView ivDeviceDeleteArrow, @NonNull ImageView ivDeviceNameArrow,
      @NonNull ImageView ivDeviceWifidirectArrow, @NonNull ImageView ivFwversionArrow,
      @NonNull ImageView ivFwversionLoading, @NonNull ImageView ivInkCyanArrow,
      @NonNull ImageView ivInkCyanLoading, @NonNull ImageView ivPointCyanLife,
      @NonNull ImageView ivPointFwVersion, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivWifidirectLoading, @NonNull RelativeLayout layoutDeviceAbout,
      @NonNull RelativeLayout layoutDeviceDelete, @NonNull RelativeLayout layoutDeviceName,
      @NonNull RelativeLayout layoutDeviceWifidirect, @NonNull RelativeLayout layoutFwVersion,
      @NonNull TextView tvDeviceDelete, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceNameTitle, @NonNull TextView tvDeviceWifidirect,
      @NonNull TextView tvFwVersion, @NonNull TextView tvInkCyan, @NonNull TextView tvSet,
      @NonNull TextView tvSuppliesInfo, @NonNull TextView tvWifidirect) {
    // These lines store references rather than copies, so each field aliases the live view in the
    // hierarchy under rootView. Changes made through a field show on screen.
    this.rootView = rootView;
    this.functionListLayout = functionListLayout;
    this.inkCyanLayout = inkCyanLayout;
    this.inkLayout = inkLayout;
    this.ivDeviceAboutArrow = ivDeviceAboutArrow;
    this.ivDeviceDeleteArrow = ivDeviceDeleteArrow;
    this.ivDeviceNameArrow = ivDeviceNameArrow;
    this.ivDeviceWifidirectArrow = ivDeviceWifidirectArrow;
    this.ivFwversionArrow = ivFwversionArrow;
    this.ivFwversionLoading = ivFwversionLoading;
    this.ivInkCyanArrow = ivInkCyanArrow;
    this.ivInkCyanLoading = ivInkCyanLoading;
    this.ivPointCyanLife = ivPointCyanLife;
    this.ivPointFwVersion = ivPointFwVersion;
    this.ivQuestion = ivQuestion;
    this.ivWifidirectLoading = ivWifidirectLoading;
    this.layoutDeviceAbout = layoutDeviceAbout;
    this.layoutDeviceDelete = layoutDeviceDelete;
    this.layoutDeviceName = layoutDeviceName;
    this.layoutDeviceWifidirect = layoutDeviceWifidirect;
    this.layoutFwVersion = layoutFwVersion;
    this.tvDeviceDelete = tvDeviceDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceNameTitle = tvDeviceNameTitle;
    this.tvDeviceWifidirect = tvDeviceWifidirect;
    this.tvFwVersion = tvFwVersion;
    this.tvInkCyan = tvInkCyan;
    this.tvSet = tvSet;
    this.tvSuppliesInfo = tvSuppliesInfo;
    this.tvWifidirect = tvWifidirect;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is detached. LayoutInflater then creates no
   * layout params for the root from a parent, and the caller must supply them when it adds the
   * view.
   */
  @NonNull
  public static DeviceDetailModuleLayoutLambicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailModuleLayoutLambicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater.inflate returns
    // the parent rather than the layout's own root. bind needs the LinearLayout root itself.
    View root = inflater.inflate(R.layout.device_detail_module_layout_lambic, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is then called on it
    // directly. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child is reported even though the view is already added
    // to the parent.
    return bind(root);
  }

  /**
   * Takes any View but treats it as the layout's root. Each lookup below searches beneath that
   * view, and the final cast requires the view itself to be a LinearLayout.
   */
  @NonNull
  public static DeviceDetailModuleLayoutLambicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each break skips the return and lands on the throw with id still holding the
    // ID that just failed. No partly filled binding ever escapes.
    missingId: {
      // id is set before each lookup rather than after it, so a failed lookup leaves the right
      // value for the error. For example, if ink_layout is absent, the first two lookups pass, id
      // becomes R.id.ink_layout, the null check breaks, and the message names ink_layout.
      id = R.id.function_list_layout;
      LinearLayout functionListLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionListLayout == null) {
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

      id = R.id.iv_device_wifidirect_arrow;
      ImageView ivDeviceWifidirectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceWifidirectArrow == null) {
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

      // Lookups run in a fixed order, so when several IDs are missing, only the earliest in this
      // sequence is reported. Fixing it may reveal the next one.
      id = R.id.iv_point_cyan_life;
      ImageView ivPointCyanLife = ViewBindings.findChildViewById(rootView, id);
      if (ivPointCyanLife == null) {
        break missingId;
      }

      id = R.id.iv_point_fw_version;
      ImageView ivPointFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivPointFwVersion == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.iv_wifidirect_loading;
      ImageView ivWifidirectLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivWifidirectLoading == null) {
        break missingId;
      }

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

      id = R.id.layout_device_wifidirect;
      RelativeLayout layoutDeviceWifidirect = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceWifidirect == null) {
        break missingId;
      }

      id = R.id.layout_fw_version;
      RelativeLayout layoutFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFwVersion == null) {
        break missingId;
      }

      // The text views are required like the layouts and images above. A layout variant without,
      // say, a delete label fails here, not later at the first use of tvDeviceDelete.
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

      id = R.id.tv_device_wifidirect;
      TextView tvDeviceWifidirect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWifidirect == null) {
        break missingId;
      }

      id = R.id.tv_fw_version;
      TextView tvFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVersion == null) {
        break missingId;
      }

      id = R.id.tv_ink_cyan;
      TextView tvInkCyan = ViewBindings.findChildViewById(rootView, id);
      if (tvInkCyan == null) {
        break missingId;
      }

      id = R.id.tv_set;
      TextView tvSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tv_supplies_info;
      TextView tvSuppliesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSuppliesInfo == null) {
        break missingId;
      }

      id = R.id.tv_wifidirect;
      TextView tvWifidirect = ViewBindings.findChildViewById(rootView, id);
      if (tvWifidirect == null) {
        break missingId;
      }

      // This point is reached only when all 29 lookups returned non-null. The cast of rootView is
      // the last check, and it throws ClassCastException for a non-LinearLayout root.
      return new DeviceDetailModuleLayoutLambicBinding((LinearLayout) rootView, functionListLayout,
          inkCyanLayout, inkLayout, ivDeviceAboutArrow, ivDeviceDeleteArrow, ivDeviceNameArrow,
          ivDeviceWifidirectArrow, ivFwversionArrow, ivFwversionLoading, ivInkCyanArrow,
          ivInkCyanLoading, ivPointCyanLife, ivPointFwVersion, ivQuestion, ivWifidirectLoading,
          layoutDeviceAbout, layoutDeviceDelete, layoutDeviceName, layoutDeviceWifidirect,
          layoutFwVersion, tvDeviceDelete, tvDeviceName, tvDeviceNameTitle, tvDeviceWifidirect,
          tvFwVersion, tvInkCyan, tvSet, tvSuppliesInfo, tvWifidirect);
    }
    // Turns the numeric ID into its full resource name (package, type and entry), so the message
    // is readable rather than a bare integer. id always comes from R here, so the lookup has a
    // name to return.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws the unchecked NullPointerException, so callers need no throws clause. One missing
    // view ends binding outright instead of yielding null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

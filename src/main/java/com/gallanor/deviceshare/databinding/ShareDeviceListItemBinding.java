/*
 * Binds share_device_list_item, a RelativeLayout row, to a typed object holding a device icon, an
 * info LinearLayout, two further ImageViews, a Button, a SlideLayout and two TextViews. Every
 * field except the root is found by id lookup, eight in all, so a missing view under any of those
 * ids makes bind throw. inflate builds the tree and calls bind. bind checks the views in a fixed
 * order and reports the first one absent.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.d.lib.slidelayout.SlideLayout;
import com.gallanor.deviceshare.R;

public final class ShareDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView shareDelete;

  @NonNull
  public final Button shareStatus;

  /**
   * Typed as SlideLayout from the com.d.lib.slidelayout library. findChildViewById takes its
   * return type from the assignment in bind, so a view under id slideLayout of another class fails
   * there with ClassCastException.
   */
  @NonNull
  public final SlideLayout slideLayout;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceSuffix;

  private ShareDeviceListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull LinearLayout llDeviceInfo,
      @NonNull ImageView rightArrow, @NonNull ImageView shareDelete,
      @NonNull Button shareStatus, @NonNull SlideLayout slideLayout,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceSuffix) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.llDeviceInfo = llDeviceInfo;
    this.rightArrow = rightArrow;
    this.shareDelete = shareDelete;
    this.shareStatus = shareStatus;
    this.slideLayout = slideLayout;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceSuffix = tvDeviceSuffix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since the true branch calls addView on
    // it.
    View root = inflater.inflate(R.layout.share_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDeviceListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // There are eight lookups, in the order device_icon, ll_device_info, right_arrow,
    // share_delete, share_status, slideLayout, tv_device_name, tv_device_suffix. Each sets id
    // first. If only share_status is missing, the exception names share_status after four lookups
    // succeed, and none after it run.
    missingId: {
      id = R.id.device_icon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.ll_device_info;
      LinearLayout llDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.share_delete;
      ImageView shareDelete = ViewBindings.findChildViewById(rootView, id);
      if (shareDelete == null) {
        break missingId;
      }

      id = R.id.share_status;
      Button shareStatus = ViewBindings.findChildViewById(rootView, id);
      if (shareStatus == null) {
        break missingId;
      }

      id = R.id.slideLayout;
      SlideLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_suffix;
      TextView tvDeviceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSuffix == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null views, which keeps
      // every @NonNull field true. The root is cast rather than looked up.
      return new ShareDeviceListItemBinding((RelativeLayout) rootView, deviceIcon, llDeviceInfo,
          rightArrow, shareDelete, shareStatus, slideLayout, tvDeviceName, tvDeviceSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

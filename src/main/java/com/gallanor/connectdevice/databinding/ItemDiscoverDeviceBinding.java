/*
 * Binds the item_discover_device layout, a LinearLayout row with a logo and three TextViews: the
 * device, its MAC and a count shown in tv_more_num. inflate builds the row, optionally attaches
 * it, and defers to bind. bind resolves the four ids in a fixed order and stops at the first one
 * missing. A binding therefore always holds four non-null child views plus the root.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class ItemDiscoverDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvMoreNum;

  private ItemDiscoverDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceLogo,
      @NonNull TextView tvDevice, @NonNull TextView tvDeviceMac, @NonNull TextView tvMoreNum) {
    this.rootView = rootView;
    this.ivDeviceLogo = ivDeviceLogo;
    this.tvDevice = tvDevice;
    this.tvDeviceMac = tvDeviceMac;
    this.tvMoreNum = tvMoreNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; addView does it only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_discover_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The ids iv_device_logo and tv_device_mac are the same ones used by ItemAllDeviceBinding
      // and ItemDiscoverDeviceJiyinBinding, but each binding looks them up only under its own
      // root.
      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      // tv_device is checked before tv_device_mac, so if both are missing, the error names
      // tv_device.
      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      // tv_more_num is resolved last, so the message can name it only when the other three were
      // all found.
      id = R.id.tv_more_num;
      TextView tvMoreNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNum == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast.
      return new ItemDiscoverDeviceBinding((LinearLayout) rootView, ivDeviceLogo, tvDevice,
          tvDeviceMac, tvMoreNum);
    }
    // id holds the first missing child's id, which is turned into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_discover_device_jiyin layout, whose root is a ShadowLayout holding a logo image
 * and two TextViews for the device and its MAC. The inflate overloads build the view tree and pass
 * its root to bind. bind resolves iv_device_logo, tv_device and tv_device_mac in that order and
 * throws on the first one missing. It differs from ItemDiscoverDeviceBinding in its root type and
 * in having no tv_more_num view.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;
import com.lihang.ShadowLayout;

public final class ItemDiscoverDeviceJiyinBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout, so getRoot gives callers that class rather than a plain ViewGroup.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDeviceMac;

  private ItemDiscoverDeviceJiyinBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivDeviceLogo, @NonNull TextView tvDevice, @NonNull TextView tvDeviceMac) {
    this.rootView = rootView;
    this.ivDeviceLogo = ivDeviceLogo;
    this.tvDevice = tvDevice;
    this.tvDeviceMac = tvDeviceMac;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverDeviceJiyinBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverDeviceJiyinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the ShadowLayout root; attaching happens
    // only via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_discover_device_jiyin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverDeviceJiyinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // If iv_device_logo is missing, id stays at its value and the two TextView lookups are
      // skipped.
      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      // Only reached once the logo and device views are found, so a missing MAC view is reported
      // under tv_device_mac.
      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShadowLayout; a different root throws
      // ClassCastException.
      return new ItemDiscoverDeviceJiyinBinding((ShadowLayout) rootView, ivDeviceLogo, tvDevice,
          tvDeviceMac);
    }
    // id is the id of whichever of the three lookups first returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

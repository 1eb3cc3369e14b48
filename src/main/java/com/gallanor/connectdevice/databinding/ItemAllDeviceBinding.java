/*
 * Binds the item_all_device layout, a LinearLayout row holding a logo image and two TextViews, one
 * for the device MAC and one for its name. inflate builds the row, attaching it to a parent only
 * on request, and passes the root to bind. bind looks up iv_device_logo, tv_device_mac and
 * tv_device_name in that order and stops at the first one missing. The finished binding keeps the
 * root and the three views for the code that fills the row.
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

public final class ItemAllDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  private ItemAllDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceLogo,
      @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceLogo = ivDeviceLogo;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Used without a parent, the row gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a caller that wants the row sized by a container passes that
    // container as parent with attachToParent false, and attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_all_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both the logo and the MAC view are
      // missing, only iv_device_logo is named.
      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      // This lookup runs only after the logo and MAC views were found.
      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ItemAllDeviceBinding((LinearLayout) rootView, ivDeviceLogo, tvDeviceMac,
          tvDeviceName);
    }
    // id holds the first id whose lookup failed, which getResourceName turns into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

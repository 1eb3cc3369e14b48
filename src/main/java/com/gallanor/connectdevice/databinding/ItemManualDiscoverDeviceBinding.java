/*
 * Binds the manual-discovery device item, whose root is a ShadowLayout, to its logo image and its
 * device-name label. inflate loads the item layout and hands it to bind, which looks up both
 * children by id and throws a NullPointerException carrying the resource name of whichever one is
 * absent.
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

public final class ItemManualDiscoverDeviceBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView ivModelLogo;

  @NonNull
  public final TextView tvDeviceName;

  private ItemManualDiscoverDeviceBinding(@NonNull ShadowLayout rootView,
      @NonNull ImageView ivModelLogo, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivModelLogo = ivModelLogo;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManualDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManualDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while the parent still supplies
    // layout params; addView follows only when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_manual_discover_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManualDiscoverDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Leaving this labeled block early skips the constructor and reaches the throw with id still
    // holding the failed lookup, for example tv_device_name when the logo was found but the label
    // was not.
    missingId: {
      id = R.id.iv_model_logo;
      ImageView ivModelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivModelLogo == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ShadowLayout.
      return new ItemManualDiscoverDeviceBinding((ShadowLayout) rootView, ivModelLogo,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five views of one device list row, two images and three texts, under a
 * LinearLayout root. Both inflate overloads end in bind. bind finds each child by ID in a fixed
 * order and either returns a binding holding all of them or throws, naming the first ID it could
 * not find.
 */
package com.gallanor.common.databinding;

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

import com.gallanor.common.R;

public final class ItemDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDeviceLogo;

  @NonNull
  public final ImageView ivDeviceState;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceOwnership;

  @NonNull
  public final TextView tvDeviceState;

  /**
   * Private, so bind is the only way to build one, and only once all five views have been found.
   */
  private ItemDeviceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDeviceLogo,
      @NonNull ImageView ivDeviceState, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceOwnership, @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivDeviceState = ivDeviceState;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOwnership = tvDeviceOwnership;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the row's outer LinearLayout, which is what a list adapter attaches as the item
    // view.
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent's layout params still apply. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labelled block leaves id
    // naming the missing view.
    missingId: {
      id = R.id.iv_device_logo;
      ImageView ivDeviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceLogo == null) {
        break missingId;
      }

      id = R.id.iv_device_state;
      ImageView ivDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_ownership;
      TextView tvDeviceOwnership = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceOwnership == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceState == null) {
        break missingId;
      }

      // Succeeds only if the root view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemDeviceListBinding((LinearLayout) rootView, ivDeviceLogo, ivDeviceState,
          tvDeviceName, tvDeviceOwnership, tvDeviceState);
    }
    // If tv_device_name is absent, the first two lookups succeed, id is left at
    // R.id.tv_device_name, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed view binding for the item_device_list row layout, holding its LinearLayout root plus three
 * ImageViews (current-device arrow, logo, state) and three TextViews (name, ownership, state).
 * inflate always goes through bind, which looks up each of the six IDs and throws with the
 * resource name of the first one missing, so every field is non-null once constructed.
 */
package com.gallanor.devicemanager.databinding;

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

import com.gallanor.devicemanager.R;

public final class ItemDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurrentDeviceArrow;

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

  private ItemDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCurrentDeviceArrow, @NonNull ImageView ivDeviceLogo,
      @NonNull ImageView ivDeviceState, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceOwnership, @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.ivCurrentDeviceArrow = ivCurrentDeviceArrow;
    this.ivDeviceLogo = ivDeviceLogo;
    this.ivDeviceState = ivDeviceState;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceOwnership = tvDeviceOwnership;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row root's layout parameters are not resolved against a RecyclerView
    // or any other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflate returns the row root; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: arrow, logo, state image, name, ownership, state text. id tracks
    // the current one, so the thrown message names the first missing view.
    missingId: {
      id = R.id.iv_current_device_arrow;
      ImageView ivCurrentDeviceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentDeviceArrow == null) {
        break missingId;
      }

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

      // The cast requires rootView to be this layout's LinearLayout root.
      return new ItemDeviceListBinding((LinearLayout) rootView, ivCurrentDeviceArrow, ivDeviceLogo,
          ivDeviceState, tvDeviceName, tvDeviceOwnership, tvDeviceState);
    }
    // getResourceName yields the package:type/entry form, so a missing name view would be reported
    // as its package:id/tv_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

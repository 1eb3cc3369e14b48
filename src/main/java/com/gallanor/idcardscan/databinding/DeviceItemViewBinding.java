/*
 * Binds the icon, name and description views of the device item layout to typed fields under a
 * LinearLayout root. inflate builds the view tree and hands it to bind, while bind alone can wrap
 * an existing view. The three lookups run in a fixed order and the first failure aborts with the
 * missing id's name, so a returned instance never holds a null field.
 */
package com.gallanor.idcardscan.databinding;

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

import com.gallanor.idcardscan.R;

public final class DeviceItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceDescriptionView;

  @NonNull
  public final ImageView deviceIconView;

  @NonNull
  public final TextView deviceNameView;

  private DeviceItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceDescriptionView, @NonNull ImageView deviceIconView,
      @NonNull TextView deviceNameView) {
    this.rootView = rootView;
    this.deviceDescriptionView = deviceDescriptionView;
    this.deviceIconView = deviceIconView;
    this.deviceNameView = deviceNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets the parent size the
    // layout params either way. Requesting attachment with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // The lookup order device_description_view, device_icon_view, device_name_view decides which
    // id the error names when several are absent.
    missingId: {
      id = R.id.device_description_view;
      TextView deviceDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (deviceDescriptionView == null) {
        break missingId;
      }

      id = R.id.device_icon_view;
      // The generic lookup is cast to ImageView at this assignment, so a view of another type
      // under this id throws ClassCastException rather than returning null.
      ImageView deviceIconView = ViewBindings.findChildViewById(rootView, id);
      if (deviceIconView == null) {
        break missingId;
      }

      id = R.id.device_name_view;
      TextView deviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameView == null) {
        break missingId;
      }

      return new DeviceItemViewBinding((LinearLayout) rootView, deviceDescriptionView,
          deviceIconView, deviceNameView);
    }
    // The resource name, for example "com.gallanor.idcardscan:id/device_icon_view", is what
    // identifies the absent view in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty-state layout for device discovery, a LinearLayout whose only tracked child is a
 * helper text label. inflate loads the layout and passes it to bind, which returns the binding
 * only when that label is found and otherwise throws a NullPointerException naming its id.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class LayoutDiscoverDeviceEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiscoverHelper;

  private LayoutDiscoverDeviceEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDiscoverHelper) {
    this.rootView = rootView;
    this.tvDiscoverHelper = tvDiscoverHelper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view detached with no parent, so its layout params come
    // only from the layout's own root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discover_device_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverDeviceEmptyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // With a single required child, the only id the failure message can name is
    // tv_discover_helper.
    missingId: {
      id = R.id.tv_discover_helper;
      TextView tvDiscoverHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverHelper == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDiscoverDeviceEmptyBinding((LinearLayout) rootView, tvDiscoverHelper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

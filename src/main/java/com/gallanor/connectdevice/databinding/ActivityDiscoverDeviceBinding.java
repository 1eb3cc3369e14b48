/*
 * Binds the discover device layout, a LinearLayout root with a single RecyclerView child held in
 * rvDeviceModelList. Both inflate overloads create the root from that layout and pass it to bind,
 * which fails if the list is absent.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class ActivityDiscoverDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeviceModelList;

  private ActivityDiscoverDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeviceModelList) {
    this.rootView = rootView;
    this.rvDeviceModelList = rvDeviceModelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so that parent only supplies layout params during inflation. An
    // attachToParent of true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_discover_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_device_model_list;
      RecyclerView rvDeviceModelList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceModelList == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityDiscoverDeviceBinding((LinearLayout) rootView, rvDeviceModelList);
    }
    // Reached only when the single RecyclerView lookup breaks out, so the message names the
    // rv_device_model_list resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_all_device layout to a typed holder for its one required RecyclerView. Both
 * inflate overloads build the view tree and pass its root to bind, so views are looked up and
 * checked only in bind. bind either returns a complete binding or throws, so callers never get a
 * binding with a null view.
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

public final class FragmentAllDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAllDevice;

  private FragmentAllDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvAllDevice) {
    this.rootView = rootView;
    this.rvAllDevice = rvAllDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the inflater returns the layout's own root; if
    // attaching is requested, addView does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_all_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_all_device;
      RecyclerView rvAllDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvAllDevice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAllDeviceBinding((LinearLayout) rootView, rvAllDevice);
    }
    // Reached only after a lookup found nothing; id still holds that lookup's id, so the message
    // names rv_all_device by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

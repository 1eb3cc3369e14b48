/*
 * Binds the fragment_discover_device layout to a holder for an image, two linear layouts and two
 * RecyclerViews. inflate builds the tree unattached, optionally adds it to a parent, then passes
 * the root to bind. bind finds each required view by id in a fixed order, and the first one
 * missing stops the lookups and raises an exception. A binding is only built once all five views
 * are found.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class FragmentDiscoverDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDiscovering;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llSwitchSpace;

  @NonNull
  public final RecyclerView rvDeviceModelList;

  @NonNull
  public final RecyclerView rvDiscoverDevice;

  private FragmentDiscoverDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDiscovering, @NonNull LinearLayout llLoading,
      @NonNull LinearLayout llSwitchSpace, @NonNull RecyclerView rvDeviceModelList,
      @NonNull RecyclerView rvDiscoverDevice) {
    this.rootView = rootView;
    this.ivDiscovering = ivDiscovering;
    this.llLoading = llLoading;
    this.llSwitchSpace = llSwitchSpace;
    this.rvDeviceModelList = rvDeviceModelList;
    this.rvDiscoverDevice = rvDiscoverDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, addView attaches the root,
    // so parent must not be null.
    View root = inflater.inflate(R.layout.fragment_discover_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // If iv_discovering is missing, the lookup stops here with id still set to it, and the
      // ll_loading, ll_switch_space and both RecyclerView lookups never run.
      id = R.id.iv_discovering;
      ImageView ivDiscovering = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscovering == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_switch_space;
      LinearLayout llSwitchSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchSpace == null) {
        break missingId;
      }

      // The two RecyclerViews are distinct children with separate ids; a layout that holds only
      // one of them fails here or at the next lookup.
      id = R.id.rv_device_model_list;
      RecyclerView rvDeviceModelList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceModelList == null) {
        break missingId;
      }

      id = R.id.rv_discover_device;
      RecyclerView rvDiscoverDevice = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscoverDevice == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; it is stored apart from the five
      // child views.
      return new FragmentDiscoverDeviceBinding((LinearLayout) rootView, ivDiscovering, llLoading,
          llSwitchSpace, rvDeviceModelList, rvDiscoverDevice);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fragment_device_share layout, which exposes one RecyclerView of
 * devices under a LinearLayout root. inflate creates the tree and hands it to bind, and bind
 * resolves that single required id, either returning the binding or throwing with the id's
 * resource name.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class FragmentDeviceShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView shareDeviceList;

  private FragmentDeviceShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView shareDeviceList) {
    this.rootView = rootView;
    this.shareDeviceList = shareDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back for bind; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceShareBinding bind(@NonNull View rootView) {
    // A single required view needs only one check, so no labeled block is used to track which id
    // is missing.
    int id = R.id.share_device_list;
    RecyclerView shareDeviceList = ViewBindings.findChildViewById(rootView, id);
    if (shareDeviceList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new FragmentDeviceShareBinding((LinearLayout) rootView, shareDeviceList);
  }
}

/*
 * Binds the include_device_networking_success layout to a holder for its one required TextView,
 * btn_success_next. The inflate overloads build the view tree and route its root through bind.
 * bind looks up that single view and either returns a binding holding the root and the TextView or
 * throws a NullPointerException naming the missing id.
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

public final class IncludeDeviceNetworkingSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSuccessNext;

  private IncludeDeviceNetworkingSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSuccessNext) {
    this.rootView = rootView;
    this.btnSuccessNext = btnSuccessNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceNetworkingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceNetworkingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built unattached, so the returned view is this layout's root; if
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.include_device_networking_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceNetworkingSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_success_next;
      // The view found under btn_success_next has to be a TextView, or this assignment throws
      // ClassCastException.
      TextView btnSuccessNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSuccessNext == null) {
        break missingId;
      }

      // The root view must be a LinearLayout, since the cast here assumes it.
      return new IncludeDeviceNetworkingSuccessBinding((LinearLayout) rootView, btnSuccessNext);
    }
    // Reached only when btn_success_next was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

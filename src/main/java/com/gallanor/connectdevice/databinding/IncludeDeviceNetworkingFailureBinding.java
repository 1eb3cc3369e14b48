/*
 * Binds the include_device_networking_failure layout, which holds two required TextViews,
 * btn_again and tv_manual_add. inflate builds the tree without attaching it, attaches it on
 * request, and hands the root to bind. bind resolves the two ids in order and throws on the first
 * one missing, so a binding is only returned when both views are present.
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

public final class IncludeDeviceNetworkingFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgain;

  @NonNull
  public final TextView tvManualAdd;

  private IncludeDeviceNetworkingFailureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAgain, @NonNull TextView tvManualAdd) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.tvManualAdd = tvManualAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDeviceNetworkingFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached, and the LinearLayout root is used as
    // inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDeviceNetworkingFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; attaching goes through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_device_networking_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDeviceNetworkingFailureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_again;
      // The view found for btn_again only has to be a TextView, but a view of any other class
      // throws ClassCastException on this assignment.
      TextView btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      // This lookup runs only if btn_again was found, so id still names btn_again whenever that
      // view is missing.
      id = R.id.tv_manual_add;
      TextView tvManualAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAdd == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new IncludeDeviceNetworkingFailureBinding((LinearLayout) rootView, btnAgain,
          tvManualAdd);
    }
    // id is the id of the first lookup that returned null, turned into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the discover device help layout, which exposes only its LinearLayout root. No child views
 * are looked up, so bind cannot fail because of a missing id.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.connectdevice.R;

public final class ActivityDiscoverDeviceHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityDiscoverDeviceHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverDeviceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_discover_device_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverDeviceHelpBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here with
    // a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's shape; a root that is not a LinearLayout throws
    // ClassCastException.
    return new ActivityDiscoverDeviceHelpBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps a layout that exposes no child views, only its LinearLayout root, so bind performs no id
 * lookups at all.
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

public final class ActivityWifiNotFoundHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityWifiNotFoundHelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiNotFoundHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiNotFoundHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wifi_not_found_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiNotFoundHelpBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null root is rejected here by name. The cast below
    // would let null through into the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only check on the view's type is this cast, which throws ClassCastException for any root
    // that is not a LinearLayout.
    return new ActivityWifiNotFoundHelpBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the root of activity_install_help_wifi with no child fields. bind checks only that the
 * root is non-null and is a LinearLayout, so inflating and binding can fail only on inflation, a
 * null root or the cast.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.ginger.R;

public final class ActivityInstallHelpWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityInstallHelpWifiBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallHelpWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallHelpWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_install_help_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallHelpWifiBinding bind(@NonNull View rootView) {
    // Explicit check, because no child lookups run that would otherwise touch the root; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root that is not a LinearLayout throws ClassCastException.
    return new ActivityInstallHelpWifiBinding((LinearLayout) rootView);
  }
}

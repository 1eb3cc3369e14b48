/*
 * Binds the Wi-Fi install-help layout, which exposes no child views and only its LinearLayout
 * root. bind checks the root for null and wraps it, without looking up any ids.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.hcd.R;

import java.util.Objects;

public final class HcdActivityInstallHelpWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HcdActivityInstallHelpWifiBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityInstallHelpWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityInstallHelpWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater uses the parent only for layout params.
    View root = inflater.inflate(R.layout.hcd_activity_install_help_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityInstallHelpWifiBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    return new HcdActivityInstallHelpWifiBinding((LinearLayout) rootView);
  }
}

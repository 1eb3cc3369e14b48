/*
 * Gives typed access to a layout whose LinearLayout root holds one ConfigurationProgressView. Both
 * inflate overloads end in bind, which finds the progress view by id and returns a holder, or
 * throws an exception that names the missing id.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;
import com.gallanor.mires.widget.ConfigurationProgressView;

public final class ActivityWifiConfigurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfigurationProgressView progressView;

  private ActivityWifiConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull ConfigurationProgressView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wifi_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiConfigurationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.progress_view;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is absent. A null result sends control to the throw after the block.
      ConfigurationProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException rather than with the missing-view message.
      return new ActivityWifiConfigurationBinding((LinearLayout) rootView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout that holds a ClearableEditText and a completion text under a LinearLayout root.
 * Callers inflate a new tree or bind an existing one. bind finds cet_device_name and then
 * tv_complete, and creates the holder only when both exist. Otherwise it throws a
 * NullPointerException that names the first missing id.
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

import com.gallanor.circledialog.view.ClearableEditText;
import com.gallanor.connectdevice.R;

public final class EnterpriseActivityConnectDeviceCompletedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText cetDeviceName;

  @NonNull
  public final TextView tvComplete;

  private EnterpriseActivityConnectDeviceCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText cetDeviceName, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.cetDeviceName = cetDeviceName;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityConnectDeviceCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityConnectDeviceCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout params that fit parent, and the
    // root itself is returned. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.enterprise_activity_connect_device_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityConnectDeviceCompletedBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.cet_device_name;
      // The lookup's generic result is typed by this assignment, so a view of another class under
      // this id fails here with ClassCastException rather than with the missing-view message.
      ClearableEditText cetDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (cetDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      return new EnterpriseActivityConnectDeviceCompletedBinding((LinearLayout) rootView,
          cetDeviceName, tvComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a LinearLayout root and two RelativeLayout rows, rltDeleteWifi and
 * rltUpdatePass. Both inflate overloads end in bind, which looks up the two rows in order. It then
 * returns the holder, or throws an exception that names the first id it could not find.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class ActivityWifiSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rltDeleteWifi;

  @NonNull
  public final RelativeLayout rltUpdatePass;

  private ActivityWifiSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rltDeleteWifi, @NonNull RelativeLayout rltUpdatePass) {
    this.rootView = rootView;
    this.rltDeleteWifi = rltDeleteWifi;
    this.rltUpdatePass = rltUpdatePass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit
    // parent while returning the root itself. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.activity_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    missingId: {
      id = R.id.rlt_delete_wifi;
      RelativeLayout rltDeleteWifi = ViewBindings.findChildViewById(rootView, id);
      if (rltDeleteWifi == null) {
        break missingId;
      }

      // Reached only when rlt_delete_wifi was found. If this lookup fails, id now holds
      // rlt_update_pass, so that is the id named in the message.
      id = R.id.rlt_update_pass;
      RelativeLayout rltUpdatePass = ViewBindings.findChildViewById(rootView, id);
      if (rltUpdatePass == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after both
      // rows were found.
      return new ActivityWifiSettingBinding((LinearLayout) rootView, rltDeleteWifi, rltUpdatePass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds hcd_activity_connect_wifi_direct. inflate loads the layout, and bind checks that a
 * CheckBox, an ImageView and two TextViews exist under the LinearLayout root. The result exposes
 * them as public final fields. If any is missing, bind throws a NullPointerException naming the
 * first absent id.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdActivityConnectWifiDirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvGoToSystemSet;

  /**
   * Only bind constructs instances, after confirming each of the four views.
   */
  private HcdActivityConnectWifiDirectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbConfirm, @NonNull ImageView ivEmpty, @NonNull TextView tvConnectWifi,
      @NonNull TextView tvGoToSystemSet) {
    this.rootView = rootView;
    this.cbConfirm = cbConfirm;
    this.ivEmpty = ivEmpty;
    this.tvConnectWifi = tvConnectWifi;
    this.tvGoToSystemSet = tvGoToSystemSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityConnectWifiDirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityConnectWifiDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding by hand keeps root pointing at the layout root, which
    // bind searches and casts; true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hcd_activity_connect_wifi_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityConnectWifiDirectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run cb_confirm, iv_empty, tv_connect_wifi, tv_go_to_system_set in that order. If both
    // tv_connect_wifi and tv_go_to_system_set were absent, only tv_connect_wifi would be reported,
    // because the first break ends the search.
    missingId: {
      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi;
      TextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_go_to_system_set;
      TextView tvGoToSystemSet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSystemSet == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout.
      return new HcdActivityConnectWifiDirectBinding((LinearLayout) rootView, cbConfirm, ivEmpty,
          tvConnectWifi, tvGoToSystemSet);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

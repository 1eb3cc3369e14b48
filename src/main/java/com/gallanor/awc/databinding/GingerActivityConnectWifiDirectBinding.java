/*
 * Wraps the ginger_activity_connect_wifi_direct layout, a LinearLayout root holding a check box,
 * an animated GIF view and two text views. inflate builds the tree and bind resolves each child by
 * ID. Construction happens only after all four children are found, so every public field is
 * non-null.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.awc.R;

import pl.droidsonroids.gif.GifImageView;

public final class GingerActivityConnectWifiDirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final GifImageView givDeviceReset;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvGoToSystemSet;

  private GingerActivityConnectWifiDirectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbConfirm, @NonNull GifImageView givDeviceReset,
      @NonNull TextView tvConnectWifi, @NonNull TextView tvGoToSystemSet) {
    this.rootView = rootView;
    this.cbConfirm = cbConfirm;
    this.givDeviceReset = givDeviceReset;
    this.tvConnectWifi = tvConnectWifi;
    this.tvGoToSystemSet = tvGoToSystemSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GingerActivityConnectWifiDirectBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller adds it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GingerActivityConnectWifiDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately attaches the same way, but keeps the returned
    // view as the layout root rather than the parent that inflating with attach true would return.
    View root = inflater.inflate(R.layout.ginger_activity_connect_wifi_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerActivityConnectWifiDirectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // The search order is cb_confirm, giv_device_reset, tv_connect_wifi, tv_go_to_system_set. When
    // two views are missing, for example cb_confirm and tv_connect_wifi, only the earlier one is
    // named in the exception.
    missingId: {
      id = R.id.cb_confirm;
      // findChildViewById searches below rootView and returns null rather than throwing when
      // nothing matches, which is what drives each break.
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.giv_device_reset;
      GifImageView givDeviceReset = ViewBindings.findChildViewById(rootView, id);
      if (givDeviceReset == null) {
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

      return new GingerActivityConnectWifiDirectBinding((LinearLayout) rootView, cbConfirm,
          givDeviceReset, tvConnectWifi, tvGoToSystemSet);
    }
    // getResourceName gives the full package:type/entry form of id, so the message identifies the
    // missing view unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_choose_scan_wifi layout, a RelativeLayout row with a wifi image and two TextViews
 * for a name and a sub line. inflate builds the row and passes its root to bind. bind looks up the
 * image and both TextViews by id, and rltWifiSignal needs no lookup because it is the root itself.
 * A missing child stops bind and raises an exception naming that child's resource id.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class ItemChooseScanWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifi;

  /**
   * Refers to the same object as rootView, so changes to it act on the whole row.
   */
  @NonNull
  public final RelativeLayout rltWifiSignal;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiSub;

  private ItemChooseScanWifiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWifi,
      @NonNull RelativeLayout rltWifiSignal, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifiSub) {
    this.rootView = rootView;
    this.ivWifi = ivWifi;
    this.rltWifiSignal = rltWifiSignal;
    this.tvWifiName = tvWifiName;
    this.tvWifiSub = tvWifiSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseScanWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row is built with no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseScanWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so the root that bind gets is the RelativeLayout itself;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_scan_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseScanWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      // The rlt_wifi_signal id belongs to the root, so the root is cast and reused instead of
      // searched for; this step cannot fail as a null, and id is not changed by it.
      RelativeLayout rltWifiSignal = (RelativeLayout) rootView;

      // If tv_wifi_name is missing, id was last set here, because the rltWifiSignal step left it
      // unchanged.
      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_sub;
      TextView tvWifiSub = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiSub == null) {
        break missingId;
      }

      // rootView and rltWifiSignal are passed as the same object under two names, and the cast
      // requires the root to be a RelativeLayout.
      return new ItemChooseScanWifiBinding((RelativeLayout) rootView, ivWifi, rltWifiSignal,
          tvWifiName, tvWifiSub);
    }
    // Only the three looked-up children can lead here; id names the first of them that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

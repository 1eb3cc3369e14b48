/*
 * Collects the four views of the ginger_activity_connect_wifi_direct layout, rooted at a
 * LinearLayout, into typed fields. inflate produces the tree and bind resolves the IDs in order,
 * throwing on the first one that is absent. A returned binding therefore has all four fields set.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

import pl.droidsonroids.gif.GifImageView;

public final class GingerActivityConnectWifiDirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbConfirm;

  /**
   * Typed as the GifImageView from the pl.droidsonroids.gif library, so the layout must declare
   * that class, or a subclass, for this ID.
   */
  @NonNull
  public final GifImageView givDeviceReset;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvGoToSystemSet;

  /**
   * Private; bind is the caller, and it passes only references it has already checked for null.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GingerActivityConnectWifiDirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, which returns this layout's root
    // for bind and leaves attachment to the check below.
    View root = inflater.inflate(R.layout.ginger_activity_connect_wifi_direct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerActivityConnectWifiDirectBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.giv_device_reset;
      GifImageView givDeviceReset = ViewBindings.findChildViewById(rootView, id);
      if (givDeviceReset == null) {
        break missingId;
      }

      // The tv_connect_wifi ID also appears in the ginger_activity_connect_wifi_error binding. The
      // search is confined to rootView's subtree, so the match comes from this layout.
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

      // A root other than LinearLayout fails this cast with ClassCastException.
      return new GingerActivityConnectWifiDirectBinding((LinearLayout) rootView, cbConfirm,
          givDeviceReset, tvConnectWifi, tvGoToSystemSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

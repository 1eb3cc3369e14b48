/*
 * Binds the ginger_activity_connect_wifi_error layout: an image view and four text views under a
 * LinearLayout root. Both inflate overloads end in bind, so the failure rule is the same whichever
 * entry point is used. If any one of the five IDs is missing, bind throws NullPointerException and
 * no binding is returned.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.awc.R;

public final class GingerActivityConnectWifiErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvConnectWifiTips;

  @NonNull
  public final TextView tvGoToSystemSet;

  @NonNull
  public final TextView tvUnfoundedSetup;

  /**
   * Private so that instances come only from bind, after every view has been checked.
   */
  private GingerActivityConnectWifiErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmpty, @NonNull TextView tvConnectWifi,
      @NonNull TextView tvConnectWifiTips, @NonNull TextView tvGoToSystemSet,
      @NonNull TextView tvUnfoundedSetup) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvConnectWifi = tvConnectWifi;
    this.tvConnectWifiTips = tvConnectWifiTips;
    this.tvGoToSystemSet = tvGoToSystemSet;
    this.tvUnfoundedSetup = tvUnfoundedSetup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GingerActivityConnectWifiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GingerActivityConnectWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without a parent, the root layout params declared in the XML are not applied.
    View root = inflater.inflate(R.layout.ginger_activity_connect_wifi_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerActivityConnectWifiErrorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // The five lookups share one id variable, so after a break it holds the missing ID. For
    // example, if tv_connect_wifi_tips is absent, the message ends in that name, and
    // tv_go_to_system_set and tv_unfounded_setup stay unchecked.
    missingId: {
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

      id = R.id.tv_connect_wifi_tips;
      TextView tvConnectWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifiTips == null) {
        break missingId;
      }

      id = R.id.tv_go_to_system_set;
      TextView tvGoToSystemSet = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSystemSet == null) {
        break missingId;
      }

      id = R.id.tv_unfounded_setup;
      TextView tvUnfoundedSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfoundedSetup == null) {
        break missingId;
      }

      // Every argument is non-null here because each null result broke out of the block above.
      return new GingerActivityConnectWifiErrorBinding((LinearLayout) rootView, ivEmpty,
          tvConnectWifi, tvConnectWifiTips, tvGoToSystemSet, tvUnfoundedSetup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, joined with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

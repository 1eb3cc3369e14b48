/*
 * Holds the five views of the ginger_activity_connect_wifi_error layout, whose root is a
 * LinearLayout. The single-argument inflate delegates to the three-argument form, which inflates
 * the layout and passes the root to bind. bind looks up five IDs one by one and returns a binding
 * only when all are present.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class GingerActivityConnectWifiErrorBinding implements ViewBinding {
  /**
   * getRoot exposes this as LinearLayout, so callers can use LinearLayout methods without a cast.
   */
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
   * Stores the five references without checks, since bind has already rejected null ones.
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
    // No parent is supplied, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GingerActivityConnectWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ginger_activity_connect_wifi_error, parent, false);
    // This branch needs a non-null parent; with parent null and attachToParent true, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerActivityConnectWifiErrorBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Example: if the layout lacks tv_unfounded_setup, the first four lookups succeed, id ends at
    // R.id.tv_unfounded_setup, and the message reports that ID.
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

      return new GingerActivityConnectWifiErrorBinding((LinearLayout) rootView, ivEmpty,
          tvConnectWifi, tvConnectWifiTips, tvGoToSystemSet, tvUnfoundedSetup);
    }
    // getResourceName maps the int ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds hcd_activity_connect_wifi_error, which holds an included title bar, an ImageView and four
 * TextViews under a LinearLayout root. inflate passes the root to bind, which finds each view by
 * id and wraps the title bar view in its own CommonTitleBarWhiteBinding. Everything is returned as
 * public final fields. Because the title bar is exposed as a nested binding, its inner views are
 * reached through commonTitleBar and not as fields of this class.
 */
package com.gallanor.hcd.databinding;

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

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.hcd.R;

public final class HcdActivityConnectWifiErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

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
   * Called only from bind, with the nested title bar binding already built and every view
   * non-null.
   */
  private HcdActivityConnectWifiErrorBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull ImageView ivEmpty,
      @NonNull TextView tvConnectWifi, @NonNull TextView tvConnectWifiTips,
      @NonNull TextView tvGoToSystemSet, @NonNull TextView tvUnfoundedSetup) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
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
  public static HcdActivityConnectWifiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityConnectWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so bind always gets the layout root; a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.hcd_activity_connect_wifi_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityConnectWifiErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      // Looked up as a plain View because the nested bind on the next line handles its contents.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, and it is discarded if one of
      // them breaks out.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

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

      // Last lookup: if only this view is absent, five successful lookups are thrown away and the
      // message names tv_unfounded_setup.
      id = R.id.tv_unfounded_setup;
      TextView tvUnfoundedSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfoundedSetup == null) {
        break missingId;
      }

      return new HcdActivityConnectWifiErrorBinding((LinearLayout) rootView,
          binding_commonTitleBar, ivEmpty, tvConnectWifi, tvConnectWifiTips, tvGoToSystemSet,
          tvUnfoundedSetup);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

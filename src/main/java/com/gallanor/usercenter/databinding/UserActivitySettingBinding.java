/*
 * Binds the user_activity_setting layout, exposing three LinearLayout rows whose ids name clear
 * cache, app version and privacy manage, plus three TextViews for app version, cache size and
 * logout. inflate creates the tree and passes its root to bind. bind looks up the six children in
 * a fixed order and builds an instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.gallanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.usercenter.R;

public final class UserActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llUserAppVersion;

  @NonNull
  public final LinearLayout llUserPrivacyManage;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvLogout;

  private UserActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClearCache, @NonNull LinearLayout llUserAppVersion,
      @NonNull LinearLayout llUserPrivacyManage, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCacheSize, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.llClearCache = llClearCache;
    this.llUserAppVersion = llUserAppVersion;
    this.llUserPrivacyManage = llUserPrivacyManage;
    this.tvAppVersion = tvAppVersion;
    this.tvCacheSize = tvCacheSize;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the returned view is this layout's root; a true
    // attachToParent then adds it by hand and fails on a null parent.
    View root = inflater.inflate(R.layout.user_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivitySettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found.
    missingId: {
      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_user_app_version;
      LinearLayout llUserAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (llUserAppVersion == null) {
        break missingId;
      }

      id = R.id.ll_user_privacy_manage;
      LinearLayout llUserPrivacyManage = ViewBindings.findChildViewById(rootView, id);
      if (llUserPrivacyManage == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a wrong root type
      // shows up as ClassCastException here, not as a missing-id error.
      return new UserActivitySettingBinding((LinearLayout) rootView, llClearCache, llUserAppVersion,
          llUserPrivacyManage, tvAppVersion, tvCacheSize, tvLogout);
    }
    // Example: a layout lacking tv_cache_size and tv_logout reports only tv_cache_size, since it
    // is checked fifth and tv_logout sixth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

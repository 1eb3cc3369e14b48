/*
 * Holds typed references to the views of the user_activity_user_info_download layout: a privacy
 * CheckBox and an apply-download TextView under a LinearLayout root. Either inflate overload
 * builds the tree and hands it to bind. bind looks up both views and fails on the first one
 * missing, so a returned binding always has every field set.
 */
package com.gallanor.usercenter.databinding;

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

import com.gallanor.usercenter.R;

public final class UserActivityUserInfoDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final TextView tvApplyDownload;

  private UserActivityUserInfoDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPrivacy, @NonNull TextView tvApplyDownload) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.tvApplyDownload = tvApplyDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUserInfoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUserInfoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_user_info_download, parent, false);
    // With attachToParent true the root is added to parent here, so parent must then be given.
    // With the one-argument inflate the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUserInfoDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_privacy;
      // The lookup searches below the root. The order of lookups decides which ID the error
      // reports when several are missing: cb_privacy is checked before tv_apply_download.
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_apply_download;
      TextView tvApplyDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyDownload == null) {
        break missingId;
      }

      return new UserActivityUserInfoDownloadBinding((LinearLayout) rootView, cbPrivacy,
          tvApplyDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

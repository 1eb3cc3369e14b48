/*
 * Binds layout_shared_item, a LinearLayout row with two ImageViews, a Button and two TextViews, to
 * a typed object whose fields give direct access to those views. bind looks up five children in a
 * fixed order, takes the root itself as llUserInfo, and throws naming the first id it cannot find.
 * Each inflate overload inflates the layout and passes the result to bind, so every path that
 * returns gives a binding whose fields are all non-null.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class LayoutSharedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Refers to the same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final Button shareCancel;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvUserName;

  private LayoutSharedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cbSelect,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llUserInfo,
      @NonNull Button shareCancel, @NonNull TextView tvAccount, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivUserAvatar = ivUserAvatar;
    this.llUserInfo = llUserInfo;
    this.shareCancel = shareCancel;
    this.tvAccount = tvAccount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shared_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharedItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookups run in the order cb_select, iv_user_avatar, share_cancel, tv_account,
      // tv_user_name. If both tv_account and tv_user_name are missing, only tv_account is
      // reported, because the block exits at the first failure.
      id = R.id.cb_select;
      ImageView cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // This view is taken from the root by cast, not searched for. It cannot cause a missing-view
      // exception, only a ClassCastException when the root is not a LinearLayout.
      LinearLayout llUserInfo = (LinearLayout) rootView;

      id = R.id.share_cancel;
      Button shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new LayoutSharedItemBinding((LinearLayout) rootView, cbSelect, ivUserAvatar, llUserInfo,
          shareCancel, tvAccount, tvUserName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the user_fragment_user_center layout: nineteen views
 * below a LinearLayout root. These are four ImageViews, eleven LinearLayout rows, the rvVip
 * RecyclerView and three TextViews. inflate builds the tree from the layout and passes it to bind.
 * bind looks the views up one by one in a fixed order and only then calls the private constructor,
 * so no binding exists with a missing view. Callers read the public final fields and use getRoot
 * as the view to display.
 */
package com.gallanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.usercenter.R;

public final class UserFragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgMyDevice;

  @NonNull
  public final ImageView imgShareDevice;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llDevDebug;

  @NonNull
  public final LinearLayout llTeamManage;

  @NonNull
  public final LinearLayout llUserFaq;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llUserMemberCenter;

  @NonNull
  public final LinearLayout llUserMyDevice;

  @NonNull
  public final LinearLayout llUserMyDoc;

  @NonNull
  public final LinearLayout llUserRate;

  @NonNull
  public final LinearLayout llUserSetting;

  @NonNull
  public final LinearLayout llUserShareDevice;

  @NonNull
  public final LinearLayout llUserShop;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDocUnreadCount;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor takes the root and all nineteen views in the same order bind finds them. It is
   * private, so instances come only from bind.
   */
  private UserFragmentUserCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFile, @NonNull ImageView imgMyDevice,
      @NonNull ImageView imgShareDevice, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llDevDebug, @NonNull LinearLayout llTeamManage,
      @NonNull LinearLayout llUserFaq, @NonNull LinearLayout llUserInfo,
      @NonNull LinearLayout llUserMemberCenter, @NonNull LinearLayout llUserMyDevice,
      @NonNull LinearLayout llUserMyDoc, @NonNull LinearLayout llUserRate,
      @NonNull LinearLayout llUserSetting, @NonNull LinearLayout llUserShareDevice,
      @NonNull LinearLayout llUserShop, @NonNull RecyclerView rvVip, @NonNull TextView tvAccount,
      @NonNull TextView tvDocUnreadCount, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgFile = imgFile;
    this.imgMyDevice = imgMyDevice;
    this.imgShareDevice = imgShareDevice;
    this.ivUserAvatar = ivUserAvatar;
    this.llDevDebug = llDevDebug;
    this.llTeamManage = llTeamManage;
    this.llUserFaq = llUserFaq;
    this.llUserInfo = llUserInfo;
    this.llUserMemberCenter = llUserMemberCenter;
    this.llUserMyDevice = llUserMyDevice;
    this.llUserMyDoc = llUserMyDoc;
    this.llUserRate = llUserRate;
    this.llUserSetting = llUserSetting;
    this.llUserShareDevice = llUserShareDevice;
    this.llUserShop = llUserShop;
    this.rvVip = rvVip;
    this.tvAccount = tvAccount;
    this.tvDocUnreadCount = tvDocUnreadCount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the LinearLayout type, so callers get the layout's root as that type without
    // casting.
    return rootView;
  }

  @NonNull
  public static UserFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument inflate leaves the root unattached, with no parent for layout params. The
    // caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so the inflater can build the root's layout params
    // from it. The inflater still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.user_fragment_user_center, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so with attachToParent true the parent must be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentUserCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the nineteen lookups, so when one fails the break leaves it at
    // that view. For example, if every view up to ll_user_info is found but ll_user_member_center
    // is not, id holds R.id.ll_user_member_center.
    missingId: {
      id = R.id.img_file;
      // findChildViewById searches the views below rootView, so these IDs must sit inside the
      // inflated layout.
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.img_my_device;
      ImageView imgMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgMyDevice == null) {
        break missingId;
      }

      id = R.id.img_share_device;
      ImageView imgShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgShareDevice == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // llDevDebug is looked up like the other rows, so the layout must include ll_dev_debug for
      // bind to succeed.
      id = R.id.ll_dev_debug;
      LinearLayout llDevDebug = ViewBindings.findChildViewById(rootView, id);
      if (llDevDebug == null) {
        break missingId;
      }

      id = R.id.ll_team_manage;
      LinearLayout llTeamManage = ViewBindings.findChildViewById(rootView, id);
      if (llTeamManage == null) {
        break missingId;
      }

      id = R.id.ll_user_faq;
      LinearLayout llUserFaq = ViewBindings.findChildViewById(rootView, id);
      if (llUserFaq == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_user_member_center;
      LinearLayout llUserMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (llUserMemberCenter == null) {
        break missingId;
      }

      id = R.id.ll_user_my_device;
      LinearLayout llUserMyDevice = ViewBindings.findChildViewById(rootView, id);
      if (llUserMyDevice == null) {
        break missingId;
      }

      id = R.id.ll_user_my_doc;
      LinearLayout llUserMyDoc = ViewBindings.findChildViewById(rootView, id);
      if (llUserMyDoc == null) {
        break missingId;
      }

      id = R.id.ll_user_rate;
      LinearLayout llUserRate = ViewBindings.findChildViewById(rootView, id);
      if (llUserRate == null) {
        break missingId;
      }

      id = R.id.ll_user_setting;
      LinearLayout llUserSetting = ViewBindings.findChildViewById(rootView, id);
      if (llUserSetting == null) {
        break missingId;
      }

      id = R.id.ll_user_share_device;
      LinearLayout llUserShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (llUserShareDevice == null) {
        break missingId;
      }

      id = R.id.ll_user_shop;
      LinearLayout llUserShop = ViewBindings.findChildViewById(rootView, id);
      if (llUserShop == null) {
        break missingId;
      }

      // rvVip is required too. A layout without it makes bind throw, even when every row found
      // before it was present.
      id = R.id.rv_vip;
      RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_doc_unread_count;
      TextView tvDocUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDocUnreadCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The root is cast to LinearLayout, so the
      // layout's top element must be one.
      return new UserFragmentUserCenterBinding((LinearLayout) rootView, imgFile, imgMyDevice,
          imgShareDevice, ivUserAvatar, llDevDebug, llTeamManage, llUserFaq, llUserInfo,
          llUserMemberCenter, llUserMyDevice, llUserMyDoc, llUserRate, llUserSetting,
          llUserShareDevice, llUserShop, rvVip, tvAccount, tvDocUnreadCount, tvUserName);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name. Callers of inflate or
    // bind see it at once rather than meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the member-info layout: a LinearLayout root with the ImageView iv_member_avatar and the
 * TextView tv_remove_member. inflate creates the tree and bind looks up both children in turn.
 * bind returns a holder only if both are found, and otherwise throws, naming the first id that
 * failed.
 */
package com.gallanor.enterprise.databinding;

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

import com.gallanor.enterprise.R;

public final class EnterpriseActivityMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMemberAvatar;

  @NonNull
  public final TextView tvRemoveMember;

  /**
   * Private, so instances come only from bind, after both children have been checked non-null.
   */
  private EnterpriseActivityMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMemberAvatar, @NonNull TextView tvRemoveMember) {
    this.rootView = rootView;
    this.ivMemberAvatar = ivMemberAvatar;
    this.tvRemoveMember = tvRemoveMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityMemberInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityMemberInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand so that root stays the
    // layout's own root.
    View root = inflater.inflate(R.layout.enterprise_activity_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar first and then tv_remove_member. If both are absent, id still holds
    // iv_member_avatar when the block is left, so the message names the avatar.
    missingId: {
      id = R.id.iv_member_avatar;
      ImageView ivMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberAvatar == null) {
        break missingId;
      }

      id = R.id.tv_remove_member;
      // TextView is the declared type, so any view under this id must be a TextView or a subclass,
      // or assignment throws ClassCastException.
      TextView tvRemoveMember = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveMember == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout for this cast to succeed.
      return new EnterpriseActivityMemberInfoBinding((LinearLayout) rootView, ivMemberAvatar,
          tvRemoveMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the join-enterprise layout so callers get its LinearLayout root and two child
 * LinearLayouts as typed fields instead of calling findViewById. Both inflate overloads end in
 * bind. bind looks up each child by id and either builds the holder or throws, naming the first id
 * it could not find.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

public final class EnterpriseActivityJoinEnterpriseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llJoinEnterpriseInviteCode;

  @NonNull
  public final LinearLayout llJoinEnterpriseQrcode;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null once built.
   */
  private EnterpriseActivityJoinEnterpriseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llJoinEnterpriseInviteCode,
      @NonNull LinearLayout llJoinEnterpriseQrcode) {
    this.rootView = rootView;
    this.llJoinEnterpriseInviteCode = llJoinEnterpriseInviteCode;
    this.llJoinEnterpriseQrcode = llJoinEnterpriseQrcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityJoinEnterpriseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityJoinEnterpriseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params while attachToRoot stays false, so the returned
    // view is the layout's own root, which bind needs. With attachToRoot true the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.enterprise_activity_join_enterprise, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityJoinEnterpriseBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup skip the constructor, and id still holds the id
    // that failed. Checks run in field order, so if both children are absent the message names
    // ll_join_enterprise_invite_code.
    missingId: {
      id = R.id.ll_join_enterprise_invite_code;
      LinearLayout llJoinEnterpriseInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (llJoinEnterpriseInviteCode == null) {
        break missingId;
      }

      id = R.id.ll_join_enterprise_qrcode;
      LinearLayout llJoinEnterpriseQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llJoinEnterpriseQrcode == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EnterpriseActivityJoinEnterpriseBinding((LinearLayout) rootView,
          llJoinEnterpriseInviteCode, llJoinEnterpriseQrcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

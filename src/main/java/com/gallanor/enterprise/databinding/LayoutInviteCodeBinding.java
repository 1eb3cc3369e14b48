/*
 * Wraps the views of the layout_invite_code layout: a RatioImageView, two TextViews and the root
 * LinearLayout, which is also exposed as llInviteCodeLayout. inflate builds the tree from the
 * layout resource and hands it to bind, which looks up the three children by ID and throws if any
 * is absent.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.RatioImageView;
import com.gallanor.enterprise.R;

public final class LayoutInviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView ivQrcode;

  @NonNull
  public final LinearLayout llInviteCodeLayout;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final TextView tvInviteCode;

  private LayoutInviteCodeBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView ivQrcode,
      @NonNull LinearLayout llInviteCodeLayout, @NonNull TextView tvEnterpriseName,
      @NonNull TextView tvInviteCode) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.llInviteCodeLayout = llInviteCodeLayout;
    this.tvEnterpriseName = tvEnterpriseName;
    this.tvInviteCode = tvInviteCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root rather than parent reaches bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the exception below can name whichever view was not found.
      id = R.id.iv_qrcode;
      RatioImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      // llInviteCodeLayout is the root itself rather than a looked-up child, so it needs no null
      // check and is the same object getRoot returns.
      LinearLayout llInviteCodeLayout = (LinearLayout) rootView;

      id = R.id.tv_enterprise_name;
      TextView tvEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseName == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      return new LayoutInviteCodeBinding((LinearLayout) rootView, ivQrcode, llInviteCodeLayout,
          tvEnterpriseName, tvInviteCode);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

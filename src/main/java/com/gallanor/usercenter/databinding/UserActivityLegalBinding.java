/*
 * Wraps the user_activity_legal layout, exposing its three LinearLayout rows and two TextViews as
 * public final fields. Callers either inflate a fresh tree, optionally adding it to a parent, or
 * pass an existing root to bind. Both paths end in bind, which finds each child under the root in
 * a fixed order. An instance is built only in bind after all five lookups succeed, so no field of
 * a returned binding is null.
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

public final class UserActivityLegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSystemPermission;

  @NonNull
  public final LinearLayout llUserPrivacy;

  @NonNull
  public final LinearLayout llUserSoftwareLicense;

  @NonNull
  public final TextView tvUserCancelAccount;

  @NonNull
  public final TextView tvUserPrivacyProtocolWithdraw;

  private UserActivityLegalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSystemPermission, @NonNull LinearLayout llUserPrivacy,
      @NonNull LinearLayout llUserSoftwareLicense, @NonNull TextView tvUserCancelAccount,
      @NonNull TextView tvUserPrivacyProtocolWithdraw) {
    this.rootView = rootView;
    this.llSystemPermission = llSystemPermission;
    this.llUserPrivacy = llUserPrivacy;
    this.llUserSoftwareLicense = llUserSoftwareLicense;
    this.tvUserCancelAccount = tvUserCancelAccount;
    this.tvUserPrivacyProtocolWithdraw = tvUserPrivacyProtocolWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation rather than by the inflater, so root is the
    // layout's top view and not the parent; with attachToParent true, a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.user_activity_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityLegalBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the error path
    // without nested ifs; id keeps the id of the lookup that failed.
    missingId: {
      id = R.id.ll_system_permission;
      LinearLayout llSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSystemPermission == null) {
        break missingId;
      }

      id = R.id.ll_user_privacy;
      LinearLayout llUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llUserPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_user_software_license;
      LinearLayout llUserSoftwareLicense = ViewBindings.findChildViewById(rootView, id);
      if (llUserSoftwareLicense == null) {
        break missingId;
      }

      id = R.id.tv_user_cancel_account;
      TextView tvUserCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCancelAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_privacy_protocol_withdraw;
      TextView tvUserPrivacyProtocolWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacyProtocolWithdraw == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // LinearLayout throws ClassCastException only when all five children exist.
      return new UserActivityLegalBinding((LinearLayout) rootView, llSystemPermission, llUserPrivacy,
          llUserSoftwareLicense, tvUserCancelAccount, tvUserPrivacyProtocolWithdraw);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

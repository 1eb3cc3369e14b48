/*
 * Gives typed access to the user_activity_privacy_protocol layout: two LinearLayout rows with ids
 * ending in ht and mi, and a tv_user_cancel_account TextView. inflate builds the tree and
 * delegates to bind, which requires all three children and otherwise throws, naming the first one
 * missing.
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

public final class UserActivityPrivacyProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUserPrivacyHt;

  @NonNull
  public final LinearLayout llUserPrivacyMi;

  @NonNull
  public final TextView tvUserCancelAccount;

  private UserActivityPrivacyProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUserPrivacyHt, @NonNull LinearLayout llUserPrivacyMi,
      @NonNull TextView tvUserCancelAccount) {
    this.rootView = rootView;
    this.llUserPrivacyHt = llUserPrivacyHt;
    this.llUserPrivacyMi = llUserPrivacyMi;
    this.tvUserCancelAccount = tvUserCancelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPrivacyProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so root stays the layout's top view; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_activity_privacy_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPrivacyProtocolBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.ll_user_privacy_ht;
      LinearLayout llUserPrivacyHt = ViewBindings.findChildViewById(rootView, id);
      if (llUserPrivacyHt == null) {
        break missingId;
      }

      id = R.id.ll_user_privacy_mi;
      LinearLayout llUserPrivacyMi = ViewBindings.findChildViewById(rootView, id);
      if (llUserPrivacyMi == null) {
        break missingId;
      }

      // The legal layout's binding looks up this same R.id value, but the search is limited to
      // views under this root, so only this layout's view is found.
      id = R.id.tv_user_cancel_account;
      TextView tvUserCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCancelAccount == null) {
        break missingId;
      }

      // The root cast happens only after all three children were found.
      return new UserActivityPrivacyProtocolBinding((LinearLayout) rootView, llUserPrivacyHt,
          llUserPrivacyMi, tvUserCancelAccount);
    }
    // Reports the first id whose lookup failed, for example ll_user_privacy_mi when both rows are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

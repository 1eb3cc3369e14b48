/*
 * Binds the accept-transfer screen's layout, exposing two text views beneath a LinearLayout root.
 * Either inflate overload inflates the layout and forwards the root to bind. bind checks both ids
 * in order and constructs the holder only when both views exist. A missing view becomes a
 * NullPointerException carrying its resource name.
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

import com.gallanor.enterprise.R;

/**
 * Holds only references, with no listeners or text of its own; callers set content through the
 * public fields.
 */
public final class EnterpriseActivityAcceptTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAcceptEnterpriseName;

  @NonNull
  public final TextView tvTransferAdminReceive;

  private EnterpriseActivityAcceptTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAcceptEnterpriseName, @NonNull TextView tvTransferAdminReceive) {
    this.rootView = rootView;
    this.tvAcceptEnterpriseName = tvAcceptEnterpriseName;
    this.tvTransferAdminReceive = tvTransferAdminReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityAcceptTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityAcceptTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root takes layout params from parent when one is given, but stays detached until the
    // explicit addView below.
    View root = inflater.inflate(R.layout.enterprise_activity_accept_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityAcceptTransferBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_accept_enterprise_name;
      // Looked up first, so if both views are absent, the error names tv_accept_enterprise_name.
      TextView tvAcceptEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptEnterpriseName == null) {
        break missingId;
      }

      id = R.id.tv_transfer_admin_receive;
      TextView tvTransferAdminReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAdminReceive == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a LinearLayout
      // fails with ClassCastException.
      return new EnterpriseActivityAcceptTransferBinding((LinearLayout) rootView,
          tvAcceptEnterpriseName, tvTransferAdminReceive);
    }
    // Because id was set before the failing lookup, this resolves exactly the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

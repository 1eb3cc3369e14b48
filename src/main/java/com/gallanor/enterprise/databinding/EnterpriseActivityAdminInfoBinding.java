/*
 * Binds the admin-info layout, giving typed access to a FrameLayout container and one text view
 * under a LinearLayout root. inflate inflates the layout and delegates to bind, which resolves the
 * two children by id in a fixed order. Any absent child aborts binding with a NullPointerException
 * naming the first id that was not found.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

public final class EnterpriseActivityAdminInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a plain FrameLayout; what fills it is left to the caller.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final TextView tvTransferAdmin;

  private EnterpriseActivityAdminInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull TextView tvTransferAdmin) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.tvTransferAdmin = tvTransferAdmin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityAdminInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which suits an activity that passes getRoot()
    // to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityAdminInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated layout, so bind receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.enterprise_activity_admin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityAdminInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_layout;
      // If a view with this id exists but is not a FrameLayout, the generic return is cast on
      // assignment and throws ClassCastException.
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.tv_transfer_admin;
      TextView tvTransferAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAdmin == null) {
        break missingId;
      }

      return new EnterpriseActivityAdminInfoBinding((LinearLayout) rootView, fragmentLayout,
          tvTransferAdmin);
    }
    // Example: fragment_layout found and tv_transfer_admin absent leaves id at
    // R.id.tv_transfer_admin, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

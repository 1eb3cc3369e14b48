/*
 * Binds the member-info entry screen to three text views (enterprise name, join action and region)
 * under a LinearLayout root. inflate loads the layout and passes it to bind, which searches the
 * root's descendants for each id in turn. Binding succeeds only when all three are found. The
 * first absent id stops it with a NullPointerException that gives the id's resource name.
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
 * Every field is final and non-null once constructed, so callers can use the views without null
 * checks.
 */
public final class EnterpriseActivityInputMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEnterpriseName;

  @NonNull
  public final TextView tvJoinEnterprise;

  @NonNull
  public final TextView tvRegion;

  private EnterpriseActivityInputMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEnterpriseName, @NonNull TextView tvJoinEnterprise,
      @NonNull TextView tvRegion) {
    this.rootView = rootView;
    this.tvEnterpriseName = tvEnterpriseName;
    this.tvJoinEnterprise = tvJoinEnterprise;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityInputMemberInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityInputMemberInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated layout rather than parent depends on attachToRoot being false here.
    View root = inflater.inflate(R.layout.enterprise_activity_input_member_info, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityInputMemberInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_enterprise_name;
      TextView tvEnterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterpriseName == null) {
        break missingId;
      }

      id = R.id.tv_join_enterprise;
      TextView tvJoinEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinEnterprise == null) {
        break missingId;
      }

      id = R.id.tv_region;
      // tv_region uses the same id name as in the create layout, but the lookup searches only this
      // root's tree, so the two never collide.
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once all three children are found.
      return new EnterpriseActivityInputMemberInfoBinding((LinearLayout) rootView, tvEnterpriseName,
          tvJoinEnterprise, tvRegion);
    }
    // Example: tv_enterprise_name present and tv_join_enterprise absent means id was last set to
    // R.id.tv_join_enterprise, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

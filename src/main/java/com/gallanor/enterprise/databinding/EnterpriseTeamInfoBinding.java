/*
 * Wraps the views of the enterprise_team_info layout: a LinearLayout root with four arrow
 * ImageViews, a nested LinearLayout llAdmin and four TextViews. inflate builds the tree from the
 * layout resource and forwards it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up all nine children by ID in a fixed order and constructs the binding
 * only when each is present, so every public field is non-null afterwards. The binding holds only
 * these view references and the root.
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

public final class EnterpriseTeamInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdminNameArrow;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final ImageView ivRegionArrow;

  @NonNull
  public final ImageView ivScaleArrow;

  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final TextView tvAdminName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvScale;

  /**
   * Reached only from bind, which has already checked each argument.
   */
  private EnterpriseTeamInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdminNameArrow, @NonNull ImageView ivNameArrow,
      @NonNull ImageView ivRegionArrow, @NonNull ImageView ivScaleArrow,
      @NonNull LinearLayout llAdmin, @NonNull TextView tvAdminName, @NonNull TextView tvName,
      @NonNull TextView tvRegion, @NonNull TextView tvScale) {
    this.rootView = rootView;
    this.ivAdminNameArrow = ivAdminNameArrow;
    this.ivNameArrow = ivNameArrow;
    this.ivRegionArrow = ivRegionArrow;
    this.ivScaleArrow = ivScaleArrow;
    this.llAdmin = llAdmin;
    this.tvAdminName = tvAdminName;
    this.tvName = tvName;
    this.tvRegion = tvRegion;
    this.tvScale = tvScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static EnterpriseTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, so bind always receives the layout's own root. Adding happens below
    // only on request, and fails if parent is null.
    View root = inflater.inflate(R.layout.enterprise_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseTeamInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the throw below with id still holding the
    // ID just searched. A missing tv_region, for instance, skips tv_scale and reports tv_region.
    missingId: {
      id = R.id.iv_admin_name_arrow;
      ImageView ivAdminNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdminNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_name_arrow;
      ImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_region_arrow;
      ImageView ivRegionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRegionArrow == null) {
        break missingId;
      }

      id = R.id.iv_scale_arrow;
      ImageView ivScaleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivScaleArrow == null) {
        break missingId;
      }

      // llAdmin is a child container found by ID, separate from the root LinearLayout.
      id = R.id.ll_admin;
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.tv_admin_name;
      TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      TextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EnterpriseTeamInfoBinding((LinearLayout) rootView, ivAdminNameArrow, ivNameArrow,
          ivRegionArrow, ivScaleArrow, llAdmin, tvAdminName, tvName, tvRegion, tvScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

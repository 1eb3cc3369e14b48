/*
 * Binds the enterprise-create screen, whose root is a CoordinatorLayout, to four text views. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the views in a
 * fixed order: the create button text, then name, region and scale. It returns a holder only when
 * all four are present, and otherwise throws with the first missing id's name. getRoot hands back
 * the CoordinatorLayout for setContentView or a parent.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

/**
 * Unlike the other screens, the root type here is CoordinatorLayout, so getRoot returns that type
 * and bind requires it.
 */
public final class EnterpriseActivityEnterpriseCreateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView tvCreateEnterprise;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvScale;

  private EnterpriseActivityEnterpriseCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView tvCreateEnterprise, @NonNull TextView tvName, @NonNull TextView tvRegion,
      @NonNull TextView tvScale) {
    this.rootView = rootView;
    this.tvCreateEnterprise = tvCreateEnterprise;
    this.tvName = tvName;
    this.tvRegion = tvRegion;
    this.tvScale = tvScale;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityEnterpriseCreateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means root layout attributes from the XML get no parent params, which is fine when
    // the view becomes an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityEnterpriseCreateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding manually keeps the inflate result equal to the layout root, so
    // the later bind sees the right tree.
    View root = inflater.inflate(R.layout.enterprise_activity_enterprise_create, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityEnterpriseCreateBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // Lookup order sets which id is reported: tv_create_enterprise is checked before tv_name,
      // tv_region and tv_scale.
      id = R.id.tv_create_enterprise;
      TextView tvCreateEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateEnterprise == null) {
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

      // Reached only after all four lookups return non-null; the cast then requires the root to be
      // a CoordinatorLayout.
      return new EnterpriseActivityEnterpriseCreateBinding((CoordinatorLayout) rootView,
          tvCreateEnterprise, tvName, tvRegion, tvScale);
    }
    // For example, if only tv_scale is absent, the first three lookups pass and the message names
    // tv_scale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

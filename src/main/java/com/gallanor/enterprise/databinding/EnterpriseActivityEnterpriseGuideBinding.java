/*
 * View binding for the enterprise guide layout: it inflates or wraps the layout's root
 * LinearLayout and exposes the create and join option layouts as fields. Both inflate overloads
 * end in bind, which looks up each required child by id and throws if one is missing.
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

public final class EnterpriseActivityEnterpriseGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createEnterpriseLayout;

  @NonNull
  public final LinearLayout joinEnterpriseLayout;

  private EnterpriseActivityEnterpriseGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createEnterpriseLayout, @NonNull LinearLayout joinEnterpriseLayout) {
    this.rootView = rootView;
    this.createEnterpriseLayout = createEnterpriseLayout;
    this.joinEnterpriseLayout = joinEnterpriseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static EnterpriseActivityEnterpriseGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityEnterpriseGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself afterwards; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.enterprise_activity_enterprise_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityEnterpriseGuideBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so breaking out of the labelled block names the
    // first missing view in the exception message.
    int id;
    missingId: {
      id = R.id.ll_create_enterprise;
      LinearLayout createEnterpriseLayout = ViewBindings.findChildViewById(rootView, id);
      if (createEnterpriseLayout == null) {
        break missingId;
      }

      id = R.id.ll_join_enterprise;
      LinearLayout joinEnterpriseLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinEnterpriseLayout == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout.
      return new EnterpriseActivityEnterpriseGuideBinding((LinearLayout) rootView,
          createEnterpriseLayout, joinEnterpriseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

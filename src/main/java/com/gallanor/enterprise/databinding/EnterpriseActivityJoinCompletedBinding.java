/*
 * Binds the join-completed screen: an icon, a message text and a return-home text under a
 * RelativeLayout root. inflate loads the layout and forwards the root to bind. bind finds the
 * three children by id in that order, and returns the holder only when all are found. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

/**
 * Same icon and return-home ids as the create-completed binding, but tied to a different layout
 * resource.
 */
public final class EnterpriseActivityJoinCompletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvReturnHome;

  private EnterpriseActivityJoinCompletedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvMsg, @NonNull TextView tvReturnHome) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvMsg = tvMsg;
    this.tvReturnHome = tvReturnHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityJoinCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityJoinCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the return value the layout root; the parent, if given, only
    // supplies layout params until addView.
    View root = inflater.inflate(R.layout.enterprise_activity_join_completed, parent, false);
    if (attachToParent) {
      // A null parent here throws when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityJoinCompletedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      // A tv_msg view that is not a TextView fails the implicit cast of the generic lookup with
      // ClassCastException.
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_return_home;
      TextView tvReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHome == null) {
        break missingId;
      }

      // Only a RelativeLayout root passes this cast, which runs after all three lookups succeed.
      return new EnterpriseActivityJoinCompletedBinding((RelativeLayout) rootView, ivIcon, tvMsg,
          tvReturnHome);
    }
    // If iv_icon alone is absent, no other lookup runs and the message names iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

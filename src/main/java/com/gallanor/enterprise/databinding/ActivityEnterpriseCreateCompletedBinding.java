/*
 * Ties the create-completed screen's layout to typed view fields. The inflate overloads load the
 * layout and pass its root to bind. bind looks up the icon and two text views by id and builds the
 * holder only when all three are found; otherwise it throws. The root must be a RelativeLayout,
 * and getRoot returns it as given.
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
 * Instances come only from bind, so every field is non-null and stays tied to the one view tree it
 * was bound from.
 */
public final class ActivityEnterpriseCreateCompletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInviteMember;

  @NonNull
  public final TextView tvReturnHome;

  private ActivityEnterpriseCreateCompletedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvInviteMember,
      @NonNull TextView tvReturnHome) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvInviteMember = tvInviteMember;
    this.tvReturnHome = tvReturnHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterpriseCreateCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is not attached, so the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterpriseCreateCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than parent, while a non-null
    // parent still supplies layout params; attaching is then done by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_enterprise_create_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterpriseCreateCompletedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById is generic, so its result is cast on assignment: a view with this id but
      // of another class throws ClassCastException here.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_invite_member;
      TextView tvInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMember == null) {
        break missingId;
      }

      id = R.id.tv_return_home;
      TextView tvReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnHome == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a RelativeLayout
      // throws ClassCastException, not the missing-view error.
      return new ActivityEnterpriseCreateCompletedBinding((RelativeLayout) rootView, ivIcon,
          tvInviteMember, tvReturnHome);
    }
    // id holds the first id not found; for example, with iv_icon present and tv_invite_member
    // absent, the message names tv_invite_member's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

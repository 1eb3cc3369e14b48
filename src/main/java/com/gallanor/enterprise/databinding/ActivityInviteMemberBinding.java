/*
 * Ties the invite-member screen's layout to three clickable-area LinearLayouts under a
 * LinearLayout root. inflate loads the layout and then bind, which can also take an existing view
 * tree, finds each child by id. Lookups run in a fixed order and the first one that fails stops
 * the binding with an exception naming that id.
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

public final class ActivityInviteMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReturnHome;

  @NonNull
  public final LinearLayout llSaveQrcode;

  @NonNull
  public final LinearLayout llShareInviteCode;

  private ActivityInviteMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReturnHome, @NonNull LinearLayout llSaveQrcode,
      @NonNull LinearLayout llShareInviteCode) {
    this.rootView = rootView;
    this.llReturnHome = llReturnHome;
    this.llSaveQrcode = llSaveQrcode;
    this.llShareInviteCode = llShareInviteCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for an activity content view: nothing is attached, and the returned
    // getRoot() is what gets placed on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the inflated layout itself; with true, inflate
    // would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_invite_member, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteMemberBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_return_home;
      // A null result means no descendant carries this id, which takes the break to the error path
      // below.
      LinearLayout llReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (llReturnHome == null) {
        break missingId;
      }

      id = R.id.ll_save_qrcode;
      LinearLayout llSaveQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llSaveQrcode == null) {
        break missingId;
      }

      id = R.id.ll_share_invite_code;
      LinearLayout llShareInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (llShareInviteCode == null) {
        break missingId;
      }

      // All three lookups have succeeded; the root cast still needs the layout's top view to be a
      // LinearLayout.
      return new ActivityInviteMemberBinding((LinearLayout) rootView, llReturnHome, llSaveQrcode,
          llShareInviteCode);
    }
    // Converts the numeric id to a readable name such as package:id/ll_save_qrcode, so the
    // exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

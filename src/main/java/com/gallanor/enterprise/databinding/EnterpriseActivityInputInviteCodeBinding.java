/*
 * Binds the invite-code entry screen: a ClearableEditText from the project's circledialog package
 * and a next text view under a LinearLayout root. inflate loads the layout and hands it to bind.
 * bind resolves both views by id and builds the holder only when both are found. A missing view
 * causes a NullPointerException naming its id.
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

import com.gallanor.circledialog.view.ClearableEditText;
import com.gallanor.enterprise.R;

public final class EnterpriseActivityInputInviteCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ClearableEditText, so the layout's view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final ClearableEditText cetInviteCode;

  @NonNull
  public final TextView tvNext;

  private EnterpriseActivityInputInviteCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText cetInviteCode, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.cetInviteCode = cetInviteCode;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityInputInviteCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attaching, as an activity content view is
    // normally created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityInputInviteCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The explicit false means the result is always the inflated root, whether or not a parent is
    // given.
    View root = inflater.inflate(R.layout.enterprise_activity_input_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityInputInviteCodeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.cet_invite_code;
      // The generic lookup result is cast to ClearableEditText on assignment; a plain EditText
      // with this id would throw ClassCastException.
      ClearableEditText cetInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (cetInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root cast comes last, after both lookups, so a wrong root type surfaces only once both
      // children are found.
      return new EnterpriseActivityInputInviteCodeBinding((LinearLayout) rootView, cetInviteCode,
          tvNext);
    }
    // If cet_invite_code is absent, the second lookup never runs and the message names
    // cet_invite_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

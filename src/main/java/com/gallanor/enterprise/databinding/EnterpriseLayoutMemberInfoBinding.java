/*
 * Wraps the views of the enterprise_layout_member_info layout: a LinearLayout root holding three
 * arrow ImageViews and three TextViews. Callers either use inflate, which builds the view tree
 * from the layout resource and passes it to bind, or call bind on a tree inflated elsewhere. bind
 * searches the tree for each child by ID and builds the binding only once all six are found, so
 * every public field is non-null. Nothing else is stored.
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

public final class EnterpriseLayoutMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmailArrow;

  @NonNull
  public final ImageView ivMemNameArrow;

  @NonNull
  public final ImageView ivPhoneArrow;

  @NonNull
  public final TextView tvCreatorEmail;

  @NonNull
  public final TextView tvCreatorName;

  @NonNull
  public final TextView tvCreatorPhone;

  /**
   * Private, so instances come only from bind, after each view has passed its null check.
   */
  private EnterpriseLayoutMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmailArrow, @NonNull ImageView ivMemNameArrow,
      @NonNull ImageView ivPhoneArrow, @NonNull TextView tvCreatorEmail,
      @NonNull TextView tvCreatorName, @NonNull TextView tvCreatorPhone) {
    this.rootView = rootView;
    this.ivEmailArrow = ivEmailArrow;
    this.ivMemNameArrow = ivMemNameArrow;
    this.ivPhoneArrow = ivPhoneArrow;
    this.tvCreatorEmail = tvCreatorEmail;
    this.tvCreatorName = tvCreatorName;
    this.tvCreatorPhone = tvCreatorPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseLayoutMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseLayoutMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the inflated root rather than the
    // parent, while parent still supplies layout params. When attachToParent is true the root is
    // added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.enterprise_layout_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseLayoutMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if only iv_phone_arrow is absent, the first two lookups succeed
    // and the message names iv_phone_arrow.
    missingId: {
      id = R.id.iv_email_arrow;
      ImageView ivEmailArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailArrow == null) {
        break missingId;
      }

      id = R.id.iv_mem_name_arrow;
      ImageView ivMemNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMemNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_phone_arrow;
      ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.tv_creator_email;
      TextView tvCreatorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorEmail == null) {
        break missingId;
      }

      id = R.id.tv_creator_name;
      TextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }

      id = R.id.tv_creator_phone;
      TextView tvCreatorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorPhone == null) {
        break missingId;
      }

      return new EnterpriseLayoutMemberInfoBinding((LinearLayout) rootView, ivEmailArrow,
          ivMemNameArrow, ivPhoneArrow, tvCreatorEmail, tvCreatorName, tvCreatorPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the join-detail screen: a FrameLayout container plus three text views for delete, join
 * state and re-apply, all under a LinearLayout root. inflate loads the layout and delegates to
 * bind. bind resolves the four children in a fixed order, and returns the holder only when every
 * one is found. The first absent id stops binding with a NullPointerException that carries its
 * resource name. getRoot returns the LinearLayout for the caller to show.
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

public final class EnterpriseActivityJoinDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout with the same id name as in the admin-info layout; each binding searches only
   * its own root, so the two don't clash.
   */
  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final TextView tvDeleteHistory;

  @NonNull
  public final TextView tvJoinState;

  @NonNull
  public final TextView tvReApply;

  private EnterpriseActivityJoinDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull TextView tvDeleteHistory,
      @NonNull TextView tvJoinState, @NonNull TextView tvReApply) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.tvDeleteHistory = tvDeleteHistory;
    this.tvJoinState = tvJoinState;
    this.tvReApply = tvReApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityJoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form adds nothing to a parent; callers must attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityJoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated layout as the return value, which bind needs in order
    // to search the right tree.
    View root = inflater.inflate(R.layout.enterprise_activity_join_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityJoinDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_layout;
      // The four lookups run in the order fragment_layout, tv_delete_history, tv_join_state,
      // tv_re_apply, and that order decides which missing id is reported.
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete_history;
      TextView tvDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tv_join_state;
      TextView tvJoinState = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinState == null) {
        break missingId;
      }

      id = R.id.tv_re_apply;
      TextView tvReApply = ViewBindings.findChildViewById(rootView, id);
      if (tvReApply == null) {
        break missingId;
      }

      // All four children were found; the root must still be a LinearLayout, or this cast throws
      // ClassCastException.
      return new EnterpriseActivityJoinDetailBinding((LinearLayout) rootView, fragmentLayout,
          tvDeleteHistory, tvJoinState, tvReApply);
    }
    // Example: fragment_layout and tv_delete_history found but tv_join_state absent leaves id at
    // R.id.tv_join_state, so tv_re_apply is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

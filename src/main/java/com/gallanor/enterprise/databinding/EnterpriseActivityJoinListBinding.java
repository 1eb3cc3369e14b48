/*
 * Wraps the join-list layout, exposing its LinearLayout root and the RecyclerView rv_join_list.
 * Inflation and an existing view both go through bind, which checks that the list exists under the
 * root before building the holder.
 */
package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

public final class EnterpriseActivityJoinListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvJoinList;

  private EnterpriseActivityJoinListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvJoinList) {
    this.rootView = rootView;
    this.rvJoinList = rvJoinList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityJoinListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityJoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.enterprise_activity_join_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityJoinListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the thrown message names rv_join_list.
    missingId: {
      id = R.id.rv_join_list;
      RecyclerView rvJoinList = ViewBindings.findChildViewById(rootView, id);
      if (rvJoinList == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new EnterpriseActivityJoinListBinding((LinearLayout) rootView, rvJoinList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the join-history layout: a LinearLayout root holding the RecyclerView rv_history_list.
 * inflate builds the view tree and passes it to bind, which returns a holder only if the list is
 * found under the root. Otherwise bind throws NullPointerException with the id's resource name.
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

public final class EnterpriseActivityJoinHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistoryList;

  private EnterpriseActivityJoinHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvHistoryList) {
    this.rootView = rootView;
    this.rvHistoryList = rvHistoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseActivityJoinHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseActivityJoinHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps root as the layout's root rather than
    // the parent, and the cast in bind depends on that.
    View root = inflater.inflate(R.layout.enterprise_activity_join_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseActivityJoinHistoryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reports rv_history_list, given by getResourceName in
    // package:type/entry form.
    missingId: {
      id = R.id.rv_history_list;
      // The generic result is cast to RecyclerView on assignment, so a view of another type under
      // this id throws ClassCastException instead of yielding null.
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      return new EnterpriseActivityJoinHistoryBinding((LinearLayout) rootView, rvHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

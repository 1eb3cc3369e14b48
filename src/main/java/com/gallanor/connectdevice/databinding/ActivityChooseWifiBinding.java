/*
 * Typed access to the three required views of the activity_choose_wifi layout, whose root is a
 * LinearLayout. inflate builds the layout and passes the root to bind, which checks the ids in
 * order and throws for the first one absent.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public final class ActivityChooseWifiBinding implements ViewBinding {
  /**
   * Cast from the root passed to bind, so that root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvWifiList;

  @NonNull
  public final TextView tvHistoryListTitle;

  private ActivityChooseWifiBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvWifiList,
      @NonNull TextView tvHistoryListTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvWifiList = rvWifiList;
    this.tvHistoryListTitle = tvHistoryListTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens by hand, and a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_choose_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseWifiBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error after a break names the missing view.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_wifi_list;
      RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiList == null) {
        break missingId;
      }

      id = R.id.tv_history_list_title;
      TextView tvHistoryListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryListTitle == null) {
        break missingId;
      }

      // Reached only when the refresh layout, list and title were all found.
      return new ActivityChooseWifiBinding((LinearLayout) rootView, refreshLayout, rvWifiList,
          tvHistoryListTitle);
    }
    // Example: without rv_wifi_list the message ends in the name of R.id.rv_wifi_list, and
    // tv_history_list_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

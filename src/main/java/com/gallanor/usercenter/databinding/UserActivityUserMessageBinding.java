/*
 * Holds typed references to the views of the user_activity_user_message layout: a RecyclerView for
 * the message list and the SwipeRefreshLayout, both found below a LinearLayout root. inflate
 * creates the tree from the layout and bind resolves the two views, so the constructor runs only
 * once both lookups have succeeded.
 */
package com.gallanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.usercenter.R;

public final class UserActivityUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private UserActivityUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView messageList, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's root view itself. Attaching
    // here would make inflate return parent instead of the layout root.
    View root = inflater.inflate(R.layout.user_activity_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityUserMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new UserActivityUserMessageBinding((LinearLayout) rootView, messageList,
          swipeRefresh);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // message. For example, the name ends in id/swipeRefresh when only the list was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

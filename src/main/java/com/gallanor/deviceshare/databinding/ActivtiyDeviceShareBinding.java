/*
 * Gives typed access to the views of the activtiy_device_share layout: two LinearLayout sections
 * and a recent-contacts RecyclerView under a LinearLayout root. inflate creates the tree and
 * passes it to bind, which resolves the three required ids in order and either returns an object
 * holding them all or throws naming the first one absent. Callers can also bind a tree they
 * inflated some other way.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class ActivtiyDeviceShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMiAccount;

  @NonNull
  public final LinearLayout llShareManager;

  @NonNull
  public final RecyclerView recentContactsList;

  private ActivtiyDeviceShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMiAccount, @NonNull LinearLayout llShareManager,
      @NonNull RecyclerView recentContactsList) {
    this.rootView = rootView;
    this.llMiAccount = llMiAccount;
    this.llShareManager = llShareManager;
    this.recentContactsList = recentContactsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiyDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiyDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachToRoot is false; attaching, when requested, is
    // done next with addView.
    View root = inflater.inflate(R.layout.activtiy_device_share, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiyDeviceShareBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Order is ll_mi_account, ll_share_manager, recent_contacts_list; the earliest missing one is
    // reported.
    missingId: {
      id = R.id.ll_mi_account;
      LinearLayout llMiAccount = ViewBindings.findChildViewById(rootView, id);
      if (llMiAccount == null) {
        break missingId;
      }

      id = R.id.ll_share_manager;
      LinearLayout llShareManager = ViewBindings.findChildViewById(rootView, id);
      if (llShareManager == null) {
        break missingId;
      }

      id = R.id.recent_contacts_list;
      RecyclerView recentContactsList = ViewBindings.findChildViewById(rootView, id);
      if (recentContactsList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivtiyDeviceShareBinding((LinearLayout) rootView, llMiAccount, llShareManager,
          recentContactsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen with a divider, a RelativeLayout rltOtherDevice, a RecyclerView of saved networks
 * and three texts (help, next and title) under a LinearLayout root. Callers use inflate for a new
 * tree or bind for an existing one. bind resolves six ids in declaration order. It either returns
 * a holder with final fields or throws a NullPointerException that names the first id it could not
 * find.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

public final class ActivityWifiHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts any widget class that carries this id.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final RelativeLayout rltOtherDevice;

  @NonNull
  public final RecyclerView rvSavedWifiList;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSavedTitle;

  private ActivityWifiHistoryBinding(@NonNull LinearLayout rootView, @NonNull View divideLine,
      @NonNull RelativeLayout rltOtherDevice, @NonNull RecyclerView rvSavedWifiList,
      @NonNull TextView tvHelp, @NonNull TextView tvNext, @NonNull TextView tvSavedTitle) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.rltOtherDevice = rltOtherDevice;
    this.rvSavedWifiList = rvSavedWifiList;
    this.tvHelp = tvHelp;
    this.tvNext = tvNext;
    this.tvSavedTitle = tvSavedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach set to false gives the root layout params that fit
    // parent, and the returned view is the root itself. attachToParent set to true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_wifi_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // Example: if the tree holds divide_line, rlt_other_device and rv_saved_wifi_list but not
    // tv_help, id is left at tv_help when the break runs. The message then carries tv_help's
    // resource name, and tv_next and tv_saved_title are never checked.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.rlt_other_device;
      RelativeLayout rltOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (rltOtherDevice == null) {
        break missingId;
      }

      id = R.id.rv_saved_wifi_list;
      RecyclerView rvSavedWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedWifiList == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_saved_title;
      TextView tvSavedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedTitle == null) {
        break missingId;
      }

      return new ActivityWifiHistoryBinding((LinearLayout) rootView, divideLine, rltOtherDevice,
          rvSavedWifiList, tvHelp, tvNext, tvSavedTitle);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog Wi-Fi list layout, a LinearLayout root holding one required RecyclerView.
 * inflate builds the tree and bind checks that single id before constructing the binding.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdDialogWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Returned as found under rv_wifi_list; no adapter or layout manager is attached in this class.
   */
  @NonNull
  public final RecyclerView rvWifiList;

  private HcdDialogWifiListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvWifiList) {
    this.rootView = rootView;
    this.rvWifiList = rvWifiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdDialogWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned detached and without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdDialogWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs; addView below
    // attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.hcd_dialog_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdDialogWifiListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // rv_wifi_list is the only lookup, so it is the only id the exception can name.
    missingId: {
      id = R.id.rv_wifi_list;
      RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rvWifiList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HcdDialogWifiListBinding((LinearLayout) rootView, rvWifiList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

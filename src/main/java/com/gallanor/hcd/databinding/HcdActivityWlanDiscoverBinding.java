/*
 * Binds the WLAN discovery layout to typed references. inflate builds the tree from
 * R.layout.hcd_activity_wlan_discover and passes the root to bind. bind finds four required
 * children under a LinearLayout root: an image view, a nested LinearLayout, a RecyclerView and a
 * text view. The instance stores them as final public fields and returns the root through getRoot.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdActivityWlanDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseTip;

  /**
   * Found by id under the root, so it is a separate object from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llWifiNotice;

  /**
   * Returned exactly as found; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvPrinterList;

  @NonNull
  public final TextView tvInstallHelp;

  private HcdActivityWlanDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseTip, @NonNull LinearLayout llWifiNotice,
      @NonNull RecyclerView rvPrinterList, @NonNull TextView tvInstallHelp) {
    this.rootView = rootView;
    this.ivCloseTip = ivCloseTip;
    this.llWifiNotice = llWifiNotice;
    this.rvPrinterList = rvPrinterList;
    this.tvInstallHelp = tvInstallHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityWlanDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityWlanDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; addView below attaches it only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.hcd_activity_wlan_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityWlanDiscoverBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run iv_close_tip, ll_wifi_notice, rv_printer_list, tv_install_help; if only the last
    // two are absent, the exception names rv_printer_list, the first break reached.
    missingId: {
      id = R.id.iv_close_tip;
      ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.ll_wifi_notice;
      LinearLayout llWifiNotice = ViewBindings.findChildViewById(rootView, id);
      if (llWifiNotice == null) {
        break missingId;
      }

      id = R.id.rv_printer_list;
      RecyclerView rvPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterList == null) {
        break missingId;
      }

      id = R.id.tv_install_help;
      TextView tvInstallHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HcdActivityWlanDiscoverBinding((LinearLayout) rootView, ivCloseTip, llWifiNotice,
          rvPrinterList, tvInstallHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

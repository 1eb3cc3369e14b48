/*
 * Gives typed access to the views of the activity_wlan_discover layout, whose root must be a
 * LinearLayout. Both inflate overloads hand the new root to bind, which finds four child views by
 * ID and stores them in final fields. A binding is built only once all four views are found;
 * otherwise bind throws.
 */
package com.gallanor.awc.databinding;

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

import com.gallanor.awc.R;

public final class ActivityWlanDiscoverBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final LinearLayout llWifiNotice;

  @NonNull
  public final RecyclerView rvPrinterList;

  @NonNull
  public final TextView tvInstallHelp;

  private ActivityWlanDiscoverBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWlanDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWlanDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because attaching is done by addView below;
    // a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wlan_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWlanDiscoverBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // The first miss breaks out with id still set. If ll_wifi_notice is absent, the message names
    // it, and rv_printer_list and tv_install_help are never searched.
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

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityWlanDiscoverBinding((LinearLayout) rootView, ivCloseTip, llWifiNotice,
          rvPrinterList, tvInstallHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

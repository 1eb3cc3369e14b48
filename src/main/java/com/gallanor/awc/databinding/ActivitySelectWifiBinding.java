/*
 * Binds the activity_select_wifi layout: a LinearLayout root, a nested LinearLayout and three
 * TextViews, each exposed as a public final field. Both inflate overloads create the tree and end
 * in bind, which can also be called on a tree inflated elsewhere. bind looks up the four children
 * in order and throws a NullPointerException naming the first id not found.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.awc.R;

public final class ActivitySelectWifiBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts its argument to LinearLayout after the lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child distinct from the root, found by id like the text views.
   */
  @NonNull
  public final LinearLayout llSelectedPrinterWifi;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvInstallSearch;

  @NonNull
  public final TextView tvNotFoundWifi;

  private ActivitySelectWifiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectedPrinterWifi, @NonNull TextView tvChangeWifi,
      @NonNull TextView tvInstallSearch, @NonNull TextView tvNotFoundWifi) {
    this.rootView = rootView;
    this.llSelectedPrinterWifi = llSelectedPrinterWifi;
    this.tvChangeWifi = tvChangeWifi;
    this.tvInstallSearch = tvInstallSearch;
    this.tvNotFoundWifi = tvNotFoundWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind works on the root itself; addView attaches only when asked, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWifiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every lookup that returns null breaks to the throw after this block and skips the rest. With
    // ll_selected_printer_wifi checked first, a layout missing it and tv_not_found_wifi reports
    // only ll_selected_printer_wifi.
    missingId: {
      id = R.id.ll_selected_printer_wifi;
      LinearLayout llSelectedPrinterWifi = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedPrinterWifi == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_install_search;
      TextView tvInstallSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallSearch == null) {
        break missingId;
      }

      id = R.id.tv_not_found_wifi;
      TextView tvNotFoundWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFoundWifi == null) {
        break missingId;
      }

      // The return is reached only when all four children are present; a non-LinearLayout root
      // fails at the cast with ClassCastException.
      return new ActivitySelectWifiBinding((LinearLayout) rootView, llSelectedPrinterWifi,
          tvChangeWifi, tvInstallSearch, tvNotFoundWifi);
    }
    // id still holds the failing lookup, turned into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

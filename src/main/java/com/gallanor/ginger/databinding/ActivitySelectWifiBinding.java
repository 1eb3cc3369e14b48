/*
 * Binds the activity_select_wifi layout to typed view references. Inflate builds the view tree and
 * hands its root to bind, which finds one LinearLayout and three TextViews by id and stores them
 * in final fields. Binding either succeeds completely or throws, so every field is non-null once
 * an instance exists.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivitySelectWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectedPrinterWifi;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvInstallSearch;

  @NonNull
  public final TextView tvNotFoundWifi;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   */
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
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attaching is done in
    // the next step, so with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectWifiBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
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

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectWifiBinding((LinearLayout) rootView, llSelectedPrinterWifi,
          tvChangeWifi, tvInstallSearch, tvNotFoundWifi);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, a
    // missing tv_change_wifi yields a message ending in a name of the form
    // package:id/tv_change_wifi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

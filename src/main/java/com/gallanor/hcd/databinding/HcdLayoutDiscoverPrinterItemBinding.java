/*
 * Binds a discovered-printer item layout: a LinearLayout root holding one image view and one text
 * view. inflate builds the tree and passes it to bind, which checks both ids before constructing
 * the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdLayoutDiscoverPrinterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPrinterLogo;

  @NonNull
  public final TextView tvPrinterName;

  /**
   * Private, so instances come only from bind after both child lookups have succeeded.
   */
  private HcdLayoutDiscoverPrinterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPrinterLogo, @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.ivPrinterLogo = ivPrinterLogo;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdLayoutDiscoverPrinterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, a non-null parent still supplies layout params while the caller
   * keeps control of when the view is added.
   */
  @NonNull
  public static HcdLayoutDiscoverPrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the item root rather than parent;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.hcd_layout_discover_printer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdLayoutDiscoverPrinterItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run iv_printer_logo, then tv_printer_name; if both are absent, the message names
    // iv_printer_logo.
    missingId: {
      id = R.id.iv_printer_logo;
      ImageView ivPrinterLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPrinterLogo == null) {
        break missingId;
      }

      id = R.id.tv_printer_name;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's root is not a LinearLayout.
      return new HcdLayoutDiscoverPrinterItemBinding((LinearLayout) rootView, ivPrinterLogo,
          tvPrinterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

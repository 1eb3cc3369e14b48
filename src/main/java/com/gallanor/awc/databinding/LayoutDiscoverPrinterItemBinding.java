/*
 * Binds the layout_discover_printer_item layout, a LinearLayout root with a text view and a plain
 * View, through the same inflate-then-bind path. bind fails with NullPointerException naming the
 * first absent child.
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

public final class LayoutDiscoverPrinterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrinterName;

  /**
   * Typed only as View, so any view class with the ID v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private LayoutDiscoverPrinterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrinterName, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvPrinterName = tvPrinterName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverPrinterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverPrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is false, the returned root
    // stays detached until a caller adds it.
    View root = inflater.inflate(R.layout.layout_discover_printer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverPrinterItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_printer_name;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // Checked after tv_printer_name, so when both are missing the exception names
      // tv_printer_name.
      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new LayoutDiscoverPrinterItemBinding((LinearLayout) rootView, tvPrinterName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

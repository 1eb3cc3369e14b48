/*
 * Binds the views of a single list row that shows a check box, a type icon, a title and a
 * subtitle. It is built either by inflating the row layout or by binding an existing row view. In
 * both cases bind checks all four children by id and throws, naming the first one it cannot find.
 * The object keeps final references to those views and does nothing else with them.
 */
package com.gallanor.mibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mibase.R;

public final class PrintFlowItemScanPrintListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox deviceCheckbox;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvItemSubtitle;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Reached only through bind, after all four child views have been found.
   */
  private PrintFlowItemScanPrintListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox deviceCheckbox, @NonNull ImageView ivType,
      @NonNull TextView tvItemSubtitle, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.deviceCheckbox = deviceCheckbox;
    this.ivType = ivType;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFlowItemScanPrintListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFlowItemScanPrintListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment takes place during inflation; parent is used only for the root's layout
    // params, and the root is added to it below when attachToParent is true.
    View root = inflater.inflate(R.layout.print_flow_item_scan_print_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to LinearLayout happens only in the return, so a missing child is
   * reported before a wrong root type.
   */
  @NonNull
  public static PrintFlowItemScanPrintListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // A null lookup leaves the block with id still set, so the code after the block can name the
    // missing view.
    missingId: {
      id = R.id.device_checkbox;
      CheckBox deviceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deviceCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_item_subtitle;
      TextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new PrintFlowItemScanPrintListLayoutBinding((LinearLayout) rootView, deviceCheckbox,
          ivType, tvItemSubtitle, tvItemTitle);
    }
    // Converts the failing id into its resource name for the error message, so a missing
    // tv_item_title is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one row of the sort list, holding the row's image view and its index text view. A row is
 * built either by inflating the row layout, usually into the RecyclerView as parent without
 * attaching, or by wrapping an existing view with bind. bind throws a NullPointerException that
 * names the missing ID if either child is absent.
 */
package com.gallanor.scanres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.scanres.R;

public final class ScanItemSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSorted;

  @NonNull
  public final TextView tvSortedIndex;

  private ScanItemSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSorted,
      @NonNull TextView tvSortedIndex) {
    this.rootView = rootView;
    this.ivSorted = ivSorted;
    this.tvSortedIndex = tvSortedIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached row with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; when attachToParent is true,
    // the root is added explicitly on the next line.
    View root = inflater.inflate(R.layout.scan_item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanItemSortBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so a break out of this block reports exactly the view that
    // is missing.
    missingId: {
      id = R.id.iv_sorted;
      ImageView ivSorted = ViewBindings.findChildViewById(rootView, id);
      if (ivSorted == null) {
        break missingId;
      }

      id = R.id.tv_sorted_index;
      TextView tvSortedIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSortedIndex == null) {
        break missingId;
      }

      // Requires the row layout's root to be a ConstraintLayout.
      return new ScanItemSortBinding((ConstraintLayout) rootView, ivSorted, tvSortedIndex);
    }
    // Converts the missing ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

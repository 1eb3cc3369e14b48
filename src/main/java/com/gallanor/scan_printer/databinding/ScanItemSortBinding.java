/*
 * Typed handle for a row of the sort list. bind looks up the image and the index text inside a
 * ConstraintLayout root and throws with the resource name of the first id it cannot find. Both
 * inflate overloads build the row from R.layout.scan_item_sort and pass it to bind.
 */
package com.gallanor.scan_printer.databinding;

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

import com.gallanor.scan_printer.R;

/**
 * 排序recycler item 的binding
 */
public final class ScanItemSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivSorted;

  @NonNull
  public final TextView tvSortedIndex;

  private ScanItemSortBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivSorted,
      @NonNull TextView tvSortedIndex) {
    this.root = root;
    this.ivSorted = ivSorted;
    this.tvSortedIndex = tvSortedIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanItemSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanItemSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, then added by hand, so in that case
    // parent must not be null. Passing a parent still lets the root get layout params that fit it.
    View root = inflater.inflate(R.layout.scan_item_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanItemSortBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception below names the view that was absent.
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

      return new ScanItemSortBinding((ConstraintLayout) rootView, ivSorted, tvSortedIndex);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

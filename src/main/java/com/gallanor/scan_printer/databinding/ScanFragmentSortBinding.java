/*
 * Binds the views of the sort screen layout to typed fields so callers reach them without repeated
 * lookups. Both inflate overloads build the view tree from R.layout.scan_fragment_sort and pass it
 * to bind. bind looks up every required child by id and fails fast with the resource name of the
 * first one it cannot find. The toolbar child is wrapped in its own
 * CommonToolbarTransparentBinding, so its inner views are reached through scanSortToolbar.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.scan_printer.R;
import com.lihang.ShadowLayout;

/**
 * 排序fragment的binding
 */
public final class ScanFragmentSortBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to ConstraintLayout, so the layout's top
   * element must be of that type or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivSortCancel;

  @NonNull
  public final ShadowLayout layoutSortTips;

  /**
   * A nested binding for the included toolbar, not a raw View, so the toolbar's own children are
   * already resolved.
   */
  @NonNull
  public final CommonToolbarTransparentBinding scanSortToolbar;

  @NonNull
  public final RecyclerView tvScannedFiles;

  @NonNull
  public final TextView tvTips;

  private ScanFragmentSortBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivSortCancel,
      @NonNull ShadowLayout layoutSortTips,
      @NonNull CommonToolbarTransparentBinding scanSortToolbar,
      @NonNull RecyclerView tvScannedFiles, @NonNull TextView tvTips) {
    this.root = root;
    this.ivSortCancel = ivSortCancel;
    this.layoutSortTips = layoutSortTips;
    this.scanSortToolbar = scanSortToolbar;
    this.tvScannedFiles = tvScannedFiles;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanFragmentSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFragmentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards. When attachToParent is true,
    // parent must not be null, because addView is called on it directly. Passing a parent still
    // lets the root get layout params that fit it.
    View root = inflater.inflate(R.layout.scan_fragment_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanFragmentSortBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // names the view that was missing.
    missingId: {
      id = R.id.iv_sort_cancel;
      ImageView ivSortCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSortCancel == null) {
        break missingId;
      }

      id = R.id.layout_sort_tips;
      ShadowLayout layoutSortTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutSortTips == null) {
        break missingId;
      }

      id = R.id.scan_sort_toolbar;
      View scanSortToolbar = ViewBindings.findChildViewById(rootView, id);
      if (scanSortToolbar == null) {
        break missingId;
      }
      CommonToolbarTransparentBinding binding_scanSortToolbar = CommonToolbarTransparentBinding.bind(scanSortToolbar);

      id = R.id.tv_scanned_files;
      RecyclerView tvScannedFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedFiles == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ScanFragmentSortBinding((ConstraintLayout) rootView, ivSortCancel, layoutSortTips,
          binding_scanSortToolbar, tvScannedFiles, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message points
    // at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

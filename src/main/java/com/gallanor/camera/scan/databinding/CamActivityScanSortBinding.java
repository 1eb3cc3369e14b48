/*
 * Holds typed references to the views of the scan sort screen, found by ID inside an inflated or
 * existing root. Both inflate overloads end in bind. bind looks up each required child in turn and
 * either builds the binding or throws, naming the first ID it could not find. The title bar child
 * is wrapped in its own nested binding rather than kept as a plain view.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;
import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;

public final class CamActivityScanSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final RecyclerView tvScannedFiles;

  /**
   * Private, so an instance comes only from bind, after every view has been found non-null.
   */
  private CamActivityScanSortBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull ImageView ivCloseTip,
      @NonNull LinearLayout llNotice, @NonNull RecyclerView tvScannedFiles) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivCloseTip = ivCloseTip;
    this.llNotice = llNotice;
    this.tvScannedFiles = tvScannedFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamActivityScanSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityScanSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout params. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.cam_activity_scan_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityScanSortBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labelled block leaves id holding the
    // view that was not found.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The found title bar view is handed to the nested binding's own bind, which resolves that
      // bar's children.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.iv_close_tip;
      ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.tv_scanned_files;
      RecyclerView tvScannedFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedFiles == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CamActivityScanSortBinding((LinearLayout) rootView, binding_commonTitleBar,
          ivCloseTip, llNotice, tvScannedFiles);
    }
    // Reached only through a break. getResourceName turns the int ID into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

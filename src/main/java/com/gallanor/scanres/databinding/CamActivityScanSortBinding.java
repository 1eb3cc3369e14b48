/*
 * Gives typed access to the scan-sort screen: a title bar bound through its own binding, a close
 * icon, a notice layout and a RecyclerView. The inflate methods load the sort layout and then hand
 * the root to bind. bind resolves each child by ID in turn and either returns a complete binding
 * or throws naming the first ID it could not find.
 */
package com.gallanor.scanres.databinding;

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

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.scanres.R;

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
    // Shortcut that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityScanSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, the next step adds the root
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.cam_activity_scan_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityScanSortBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block carries the ID
    // of the missing view to the error below.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Binds the included title bar layout from the root view that was found.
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

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new CamActivityScanSortBinding((LinearLayout) rootView, binding_commonTitleBar,
          ivCloseTip, llNotice, tvScannedFiles);
    }
    // getResourceName turns the failed ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

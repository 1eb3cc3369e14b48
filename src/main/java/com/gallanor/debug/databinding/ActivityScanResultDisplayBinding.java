/*
 * Binds R.layout.activity_scan_result_display to a LinearLayout root that holds an ImageView and a
 * TextView. inflate builds the tree and always calls bind. bind returns an instance only when both
 * views are found by ID; otherwise it throws with the resource name of the first missing one.
 */
package com.gallanor.debug.databinding;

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

import com.gallanor.debug.R;

public final class ActivityScanResultDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivScanResult;

  @NonNull
  public final TextView tvScanResultPath;

  private ActivityScanResultDisplayBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ivScanResult, @NonNull TextView tvScanResultPath) {
    this.rootLayout = rootLayout;
    this.ivScanResult = ivScanResult;
    this.tvScanResultPath = tvScanResultPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityScanResultDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches with addView if requested. attachToParent set to true needs a
   * non-null parent, or addView throws.
   */
  @NonNull
  public static ActivityScanResultDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_result_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultDisplayBinding bind(@NonNull View rootView) {
    int id;
    // iv_scan_result is checked first, so when both views are missing the exception names
    // iv_scan_result.
    missingId: {
      id = R.id.iv_scan_result;
      ImageView ivScanResult = ViewBindings.findChildViewById(rootView, id);
      if (ivScanResult == null) {
        break missingId;
      }

      id = R.id.tv_scan_result_path;
      TextView tvScanResultPath = ViewBindings.findChildViewById(rootView, id);
      if (tvScanResultPath == null) {
        break missingId;
      }

      // Runs only once both lookups succeed; the root is cast to LinearLayout, so any other root
      // type throws a ClassCastException.
      return new ActivityScanResultDisplayBinding((LinearLayout) rootView, ivScanResult,
          tvScanResultPath);
    }
    // getResourceName turns the numeric ID held in id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

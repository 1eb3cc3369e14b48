/*
 * Exposes the views of the scan-finish screen as typed fields: a title bar bound through its own
 * binding, three linear layouts and a tips text view. Callers either inflate the screen layout
 * through one of the inflate methods or wrap an already inflated root with bind, and both paths
 * end in bind. bind looks up every required child by ID and throws a NullPointerException naming
 * the first one it cannot find, so a returned binding never holds a null field.
 */
package com.gallanor.scanres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.scanres.R;

public final class ActivityScanFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final LinearLayout llBackHome;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvTips;

  private ActivityScanFinishBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull LinearLayout llBackHome,
      @NonNull LinearLayout llPrint, @NonNull LinearLayout llShare, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.llBackHome = llBackHome;
    this.llPrint = llPrint;
    this.llShare = llShare;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and takes no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching happens in the next step, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFinishBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so breaking out of this block leaves it holding
    // the ID of the view that was missing, and the code after the block reports that ID.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so its found root is wrapped in its own binding,
      // which does its own child lookups.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.ll_back_home;
      LinearLayout llBackHome = ViewBindings.findChildViewById(rootView, id);
      if (llBackHome == null) {
        break missingId;
      }

      id = R.id.ll_print;
      LinearLayout llPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ActivityScanFinishBinding((LinearLayout) rootView, binding_commonTitleBar,
          llBackHome, llPrint, llShare, tvTips);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

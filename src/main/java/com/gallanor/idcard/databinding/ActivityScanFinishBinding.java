/*
 * Binds the activity_scan_finish layout: a LinearLayout root containing an included title bar and
 * three LinearLayout children for back home, print and share. Inflation goes through bind, which
 * resolves the children in declaration order and stops at the first missing one. The title bar is
 * exposed as a CommonTitleBarWhiteBinding built from the view found under common_title_bar, not as
 * a raw view, so callers reach its inner views through that nested binding.
 */
package com.gallanor.idcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.idcard.R;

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

  private ActivityScanFinishBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull LinearLayout llBackHome,
      @NonNull LinearLayout llPrint, @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.llBackHome = llBackHome;
    this.llPrint = llPrint;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_title_bar;
      // Looked up as a plain View and handed to CommonTitleBarWhiteBinding.bind. Any exception
      // thrown there propagates before the three LinearLayouts are checked.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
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

      return new ActivityScanFinishBinding((LinearLayout) rootView, binding_commonTitleBar,
          llBackHome, llPrint, llShare);
    }
    // id still holds the last id tried, so the message names the first view that was not found.
    // For example, it reports ll_print when the title bar and ll_back_home were both present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

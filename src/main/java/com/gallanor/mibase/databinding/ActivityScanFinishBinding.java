/*
 * Binds the activity_scan_finish layout: a LinearLayout root holding three LinearLayouts and an
 * included title bar, which is wrapped in its own CommonTitleBarWhiteBinding. inflate builds the
 * tree and passes it to bind. bind looks up each view by id in a fixed order and calls the private
 * constructor only if all of them are found. Otherwise the first id not found ends the lookups and
 * is reported by resource name in a NullPointerException.
 */
package com.gallanor.mibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.mibase.R;

public final class ActivityScanFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final LinearLayout backHomeLayout;

  @NonNull
  public final LinearLayout printLayout;

  @NonNull
  public final LinearLayout shareLayout;

  private ActivityScanFinishBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull LinearLayout backHomeLayout,
      @NonNull LinearLayout printLayout, @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.backHomeLayout = backHomeLayout;
    this.printLayout = printLayout;
    this.shareLayout = shareLayout;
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
    // Passes false and adds the view afterwards, so root stays the inflated layout that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.activity_scan_finish, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFinishBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      // The included title bar is fetched as a plain View and converted in the next step, so the
      // nested binding exists before the three remaining lookups run.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // CommonTitleBarWhiteBinding.bind builds the nested binding from the found view. This outer
      // binding stores that object, not the raw view.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.ll_back_home;
      LinearLayout backHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (backHomeLayout == null) {
        break missingId;
      }

      id = R.id.ll_print;
      LinearLayout printLayout = ViewBindings.findChildViewById(rootView, id);
      if (printLayout == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityScanFinishBinding((LinearLayout) rootView, binding_commonTitleBar,
          backHomeLayout, printLayout, shareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

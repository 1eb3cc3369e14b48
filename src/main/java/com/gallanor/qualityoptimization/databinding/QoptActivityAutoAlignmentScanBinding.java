/*
 * Binds R.layout.qopt_activity_auto_alignment_scan and gives typed access to the included title
 * bar and to a FrameLayout found by ID. The root LinearLayout is exposed twice, through getRoot
 * and through the public field llScanLayout. inflate inflates the layout and passes the root to
 * bind. bind checks the two IDs in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.gallanor.qualityoptimization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.qualityoptimization.R;

public final class QoptActivityAutoAlignmentScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * Same object as rootView, because bind sets it from the root itself and not from an ID lookup.
   */
  @NonNull
  public final LinearLayout llScanLayout;

  private QoptActivityAutoAlignmentScanBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull FrameLayout fragmentLayout,
      @NonNull LinearLayout llScanLayout) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
    this.llScanLayout = llScanLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QoptActivityAutoAlignmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QoptActivityAutoAlignmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; attachToParent true with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.qopt_activity_auto_alignment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QoptActivityAutoAlignmentScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      // Checked after the title bar, so if both were missing only common_title_bar would be named
      // in the error.
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // No ID lookup and so no null check: the root view itself serves as llScanLayout, so it can
      // never be reported missing. A root that is not a LinearLayout fails this cast with a
      // ClassCastException.
      LinearLayout llScanLayout = (LinearLayout) rootView;

      return new QoptActivityAutoAlignmentScanBinding((LinearLayout) rootView,
          binding_commonTitleBar, fragmentLayout, llScanLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

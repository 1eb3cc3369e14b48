/*
 * Binds the pre-lesson preview screen, which has just a title bar and a FrameLayout container for
 * other content. inflate builds the tree from the layout resource and calls bind. bind checks both
 * children, wraps the included title bar in its own binding, and builds the object, or throws
 * naming the first missing view.
 */
package com.gallanor.orion.databinding;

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
import com.gallanor.orion.R;

public final class OriActivityPrelessonPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  /**
   * Private, and reached only from bind once both children are found, so neither field can hold a
   * missing view.
   */
  private OriActivityPrelessonPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityPrelessonPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityPrelessonPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the return value, and the parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.ori_activity_prelesson_preview, parent, false);
    // The parent must be non-null when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityPrelessonPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run. The title bar is checked first, so it is reported even when both
    // children are absent.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new OriActivityPrelessonPreviewBinding((LinearLayout) rootView, binding_commonTitleBar,
          fragmentLayout);
    }
    // For example, a missing fragment_layout gives a message ending in id/fragment_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

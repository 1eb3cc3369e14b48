/*
 * Binds the office-to-HTML preview screen: a title bar, a FrameLayout container for other content,
 * and two text views labelled print and share. inflate builds the tree and calls bind, which
 * checks the four children in a fixed order before building the object. The title bar is an
 * included layout, so it is wrapped in its own binding rather than held as a bare view.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.orion.R;

public final class OriActivityOfc2htmlPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final TextView layoutPrint;

  @NonNull
  public final TextView layoutShare;

  private OriActivityOfc2htmlPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull FrameLayout fragmentLayout,
      @NonNull TextView layoutPrint, @NonNull TextView layoutShare) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
    this.layoutPrint = layoutPrint;
    this.layoutShare = layoutShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityOfc2htmlPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityOfc2htmlPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. The false flag keeps the returned view the
    // layout's root, which bind then inspects.
    View root = inflater.inflate(R.layout.ori_activity_ofc2html_preview, parent, false);
    // A true attachToParent with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityOfc2htmlPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the four lookups. A break therefore leaves it naming the
    // first child that findChildViewById did not find.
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

      id = R.id.layout_print;
      TextView layoutPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrint == null) {
        break missingId;
      }

      id = R.id.layout_share;
      TextView layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different root type fails with
      // ClassCastException rather than the missing-ID error.
      return new OriActivityOfc2htmlPreviewBinding((LinearLayout) rootView, binding_commonTitleBar,
          fragmentLayout, layoutPrint, layoutShare);
    }
    // For example, a missing layout_share view gives a message ending in id/layout_share. Views
    // checked earlier are not reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

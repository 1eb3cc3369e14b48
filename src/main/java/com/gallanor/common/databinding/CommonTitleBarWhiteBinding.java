/*
 * Binds the common_title_bar_white layout, a LinearLayout root that also serves as the title bar,
 * with return and next FrameLayouts, their image views and a title text.
 * ActivityCommonTestBinding.bind calls this bind on its included view, so a missing id here
 * surfaces through that caller as well. Lookups run in field order and stop at the first missing
 * id.
 */
package com.gallanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.R;

public final class CommonTitleBarWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReturn;

  /**
   * This is the same object as rootView, so titleBar and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final TextView titleBarTitle;

  private CommonTitleBarWhiteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivReturn, @NonNull LinearLayout titleBar,
      @NonNull FrameLayout titleBarNext, @NonNull FrameLayout titleBarReturn,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarNext = titleBarNext;
    this.titleBarReturn = titleBarReturn;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title_bar_white, parent, false);
    // Manual attachment means parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarWhiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // Taken between lookups without changing id, so a later miss still reports its own id. The
      // cast runs after iv_next and iv_return are checked: a missing iv_next is reported before a
      // wrong root type raises ClassCastException.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.title_bar_next;
      FrameLayout titleBarNext = ViewBindings.findChildViewById(rootView, id);
      if (titleBarNext == null) {
        break missingId;
      }

      id = R.id.title_bar_return;
      FrameLayout titleBarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarReturn == null) {
        break missingId;
      }

      // The title text is looked up last, so it is reported only if every earlier view is present.
      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The root has already passed the same cast for titleBar, so this cast cannot fail here.
      return new CommonTitleBarWhiteBinding((LinearLayout) rootView, ivNext, ivReturn, titleBar,
          titleBarNext, titleBarReturn, titleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

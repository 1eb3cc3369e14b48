/*
 * Binds the common_title_bar_white_with_subtitle layout, a LinearLayout root used as the title
 * bar, with return and next FrameLayouts, their image views, a title and a subtitle text. inflate
 * builds the tree and hands it to bind. bind resolves each child by id in field order and throws
 * with the name of the first one missing, so a returned binding has no null field.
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

public final class CommonTitleBarWhiteWithSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReturn;

  /**
   * This is the same object as rootView, not a separate child found by id.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final TextView titleBarSubTitle;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * Reached only from bind once all six lookups pass, so every field here is non-null.
   */
  private CommonTitleBarWhiteWithSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivReturn, @NonNull LinearLayout titleBar,
      @NonNull FrameLayout titleBarNext, @NonNull FrameLayout titleBarReturn,
      @NonNull TextView titleBarSubTitle, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarNext = titleBarNext;
    this.titleBarReturn = titleBarReturn;
    this.titleBarSubTitle = titleBarSubTitle;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBarWhiteWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBarWhiteWithSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title_bar_white_with_subtitle, parent, false);
    // parent must be non-null when this flag is true, because the inflater never attaches and
    // addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBarWhiteWithSubtitleBinding bind(@NonNull View rootView) {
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

      // Needs no lookup and leaves id unchanged. A root that is not a LinearLayout throws
      // ClassCastException here, after the two image lookups.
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

      // The subtitle is looked up before the title, so a layout lacking both is reported as
      // missing title_bar_sub_title.
      id = R.id.title_bar_sub_title;
      TextView titleBarSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSubTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The root has already been cast once for titleBar, so this cast cannot fail by this point.
      return new CommonTitleBarWhiteWithSubtitleBinding((LinearLayout) rootView, ivNext, ivReturn,
          titleBar, titleBarNext, titleBarReturn, titleBarSubTitle, titleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

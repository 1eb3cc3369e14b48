/*
 * Binds the common_toolbar_transparent layout: its ConstraintLayout root, which also serves as
 * titleBar, plus two ImageViews, two FrameLayouts and four TextViews found by ID. The inflate
 * overloads build the view tree and pass its root to bind. bind checks each required child in a
 * fixed order and stops at the first one that is absent. The resulting object keeps final
 * references into that one view tree, so a fresh inflation needs a fresh binding.
 */
package com.gallanor.comres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.R;

public final class CommonToolbarTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Same object as rootView, because the layout root itself plays the title_bar role; it is not
   * searched for among the children.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvRight;

  private CommonToolbarTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNext, @NonNull ImageView ivReturn, @NonNull ConstraintLayout titleBar,
      @NonNull FrameLayout titleBarNext, @NonNull FrameLayout titleBarReturn,
      @NonNull TextView titleBarTitle, @NonNull TextView tvLeft, @NonNull TextView tvNext,
      @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarNext = titleBarNext;
    this.titleBarReturn = titleBarReturn;
    this.titleBarTitle = titleBarTitle;
    this.tvLeft = tvLeft;
    this.tvNext = tvNext;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's root rather than parent because attachToRoot is false, and
    // parent only supplies layout params. Adding the view here instead means parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.common_toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarTransparentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id set to the ID just tried, so only the first
    // missing view is reported. For example, if tv_left and tv_right are both absent, the message
    // names tv_left because it is checked earlier.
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

      // No lookup or null check here. The root is cast directly, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view exception.
      ConstraintLayout titleBar = (ConstraintLayout) rootView;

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

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as titleBar, so getRoot() and titleBar
      // return the same view.
      return new CommonToolbarTransparentBinding((ConstraintLayout) rootView, ivNext, ivReturn,
          titleBar, titleBarNext, titleBarReturn, titleBarTitle, tvLeft, tvNext, tvRight);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

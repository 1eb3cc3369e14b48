/*
 * Binds the black camera title bar layout: flash, help and return image views, a return container,
 * and a title text. inflate builds the tree and calls bind, which checks five child IDs in order.
 * It takes the title bar from the root itself rather than looking it up. The camera screen's
 * binding calls bind on its included title bar, so the checks here also run while binding that
 * screen.
 */
package com.gallanor.orion.databinding;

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

import com.gallanor.orion.R;

public final class OriCameraTitleBarBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivReturn;

  /**
   * This is the same object as rootView, so titleBar and getRoot() return one instance.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final TextView titleBarTitle;

  private OriCameraTitleBarBlackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlash,
      @NonNull ImageView ivHelp, @NonNull ImageView ivReturn, @NonNull LinearLayout titleBar,
      @NonNull FrameLayout titleBarReturn, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.ivFlash = ivFlash;
    this.ivHelp = ivHelp;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarReturn = titleBarReturn;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriCameraTitleBarBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriCameraTitleBarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root, which bind needs because the title bar is
    // that root.
    View root = inflater.inflate(R.layout.ori_camera_title_bar_black, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriCameraTitleBarBlackBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below the root, so the title bar, being the root itself, is
    // taken by cast. It has no ID check and cannot trigger the missing-ID path. Only the five
    // child lookups can break out.
    missingId: {
      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // The title bar is the root view itself.
      LinearLayout titleBar = (LinearLayout) rootView;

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

      // If the root is not a LinearLayout, the earlier cast for titleBar already throws
      // ClassCastException, so this cast sees the same type.
      return new OriCameraTitleBarBlackBinding((LinearLayout) rootView, ivFlash, ivHelp, ivReturn,
          titleBar, titleBarReturn, titleBarTitle);
    }
    // For example, a missing iv_help breaks on the second lookup and the message ends in
    // id/iv_help. When this is called from the camera screen's bind, that exception passes up
    // through it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

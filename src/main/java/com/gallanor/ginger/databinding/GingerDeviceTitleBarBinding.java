/*
 * Gives typed access to the ginger_device_title_bar layout, whose root LinearLayout is itself one
 * of the exposed views. bind looks up six child views by ID and takes titleBar straight from the
 * root instead of searching for it. It then builds the binding from all seven views. inflate is a
 * thin front end that creates the tree and calls bind.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class GingerDeviceTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Holds the same object as rootView, so titleBar and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final FrameLayout titleBarSet;

  @NonNull
  public final TextView titleBarTitle;

  private GingerDeviceTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivReturn, @NonNull LinearLayout titleBar,
      @NonNull FrameLayout titleBarNext, @NonNull FrameLayout titleBarReturn,
      @NonNull FrameLayout titleBarSet, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarNext = titleBarNext;
    this.titleBarReturn = titleBarReturn;
    this.titleBarSet = titleBarSet;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GingerDeviceTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GingerDeviceTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the title bar's own root, not parent; bind must
    // receive that root for the cast to LinearLayout to apply to it.
    View root = inflater.inflate(R.layout.ginger_device_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerDeviceTitleBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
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

      // The root is cast directly instead of looked up, because findChildViewById searches only
      // rootView's descendants and would not match the root itself. The cast sits after the first
      // two lookups, so a root lacking iv_next reports a missing view before any
      // ClassCastException can occur.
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

      id = R.id.title_bar_set;
      FrameLayout titleBarSet = ViewBindings.findChildViewById(rootView, id);
      if (titleBarSet == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The root is cast a second time here, so the first argument and titleBar refer to the same
      // LinearLayout.
      return new GingerDeviceTitleBarBinding((LinearLayout) rootView, ivNext, ivReturn, titleBar,
          titleBarNext, titleBarReturn, titleBarSet, titleBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated title bar layout whose root LinearLayout also serves as the titleBar field.
 * Callers go through inflate, which inflates R.layout.device_detail_title_bar_white and passes the
 * result to bind, or call bind on an existing view. bind looks up five child ids in turn and
 * builds the holder, or throws naming the first missing id.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.device_detail_module.R;

/**
 * The fields are final and set once by the private constructor, so the only way to get an instance
 * is through bind.
 */
public final class DeviceDetailTitleBarWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceSwich;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * The constructor receives the root twice, as rootView and as titleBar, and both fields point to
   * the same object.
   */
  private DeviceDetailTitleBarWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull Button deviceSwich, @NonNull ImageView ivReturn, @NonNull LinearLayout titleBar,
      @NonNull FrameLayout titleBarNext, @NonNull FrameLayout titleBarReturn,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.deviceSwich = deviceSwich;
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
  public static DeviceDetailTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the bar's own root; parent only supplies
    // layout params until it is attached below.
    View root = inflater.inflate(R.layout.device_detail_title_bar_white, parent, false);
    // A null parent combined with attachToParent true would be dereferenced here, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailTitleBarWhiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_swich;
      Button deviceSwich = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwich == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // The title bar is the root view itself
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

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order; the two FrameLayouts share a
      // type and would compile even if swapped.
      return new DeviceDetailTitleBarWhiteBinding((LinearLayout) rootView, deviceSwich, ivReturn,
          titleBar, titleBarNext, titleBarReturn, titleBarTitle);
    }
    // Example: without R.id.title_bar_next, id still holds that value, and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

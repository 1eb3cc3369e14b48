/*
 * Holds typed references to four views of the activity_camera_scan_adjust layout: the cropped and
 * filter radio buttons, the footer group and the fragmentLayout frame. Both inflate overloads end
 * in bind, which looks up every view once and fails fast if any is absent, so a built instance
 * never holds a null field.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;

public final class ActivityCameraScanAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton cropped;

  @NonNull
  public final RadioButton filter;

  @NonNull
  public final RadioGroup footer;

  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityCameraScanAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton cropped, @NonNull RadioButton filter, @NonNull RadioGroup footer,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.cropped = cropped;
    this.filter = filter;
    this.footer = footer;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScanAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScanAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when a parent is given; the parent only supplies layout
    // params, and the addView below is what attaches it.
    View root = inflater.inflate(R.layout.activity_camera_scan_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScanAdjustBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the first view
    // not found. With cropped present but filter absent, the message names filter, and footer and
    // fragment_layout are never searched.
    missingId: {
      id = R.id.cropped;
      RadioButton cropped = ViewBindings.findChildViewById(rootView, id);
      if (cropped == null) {
        break missingId;
      }

      id = R.id.filter;
      RadioButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.footer;
      RadioGroup footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's outer element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCameraScanAdjustBinding((LinearLayout) rootView, cropped, filter, footer,
          fragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the activity_adjust_scan layout to typed view fields. Both inflate overloads build the
 * view tree and hand its root to bind, and bind can also be called directly on a tree that already
 * exists. bind looks up the two radio buttons, the radio group and the frame layout under the
 * root, then stores them with the root LinearLayout. Fields are set once in the constructor, and a
 * binding is never built with a null view; a missing view makes bind throw.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

public final class ActivityAdjustScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RadioButton croppedButton;

  @NonNull
  public final RadioButton filterButton;

  @NonNull
  public final RadioGroup footerGroup;

  @NonNull
  public final FrameLayout fragmentLayout;

  private ActivityAdjustScanBinding(@NonNull LinearLayout root, @NonNull RadioButton croppedButton,
      @NonNull RadioButton filterButton, @NonNull RadioGroup footerGroup,
      @NonNull FrameLayout fragmentLayout) {
    this.root = root;
    this.croppedButton = croppedButton;
    this.filterButton = filterButton;
    this.footerGroup = footerGroup;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAdjustScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so a non-null parent only supplies layout parameters.
    // Attaching is done by addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_adjust_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustScanBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Each step stores its id before searching. The first missing view breaks out with id still
    // set, so if cropped is found but filter is not, the message names filter and footer is never
    // searched.
    missingId: {
      id = R.id.cropped;
      RadioButton croppedButton = ViewBindings.findChildViewById(rootView, id);
      if (croppedButton == null) {
        break missingId;
      }

      id = R.id.filter;
      RadioButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.footer;
      RadioGroup footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAdjustScanBinding((LinearLayout) rootView, croppedButton, filterButton,
          footerGroup, fragmentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the main title bar layout so callers get its return icon, title text and three FrameLayout
 * slots (more, return, scan) as typed fields. The inflate overloads inflate the layout and pass
 * the root to bind, and bind also accepts an already inflated root. bind looks up five children by
 * id in order: iv_return, title_bar_more, title_bar_return, title_bar_scan, title_bar_title. It
 * throws a NullPointerException naming the first id that is absent.
 */
package com.mi.print.databinding;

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

import com.mi.print.R;

public final class MainTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Filled with the root view itself, not with a child found by id, so titleBar and getRoot() are
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarMore;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final FrameLayout titleBarScan;

  @NonNull
  public final TextView titleBarTitle;

  private MainTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReturn,
      @NonNull LinearLayout titleBar, @NonNull FrameLayout titleBarMore,
      @NonNull FrameLayout titleBarReturn, @NonNull FrameLayout titleBarScan,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarMore = titleBarMore;
    this.titleBarReturn = titleBarReturn;
    this.titleBarScan = titleBarScan;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the view is added
    // afterwards by the explicit addView call.
    View root = inflater.inflate(R.layout.main_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every lookup means a break carries the failing id to the error message.
    // For example, a layout without title_bar_scan fails on the fourth lookup with that id's
    // resource name.
    missingId: {
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. The same
      // root is cast again for rootView below.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.title_bar_more;
      FrameLayout titleBarMore = ViewBindings.findChildViewById(rootView, id);
      if (titleBarMore == null) {
        break missingId;
      }

      id = R.id.title_bar_return;
      FrameLayout titleBarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarReturn == null) {
        break missingId;
      }

      id = R.id.title_bar_scan;
      FrameLayout titleBarScan = ViewBindings.findChildViewById(rootView, id);
      if (titleBarScan == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded, so every @NonNull field receives a real
      // view.
      return new MainTitleBarBinding((LinearLayout) rootView, ivReturn, titleBar, titleBarMore,
          titleBarReturn, titleBarScan, titleBarTitle);
    }
    // getResourceName yields the package:type/entry form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

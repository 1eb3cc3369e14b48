/*
 * Gives typed access to the views of the jiyin_toolbar layout: a ConstraintLayout root that is
 * also exposed as titleBar, two ImageViews, two FrameLayouts and two TextViews. Callers inflate
 * the layout, or pass an existing root to bind. bind resolves the children in declaration order
 * and builds the binding only if all are found. Otherwise it throws a NullPointerException whose
 * message carries the resource name of the first absent child.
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

public final class JiyinToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Holds the same view as rootView; the layout root is the title bar, so there is no separate
   * lookup for it.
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
  public final TextView tvNext;

  private JiyinToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivReturn, @NonNull ConstraintLayout titleBar,
      @NonNull FrameLayout titleBarNext, @NonNull FrameLayout titleBarReturn,
      @NonNull TextView titleBarTitle, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarNext = titleBarNext;
    this.titleBarReturn = titleBarReturn;
    this.titleBarTitle = titleBarTitle;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiyinToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiyinToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, which bind expects,
    // while parent only shapes its layout params. If attachToParent is true, parent must not be
    // null or addView fails.
    View root = inflater.inflate(R.layout.jiyin_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiyinToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a null result breaks out here the throw below
    // reports exactly that ID. For example, with iv_next present and iv_return missing, the
    // message names iv_return.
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

      // Taken from the root by cast instead of by ID. A root that is not a ConstraintLayout fails
      // here with ClassCastException, after the two ImageView lookups have already succeeded.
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

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // All seven references were checked non-null above, so the binding's @NonNull fields hold
      // for every returned instance.
      return new JiyinToolbarBinding((ConstraintLayout) rootView, ivNext, ivReturn, titleBar,
          titleBarNext, titleBarReturn, titleBarTitle, tvNext);
    }
    // Reached only through a break, converting the ID that failed into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

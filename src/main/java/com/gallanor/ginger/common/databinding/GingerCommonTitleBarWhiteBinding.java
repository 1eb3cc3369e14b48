/*
 * Binds the light title bar layout R.layout.ginger_common_title_bar_white, which adds cancel and
 * check-all controls to the return, next and title views that the dark variant also has. inflate
 * creates the tree and calls bind. bind runs eight id lookups in a fixed order and reuses the
 * LinearLayout root as titleBar. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

public final class GingerCommonTitleBarWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkAllIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView returnIcon;

  /**
   * Refers to the root view, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout cancelLayout;

  @NonNull
  public final FrameLayout checkAllLayout;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final FrameLayout returnLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way in, and it makes sure all ten fields are non-null.
   */
  private GingerCommonTitleBarWhiteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkAllIcon, @NonNull ImageView nextIcon, @NonNull ImageView returnIcon,
      @NonNull LinearLayout titleBar, @NonNull FrameLayout cancelLayout,
      @NonNull FrameLayout checkAllLayout, @NonNull FrameLayout nextLayout,
      @NonNull FrameLayout returnLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkAllIcon = checkAllIcon;
    this.nextIcon = nextIcon;
    this.returnIcon = returnIcon;
    this.titleBar = titleBar;
    this.cancelLayout = cancelLayout;
    this.checkAllLayout = checkAllLayout;
    this.nextLayout = nextLayout;
    this.returnLayout = returnLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GingerCommonTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GingerCommonTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. Only addView attaches, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ginger_common_title_bar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerCommonTitleBarWhiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // For example, a layout that lacks title_bar_checkall passes the first four lookups, including
    // title_bar_cancel, then breaks with id equal to title_bar_checkall.
    missingId: {
      id = R.id.iv_checkall;
      ImageView checkAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkAllIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView returnIcon = ViewBindings.findChildViewById(rootView, id);
      if (returnIcon == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is cast directly. A root that is not
      // a LinearLayout throws ClassCastException here, before the remaining five lookups.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.title_bar_cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_checkall;
      FrameLayout checkAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkAllLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_next;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_return;
      FrameLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The argument list holds four FrameLayouts and three ImageViews of the same type, so the
      // order must follow the constructor exactly.
      return new GingerCommonTitleBarWhiteBinding((LinearLayout) rootView, checkAllIcon, nextIcon,
          returnIcon, titleBar, cancelLayout, checkAllLayout, nextLayout, returnLayout, titleText);
    }
    // Reachable only by a break, so id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

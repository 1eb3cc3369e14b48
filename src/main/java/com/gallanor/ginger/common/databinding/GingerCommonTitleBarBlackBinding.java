/*
 * Binds the dark title bar layout. inflate builds R.layout.ginger_common_title_bar_black, and bind
 * collects the return and next icons, their frame containers and the title text. The root
 * LinearLayout is exposed twice, through getRoot and as titleBar, because the layout's root is the
 * bar itself. Lookups run in order, and the first missing id ends binding with a
 * NullPointerException naming it.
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

public final class GingerCommonTitleBarBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView returnIcon;

  /**
   * Same object as rootView. It is taken from the root, never searched for.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final FrameLayout returnLayout;

  @NonNull
  public final TextView titleText;

  private GingerCommonTitleBarBlackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nextIcon, @NonNull ImageView returnIcon, @NonNull LinearLayout titleBar,
      @NonNull FrameLayout nextLayout, @NonNull FrameLayout returnLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nextIcon = nextIcon;
    this.returnIcon = returnIcon;
    this.titleBar = titleBar;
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
  public static GingerCommonTitleBarBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GingerCommonTitleBarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below fails.
    View root = inflater.inflate(R.layout.ginger_common_title_bar_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GingerCommonTitleBarBlackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // If both iv_next and iv_return are missing, the error names iv_next because it is checked
    // first.
    missingId: {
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

      // ViewBindings.findChildViewById searches below rootView, not rootView itself, so the bar is
      // taken from the root by a cast instead. id is left unchanged because this step cannot
      // report a missing view.
      LinearLayout titleBar = (LinearLayout) rootView;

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

      // rootView is passed twice, once as the root and once as titleBar.
      return new GingerCommonTitleBarBlackBinding((LinearLayout) rootView, nextIcon, returnIcon,
          titleBar, nextLayout, returnLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the print_preview_activity_both_sides_tips layout: a LinearLayout root holding a white
 * common title bar and a JZVideoPlayerStandard player. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds each child by id in order and stops at the first one
 * missing, turning its id into a resource name for the thrown exception.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.component.print_preview.R;

public final class PrintPreviewActivityBothSidesTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer;

  private PrintPreviewActivityBothSidesTipsBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar,
      @NonNull JZVideoPlayerStandard jzVideoplayer) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.jzVideoplayer = jzVideoplayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewActivityBothSidesTipsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewActivityBothSidesTipsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached, and attaching is done by
    // hand next. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.print_preview_activity_both_sides_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewActivityBothSidesTipsBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar is an included layout, so its root view is handed to
      // CommonTitleBarWhiteBinding.bind, and the nested binding is stored instead of the raw view.
      // Any error from that call comes from the nested bind, not from the missingId path here.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.jz_videoplayer;
      JZVideoPlayerStandard jzVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PrintPreviewActivityBothSidesTipsBinding((LinearLayout) rootView,
          binding_commonTitleBar, jzVideoplayer);
    }
    // Reached only by break. If the title bar is present but the player is missing, id is
    // jz_videoplayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

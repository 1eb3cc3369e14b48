/*
 * Gives typed access to the device-reset screen's layout: a checkbox, an included title bar, a
 * video player and two text views. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up every required child and then calls the private constructor. The root must
 * be a ConstraintLayout. Every field is final, so the references are fixed once bind returns.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.hcd.R;

public final class HcdActivityDeviceResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbResetConfirm;

  /**
   * Holds the binding of the included title bar rather than its View, so the bar's inner views are
   * reached through that object.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvResetHelp;

  private HcdActivityDeviceResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbResetConfirm, @NonNull CommonTitleBarWhiteBinding commonTitleBar,
      @NonNull JZVideoPlayerStandard jzVideoplayer, @NonNull TextView tvNext,
      @NonNull TextView tvResetHelp) {
    this.rootView = rootView;
    this.cbResetConfirm = cbResetConfirm;
    this.commonTitleBar = commonTitleBar;
    this.jzVideoplayer = jzVideoplayer;
    this.tvNext = tvNext;
    this.tvResetHelp = tvResetHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityDeviceResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityDeviceResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it,
    // while adding the view is left to the explicit addView call below.
    View root = inflater.inflate(R.layout.hcd_activity_device_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityDeviceResetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // On a failed lookup the break leaves id holding that view's id; with tv_next absent, for
    // example, the views found before it are dropped and the message names tv_next.
    missingId: {
      id = R.id.cb_reset_confirm;
      CheckBox cbResetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbResetConfirm == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar is found as a plain View and then handed to its own binding class, which
      // binds the bar's inner views.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.jz_videoplayer;
      JZVideoPlayerStandard jzVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_reset_help;
      TextView tvResetHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HcdActivityDeviceResetBinding((ConstraintLayout) rootView, cbResetConfirm,
          binding_commonTitleBar, jzVideoplayer, tvNext, tvResetHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the print_error_activity_error_video layout into final fields: a white title bar held as
 * its own binding, four TextViews and a JZVideoPlayerStandard player. inflate always hands the new
 * root to bind. bind looks up the six children in a fixed order and returns a binding only if all
 * are present; otherwise it throws a NullPointerException that names the first missing id.
 */
package com.gallanor.print_error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.print_error.R;

public final class PrintErrorActivityErrorVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title bar layout rather than its View, so the bar's children
   * are reached through this object.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final TextView errorHelpBtn2;

  @NonNull
  public final TextView errorHelpBtn3;

  @NonNull
  public final TextView errorHelpContent;

  @NonNull
  public final TextView errorHelpSubtitle;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer43;

  private PrintErrorActivityErrorVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull TextView errorHelpBtn2,
      @NonNull TextView errorHelpBtn3, @NonNull TextView errorHelpContent,
      @NonNull TextView errorHelpSubtitle, @NonNull JZVideoPlayerStandard jzVideoplayer43) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.errorHelpBtn2 = errorHelpBtn2;
    this.errorHelpBtn3 = errorHelpBtn3;
    this.errorHelpContent = errorHelpContent;
    this.errorHelpSubtitle = errorHelpSubtitle;
    this.jzVideoplayer43 = jzVideoplayer43;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintErrorActivityErrorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintErrorActivityErrorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached by hand only when asked; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.print_error_activity_error_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintErrorActivityErrorVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      // Found as a plain View because it is the root of an included layout; it is wrapped by
      // CommonTitleBarWhiteBinding.bind before the next lookup runs.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.error_help_btn_2;
      TextView errorHelpBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpBtn2 == null) {
        break missingId;
      }

      id = R.id.error_help_btn_3;
      TextView errorHelpBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpBtn3 == null) {
        break missingId;
      }

      id = R.id.error_help_content;
      TextView errorHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpContent == null) {
        break missingId;
      }

      id = R.id.error_help_subtitle;
      TextView errorHelpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpSubtitle == null) {
        break missingId;
      }

      id = R.id.jz_videoplayer_4_3;
      // ViewBindings.findChildViewById is generic over View, so the result is assigned as
      // JZVideoPlayerStandard without an explicit cast.
      JZVideoPlayerStandard jzVideoplayer43 = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer43 == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // view type.
      return new PrintErrorActivityErrorVideoBinding((LinearLayout) rootView,
          binding_commonTitleBar, errorHelpBtn2, errorHelpBtn3, errorHelpContent, errorHelpSubtitle,
          jzVideoplayer43);
    }
    // Only reached by a break, with id set to whichever of the six lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

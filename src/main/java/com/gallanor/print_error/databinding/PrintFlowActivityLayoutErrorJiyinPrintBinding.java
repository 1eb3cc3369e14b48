/*
 * Wraps the error page layout's views in typed fields, so callers reach them without their own id
 * lookups. inflate builds the view tree from the layout resource, adds it to a parent if asked,
 * and hands the root to bind. bind finds every required child by id and throws if any is absent,
 * so a returned instance holds only non-null views. The bottom button area is wrapped in its own
 * nested binding, and because the constructor is private, instances come only from bind.
 */
package com.gallanor.print_error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;
import com.gallanor.print_error.R;

/**
 * 错误页面布局
 */
public final class PrintFlowActivityLayoutErrorJiyinPrintBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast from the view given to bind, and exposed through getRoot
   * rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included bottom button view, created in bind from the view found under
   * error_bottom_layout, so its buttons are reached through this object rather than as fields
   * here.
   */
  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding errorBottomLayout;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final TextView errorHelpConnectService;

  @NonNull
  public final View errorHelpDividerLine;

  @NonNull
  public final LinearLayout errorHelpLayout;

  @NonNull
  public final TextView errorHelpVideo;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final ImageView errorTipsImage;

  @NonNull
  public final TextView errorTitle;

  private PrintFlowActivityLayoutErrorJiyinPrintBinding(@NonNull ConstraintLayout rootView,
      @NonNull JiyinIncludeBottomBtnThreeBinding errorBottomLayout,
      @NonNull TextView errorCode, @NonNull TextView errorHelpConnectService,
      @NonNull View errorHelpDividerLine, @NonNull LinearLayout errorHelpLayout,
      @NonNull TextView errorHelpVideo, @NonNull TextView errorTips,
      @NonNull ImageView errorTipsImage, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorBottomLayout = errorBottomLayout;
    this.errorCode = errorCode;
    this.errorHelpConnectService = errorHelpConnectService;
    this.errorHelpDividerLine = errorHelpDividerLine;
    this.errorHelpLayout = errorHelpLayout;
    this.errorHelpVideo = errorHelpVideo;
    this.errorTips = errorTips;
    this.errorTipsImage = errorTipsImage;
    this.errorTitle = errorTitle;
  }

  /**
   * Returns the same root that bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFlowActivityLayoutErrorJiyinPrintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no parent and the caller
    // must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFlowActivityLayoutErrorJiyinPrintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent is passed only so its layout parameters
    // apply, and attaching is done explicitly afterwards. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.print_flow_activity_layout_error_jiyin_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintFlowActivityLayoutErrorJiyinPrintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a failed lookup breaks out of this labeled block
    // with id naming the missing view. For example, if error_help_video is absent, the block exits
    // right after error_help_layout was found and the exception names error_help_video. Lookups
    // run in the listed order, so only the first missing view is reported.
    missingId: {
      id = R.id.error_bottom_layout;
      View errorBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorBottomLayout == null) {
        break missingId;
      }
      // The included view is handed to its own binding's bind before the remaining lookups run, so
      // anything that fails inside the include surfaces ahead of the checks for the later views.
      JiyinIncludeBottomBtnThreeBinding binding_errorBottomLayout = JiyinIncludeBottomBtnThreeBinding.bind(errorBottomLayout);

      id = R.id.error_code;
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.error_help_connect_service;
      TextView errorHelpConnectService = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpConnectService == null) {
        break missingId;
      }

      id = R.id.error_help_divider_line;
      View errorHelpDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpDividerLine == null) {
        break missingId;
      }

      id = R.id.error_help_layout;
      LinearLayout errorHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpLayout == null) {
        break missingId;
      }

      id = R.id.error_help_video;
      TextView errorHelpVideo = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpVideo == null) {
        break missingId;
      }

      id = R.id.error_tips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.error_tips_image;
      ImageView errorTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsImage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // view is not a ConstraintLayout.
      return new PrintFlowActivityLayoutErrorJiyinPrintBinding((ConstraintLayout) rootView,
          binding_errorBottomLayout, errorCode, errorHelpConnectService, errorHelpDividerLine,
          errorHelpLayout, errorHelpVideo, errorTips, errorTipsImage, errorTitle);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable, and
    // the missing view is reported as a NullPointerException instead of a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the print_flow_activity_error_video_miprint layout, rooted in a ConstraintLayout, into
 * final fields: two TextViews, a video player, and two included layouts held as their own
 * bindings, a bottom button bar and a transparent toolbar. Both inflate overloads pass the
 * inflated root into bind. bind looks up each child in field order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.gallanor.print_error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;
import com.gallanor.print_error.R;

public final class PrintFlowActivityErrorVideoMiprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorHelpContent;

  @NonNull
  public final TextView errorHelpTitle;

  /**
   * Included layouts are stored as their bindings, so the children of the button bar and the
   * toolbar are typed members of these objects.
   */
  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding errorVideoButton;

  @NonNull
  public final CommonToolbarTransparentBinding errorVideoToolbar;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer43;

  private PrintFlowActivityErrorVideoMiprintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorHelpContent, @NonNull TextView errorHelpTitle,
      @NonNull JiyinIncludeBottomBtnThreeBinding errorVideoButton,
      @NonNull CommonToolbarTransparentBinding errorVideoToolbar,
      @NonNull JZVideoPlayerStandard jzVideoplayer43) {
    this.rootView = rootView;
    this.errorHelpContent = errorHelpContent;
    this.errorHelpTitle = errorHelpTitle;
    this.errorVideoButton = errorVideoButton;
    this.errorVideoToolbar = errorVideoToolbar;
    this.jzVideoplayer43 = jzVideoplayer43;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFlowActivityErrorVideoMiprintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFlowActivityErrorVideoMiprintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards applies the parent's layout
    // parameters either way; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.print_flow_activity_error_video_miprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintFlowActivityErrorVideoMiprintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.error_help_content;
      TextView errorHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpContent == null) {
        break missingId;
      }

      id = R.id.error_help_title;
      TextView errorHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorHelpTitle == null) {
        break missingId;
      }

      id = R.id.error_video_button;
      // The include's root is found by the id given to the include, then passed to
      // JiyinIncludeBottomBtnThreeBinding.bind, so the nested binding is built before the toolbar
      // lookup.
      View errorVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (errorVideoButton == null) {
        break missingId;
      }
      JiyinIncludeBottomBtnThreeBinding binding_errorVideoButton = JiyinIncludeBottomBtnThreeBinding.bind(errorVideoButton);

      id = R.id.error_video_toolbar;
      View errorVideoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (errorVideoToolbar == null) {
        break missingId;
      }
      // The toolbar include follows the same pattern, wrapped by
      // CommonToolbarTransparentBinding.bind.
      CommonToolbarTransparentBinding binding_errorVideoToolbar = CommonToolbarTransparentBinding.bind(errorVideoToolbar);

      id = R.id.jz_videoplayer_4_3;
      JZVideoPlayerStandard jzVideoplayer43 = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer43 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; anything else throws ClassCastException.
      return new PrintFlowActivityErrorVideoMiprintBinding((ConstraintLayout) rootView,
          errorHelpContent, errorHelpTitle, binding_errorVideoButton, binding_errorVideoToolbar,
          jzVideoplayer43);
    }
    // id holds the lookup that failed, so a missing toolbar reports the toolbar's resource name
    // even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

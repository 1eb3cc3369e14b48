/*
 * Binds the jiyin_include_failed_page layout: a ConstraintLayout root holding an icon, a title and
 * subtitle, a toolbar and two bottom-button includes. For each include, bind finds the included
 * root by id and hands it to that layout's own bind, so the nested holders are fully checked
 * before the outer one is built. A missing direct child throws with its resource name, while a
 * missing view inside an include throws from the nested bind and names the inner id instead.
 */
package com.gallanor.jyres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.jyres.R;

public final class JiyinIncludeFailedPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding failedBottomItemThree;

  @NonNull
  public final JiyinIncludeBottomBtnTwoVerticalBinding failedBottomItemVertical;

  @NonNull
  public final ImageView failedIcon;

  @NonNull
  public final JiyinToolbarBinding failedToolbar;

  @NonNull
  public final TextView resultSubtitle;

  @NonNull
  public final TextView resultTitle;

  private JiyinIncludeFailedPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull JiyinIncludeBottomBtnThreeBinding failedBottomItemThree,
      @NonNull JiyinIncludeBottomBtnTwoVerticalBinding failedBottomItemVertical,
      @NonNull ImageView failedIcon, @NonNull JiyinToolbarBinding failedToolbar,
      @NonNull TextView resultSubtitle, @NonNull TextView resultTitle) {
    this.rootView = rootView;
    this.failedBottomItemThree = failedBottomItemThree;
    this.failedBottomItemVertical = failedBottomItemVertical;
    this.failedIcon = failedIcon;
    this.failedToolbar = failedToolbar;
    this.resultSubtitle = resultSubtitle;
    this.resultTitle = resultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiyinIncludeFailedPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's XML layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiyinIncludeFailedPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation, and only on request; true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.jiyin_include_failed_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiyinIncludeFailedPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.failed_bottom_item_three;
      // Found as a plain View because it is the root of an included layout; its typed children are
      // resolved by the nested bind.
      View failedBottomItemThree = ViewBindings.findChildViewById(rootView, id);
      if (failedBottomItemThree == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method directly and bypasses the
      // missingId path, so the message names the inner view, not failed_bottom_item_three.
      JiyinIncludeBottomBtnThreeBinding binding_failedBottomItemThree = JiyinIncludeBottomBtnThreeBinding.bind(failedBottomItemThree);

      id = R.id.failed_bottom_item_vertical;
      View failedBottomItemVertical = ViewBindings.findChildViewById(rootView, id);
      if (failedBottomItemVertical == null) {
        break missingId;
      }
      // The nested bind casts this include's root to LinearLayout and checks its four buttons and
      // labels before the lookups for the icon and text views run.
      JiyinIncludeBottomBtnTwoVerticalBinding binding_failedBottomItemVertical = JiyinIncludeBottomBtnTwoVerticalBinding.bind(failedBottomItemVertical);

      id = R.id.failed_icon;
      ImageView failedIcon = ViewBindings.findChildViewById(rootView, id);
      if (failedIcon == null) {
        break missingId;
      }

      id = R.id.failed_toolbar;
      View failedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (failedToolbar == null) {
        break missingId;
      }
      // JiyinToolbarBinding comes from the com.gallanor.comres module, so the toolbar layout's
      // required ids are enforced there.
      JiyinToolbarBinding binding_failedToolbar = JiyinToolbarBinding.bind(failedToolbar);

      id = R.id.result_subtitle;
      TextView resultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (resultSubtitle == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      return new JiyinIncludeFailedPageBinding((ConstraintLayout) rootView,
          binding_failedBottomItemThree, binding_failedBottomItemVertical, failedIcon,
          binding_failedToolbar, resultSubtitle, resultTitle);
    }
    // Reached only by a break for a direct child; id holds the last id assigned, so if both
    // includes bind but failed_icon is absent, the message names failed_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

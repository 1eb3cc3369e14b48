/*
 * Holds typed references to the views of the ori_activity_exam_paper_scanned layout, whose root is
 * a LinearLayout: a title bar wrapped in its own binding, a FrameLayout, and two radio buttons
 * plus a RadioGroup. The inflate overloads build the view tree and pass its root to bind. bind can
 * also be called directly on a root that is already inflated. bind looks up each child by id and
 * throws if one is absent, so any instance it returns has every field set.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.orion.R;

public final class OriActivityExamPaperScannedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored as a binding, not a bare View, so the title bar's inner views are reached through this
   * object's own fields.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioButton rbJpg;

  @NonNull
  public final RadioButton rbPdf;

  @NonNull
  public final RadioGroup rgGroup;

  private OriActivityExamPaperScannedBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull FrameLayout fragmentLayout,
      @NonNull RadioButton rbJpg, @NonNull RadioButton rbPdf, @NonNull RadioGroup rgGroup) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
    this.rbJpg = rbJpg;
    this.rbPdf = rbPdf;
    this.rgGroup = rgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityExamPaperScannedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityExamPaperScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params suited to that parent
    // while attaching manually. Inflating with true would return the parent rather than the new
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.ori_activity_exam_paper_scanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityExamPaperScannedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.rb_jpg;
      RadioButton rbJpg = ViewBindings.findChildViewById(rootView, id);
      if (rbJpg == null) {
        break missingId;
      }

      id = R.id.rb_pdf;
      RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rg_group;
      RadioGroup rgGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgGroup == null) {
        break missingId;
      }

      // The cast depends on the layout's root being a LinearLayout, and it is reached only after
      // all five lookups succeed.
      return new OriActivityExamPaperScannedBinding((LinearLayout) rootView, binding_commonTitleBar,
          fragmentLayout, rbJpg, rbPdf, rgGroup);
    }
    // Runs only after a break, and id still holds the id that failed, which getResourceName turns
    // into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

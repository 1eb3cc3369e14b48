/*
 * Binds the cam_activity_single_question_crop layout, whose root is a LinearLayout, to typed
 * fields: a nested title bar binding, a MultiCropView and two TextViews. inflate builds the views
 * and hands them to bind. bind looks up each child in order and builds the instance only when all
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.widget.MultiCropView;
import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;

public final class CamActivitySingleQuestionCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding: bind finds the title bar view and wraps it with
   * MiCommonTitleBarBlackBinding.bind.
   */
  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final MultiCropView multiCropView;

  @NonNull
  public final TextView tvGenerateWrongQuestion;

  @NonNull
  public final TextView tvTips;

  private CamActivitySingleQuestionCropBinding(@NonNull LinearLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar,
      @NonNull MultiCropView multiCropView,
      @NonNull TextView tvGenerateWrongQuestion, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.multiCropView = multiCropView;
    this.tvGenerateWrongQuestion = tvGenerateWrongQuestion;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamActivitySingleQuestionCropBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivitySingleQuestionCropBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout parameters; attaching happens below, so the
    // inflater returns the layout root.
    View root = inflater.inflate(R.layout.cam_activity_single_question_crop, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivitySingleQuestionCropBinding bind(@NonNull View rootView) {
    // Every child view is required; the first id that is not found is reported below.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      // Checked first, so a layout missing both the title bar and tv_tips reports
      // common_title_bar.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.multi_crop_view;
      MultiCropView multiCropView = ViewBindings.findChildViewById(rootView, id);
      if (multiCropView == null) {
        break missingId;
      }

      id = R.id.tv_generate_wrong_question;
      TextView tvGenerateWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateWrongQuestion == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root view passed to bind to be a LinearLayout.
      return new CamActivitySingleQuestionCropBinding((LinearLayout) rootView, binding_commonTitleBar,
          multiCropView, tvGenerateWrongQuestion, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

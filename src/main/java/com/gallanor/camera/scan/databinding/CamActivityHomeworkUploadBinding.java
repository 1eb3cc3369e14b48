/*
 * Binds the homework upload layout to typed fields: a white title bar, a guideline, a failure
 * icon, a loading image, a content label and a re-upload label, all under a ConstraintLayout root.
 * bind checks the six children in order and returns an instance only when each one is present.
 * Otherwise it throws an exception naming the first absent id. The inflate overloads produce the
 * root and then hand it to bind.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;
import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;

public final class CamActivityHomeworkUploadBinding implements ViewBinding {
  /**
   * Because the field is typed as ConstraintLayout, getRoot returns it without callers needing a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  /**
   * The guideline is a required lookup like any other view, so taking it out of the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivFailedIcon;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReupload;

  private CamActivityHomeworkUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull Guideline guideline,
      @NonNull ImageView ivFailedIcon, @NonNull ImageView ivLoad, @NonNull TextView tvContent,
      @NonNull TextView tvReupload) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.guideline = guideline;
    this.ivFailedIcon = ivFailedIcon;
    this.ivLoad = ivLoad;
    this.tvContent = tvContent;
    this.tvReupload = tvReupload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamActivityHomeworkUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityHomeworkUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the layout root and not
    // the parent.
    View root = inflater.inflate(R.layout.cam_activity_homework_upload, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityHomeworkUploadBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // This title bar uses CommonTitleBarWhiteBinding from com.gallanor.common, not the black
      // variant the other bindings in this package use.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.guideline;
      // As with every lookup here, a child with this id of another class fails with
      // ClassCastException at the assignment.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_failed_icon;
      ImageView ivFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFailedIcon == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reupload;
      TextView tvReupload = ViewBindings.findChildViewById(rootView, id);
      if (tvReupload == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new CamActivityHomeworkUploadBinding((ConstraintLayout) rootView,
          binding_commonTitleBar, guideline, ivFailedIcon, ivLoad, tvContent, tvReupload);
    }
    // The name comes from the last id assigned before the break, so it is always the first missing
    // view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

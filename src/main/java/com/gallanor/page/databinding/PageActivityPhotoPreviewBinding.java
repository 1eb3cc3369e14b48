/*
 * Binds the views of page_activity_photo_preview to typed fields. inflate creates the layout and
 * hands its root to bind. bind finds each required child by ID, wraps the included title bar in
 * its own binding and builds the object through the private constructor. Views are looked up once
 * in bind, so callers reach them through the fields rather than by repeated lookups. A missing
 * child stops bind with an exception that names its ID, and a root that is not a ConstraintLayout
 * fails on the cast.
 */
package com.gallanor.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.page.R;

public final class PageActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included title bar layout, built by CommonTitleBarWhiteBinding.bind on the
   * view found under common_title_bar, rather than the bare view.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutFoot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final TextView tvPrint;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private PageActivityPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull ImageView ivDelete,
      @NonNull LinearLayout layoutEdit, @NonNull LinearLayout layoutFilter,
      @NonNull LinearLayout layoutFoot, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvEdit, @NonNull TextView tvPageNum, @NonNull TextView tvPrint) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivDelete = ivDelete;
    this.layoutEdit = layoutEdit;
    this.layoutFilter = layoutFilter;
    this.layoutFoot = layoutFoot;
    this.recyclerview = recyclerview;
    this.tvEdit = tvEdit;
    this.tvPageNum = tvPageNum;
    this.tvPrint = tvPrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params. When attachToParent
   * is true the root is added here, so parent must then be non-null. The one-argument inflate
   * passes no parent, which leaves the root without parent layout params.
   */
  @NonNull
  public static PageActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id on the first view that was not found, and the code after the block turns that ID into the
    // error message.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_foot;
      LinearLayout layoutFoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutFoot == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new PageActivityPhotoPreviewBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          ivDelete, layoutEdit, layoutFilter, layoutFoot, recyclerview, tvEdit, tvPageNum,
          tvPrint);
    }
    // getResourceName gives the full resource name of the missing ID, so the NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the ori_activity_exam_paper_edit layout to typed, final fields, so callers
 * can reach them without their own findViewById calls. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already-inflated root straight to bind. bind looks
 * up twelve views by id in a fixed order and wraps the common_title_bar include in its own
 * EdtTitleBarBinding. It builds the instance only when every lookup succeeds; otherwise it throws
 * a NullPointerException naming the first missing id. The object holds no other state, and getRoot
 * returns the LinearLayout root.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.EdtTitleBarBinding;
import com.gallanor.orion.R;
import com.gallanor.orion.widget.PreviewRecyclerView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the view references never change once the binding exists.
 */
public final class OriActivityExamPaperEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdtTitleBarBinding commonTitleBar;

  @NonNull
  public final ImageView ivVipPrint;

  @NonNull
  public final ImageView ivVipSave;

  @NonNull
  public final LinearLayout layoutClear;

  /**
   * Bound as an ImageView despite its layout prefix; layoutPrint and layoutSave are TextViews,
   * while the other layout-prefixed fields are LinearLayouts, so go by the declared type when
   * touching them.
   */
  @NonNull
  public final ImageView layoutCompared;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final TextView layoutPrint;

  @NonNull
  public final TextView layoutSave;

  @NonNull
  public final LinearLayout layoutSort;

  @NonNull
  public final PreviewRecyclerView recyclerView;

  @NonNull
  public final TextView tvFreeLimit;

  private OriActivityExamPaperEditBinding(@NonNull LinearLayout rootView,
      @NonNull EdtTitleBarBinding commonTitleBar, @NonNull ImageView ivVipPrint,
      @NonNull ImageView ivVipSave, @NonNull LinearLayout layoutClear,
      @NonNull ImageView layoutCompared, @NonNull LinearLayout layoutCrop,
      @NonNull LinearLayout layoutDelete, @NonNull TextView layoutPrint,
      @NonNull TextView layoutSave, @NonNull LinearLayout layoutSort,
      @NonNull PreviewRecyclerView recyclerView, @NonNull TextView tvFreeLimit) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivVipPrint = ivVipPrint;
    this.ivVipSave = ivVipSave;
    this.layoutClear = layoutClear;
    this.layoutCompared = layoutCompared;
    this.layoutCrop = layoutCrop;
    this.layoutDelete = layoutDelete;
    this.layoutPrint = layoutPrint;
    this.layoutSave = layoutSave;
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
    this.tvFreeLimit = tvFreeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityExamPaperEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no parent layout params and the
    // caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityExamPaperEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent; parent only supplies layout params here, and attaching is done by hand
    // below so the bound root is the returned view.
    View root = inflater.inflate(R.layout.ori_activity_exam_paper_edit, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityExamPaperEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the id of the view
    // that failed. Lookups run in declaration order: if both iv_vip_print and layout_crop are
    // missing, the message names iv_vip_print because it is checked second and layout_crop sixth.
    missingId: {
      id = R.id.common_title_bar;
      // Found as a plain View, then handed to EdtTitleBarBinding.bind, which binds the included
      // layout's own children.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      EdtTitleBarBinding binding_commonTitleBar = EdtTitleBarBinding.bind(commonTitleBar);

      id = R.id.iv_vip_print;
      // The result type is inferred from the variable, so a view that has this id but a different
      // class throws a ClassCastException at the assignment instead of yielding null.
      ImageView ivVipPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivVipPrint == null) {
        break missingId;
      }

      id = R.id.iv_vip_save;
      ImageView ivVipSave = ViewBindings.findChildViewById(rootView, id);
      if (ivVipSave == null) {
        break missingId;
      }

      id = R.id.layout_clear;
      LinearLayout layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.layout_compared;
      ImageView layoutCompared = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompared == null) {
        break missingId;
      }

      id = R.id.layout_crop;
      LinearLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_print;
      TextView layoutPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrint == null) {
        break missingId;
      }

      id = R.id.layout_save;
      TextView layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      PreviewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_free_limit;
      TextView tvFreeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLimit == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the passed root to be a
      // LinearLayout, else it throws a ClassCastException.
      return new OriActivityExamPaperEditBinding((LinearLayout) rootView, binding_commonTitleBar,
          ivVipPrint, ivVipSave, layoutClear, layoutCompared, layoutCrop, layoutDelete, layoutPrint,
          layoutSave, layoutSort, recyclerView, tvFreeLimit);
    }
    // Turns the numeric id into its full package:type/entry resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the views of the ori_activity_composition_edit layout through final fields, resolving
 * them once when the binding is created. The root is a LinearLayout, the title bar is an included
 * layout bound through EdtTitleBarBinding, and the list is a PreviewRecyclerView. inflate creates
 * the tree and bind checks the ids one after another, stopping at the first that cannot be found,
 * so a built binding always has every field non-null.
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

public final class OriActivityCompositionEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdtTitleBarBinding commonTitleBar;

  @NonNull
  public final LinearLayout layoutClear;

  /**
   * The lookup in bind assigns to an ImageView, so the view under this id must be an ImageView or
   * a subclass; otherwise that assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView layoutCompared;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final LinearLayout layoutSort;

  @NonNull
  public final TextView layoutStartCorrecting;

  @NonNull
  public final PreviewRecyclerView recyclerView;

  @NonNull
  public final TextView tvFreeLimit;

  private OriActivityCompositionEditBinding(@NonNull LinearLayout rootView,
      @NonNull EdtTitleBarBinding commonTitleBar, @NonNull LinearLayout layoutClear,
      @NonNull ImageView layoutCompared, @NonNull LinearLayout layoutCrop,
      @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutSort,
      @NonNull TextView layoutStartCorrecting, @NonNull PreviewRecyclerView recyclerView,
      @NonNull TextView tvFreeLimit) {
    // The constructor is private, so instances come only from bind, after every lookup has passed.
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.layoutClear = layoutClear;
    this.layoutCompared = layoutCompared;
    this.layoutCrop = layoutCrop;
    this.layoutDelete = layoutDelete;
    this.layoutSort = layoutSort;
    this.layoutStartCorrecting = layoutStartCorrecting;
    this.recyclerView = recyclerView;
    this.tvFreeLimit = tvFreeLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, narrowed from View to LinearLayout by the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static OriActivityCompositionEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityCompositionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ori_activity_composition_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityCompositionEditBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the title bar and can throw before
      // layout_clear and the later ids are checked.
      EdtTitleBarBinding binding_commonTitleBar = EdtTitleBarBinding.bind(commonTitleBar);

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

      id = R.id.layout_sort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.layout_start_correcting;
      TextView layoutStartCorrecting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartCorrecting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup is typed as PreviewRecyclerView, so a plain RecyclerView under this id fails
      // the cast instead of returning null.
      PreviewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_free_limit;
      TextView tvFreeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLimit == null) {
        break missingId;
      }

      return new OriActivityCompositionEditBinding((LinearLayout) rootView, binding_commonTitleBar,
          layoutClear, layoutCompared, layoutCrop, layoutDelete, layoutSort,
          layoutStartCorrecting, recyclerView, tvFreeLimit);
    }
    // For example, if layout_sort is absent, id was last set to R.id.layout_sort, and the message
    // reads "Missing required view with ID: " followed by that id's package:id/layout_sort
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

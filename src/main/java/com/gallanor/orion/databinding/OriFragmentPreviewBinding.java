/*
 * Gives typed access to a LinearLayout-rooted page preview with a page-number label, a recycler
 * view, a free-limit label, a print icon and a print label. The inflate overloads inflate without
 * attaching, attach on request and then delegate to bind. bind looks up all five children in field
 * order and throws on the first one absent, so a returned binding has every field set; the same
 * view ids are shared with other bindings here, such as tv_page_num and recycler_view.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;

/**
 * Binding for R.layout.ori_fragment_preview.
 */
public final class OriFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFreeLimit;

  @NonNull
  public final ImageView ivVipPrint;

  @NonNull
  public final TextView tvPrint;

  private OriFragmentPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPageNum, @NonNull RecyclerView recyclerView, @NonNull TextView tvFreeLimit, @NonNull ImageView ivVipPrint, @NonNull TextView tvPrint) {
    this.rootView = rootView;
    this.tvPageNum = tvPageNum;
    this.recyclerView = recyclerView;
    this.tvFreeLimit = tvFreeLimit;
    this.ivVipPrint = ivVipPrint;
    this.tvPrint = tvPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the view is added to parent only once, by the addView below;
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ori_fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriFragmentPreviewBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each null result breaks out of this block with id set to the view just looked up, so the
    // error names the first missing child.
    missingId: {
      id = R.id.tv_page_num;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_free_limit;
      TextView tvFreeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLimit == null) {
        break missingId;
      }

      // The ImageView type is fixed by the target of this assignment; a view with this id of
      // another type would fail the implicit cast.
      id = R.id.iv_vip_print;
      ImageView ivVipPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivVipPrint == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new OriFragmentPreviewBinding((LinearLayout) rootView, tvPageNum, recyclerView, tvFreeLimit, ivVipPrint, tvPrint);
    }
    // The id is turned into its resource name so the exception message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

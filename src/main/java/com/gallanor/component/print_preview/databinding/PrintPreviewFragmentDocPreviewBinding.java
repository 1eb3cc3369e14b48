/*
 * Gives typed access to the doc-preview fragment layout: the ImageView ivDelete, a RecyclerView
 * and a TextView. inflate builds the tree from R.layout.print_preview_fragment_doc_preview and
 * passes the root to bind. bind looks up the three children in a fixed order and throws
 * NullPointerException naming the first absent one, so a binding it returns never holds a null
 * child.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_preview.R;

public final class PrintPreviewFragmentDocPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final TextView tvPageNum;

  private PrintPreviewFragmentDocPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull RecyclerView rvPreview, @NonNull TextView tvPageNum) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rvPreview = rvPreview;
    this.tvPageNum = tvPageNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewFragmentDocPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewFragmentDocPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, the caller is responsible for attaching the returned root.
    View root = inflater.inflate(R.layout.print_preview_fragment_doc_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewFragmentDocPreviewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_delete;
      // findChildViewById searches below rootView, so an id placed on the root itself would not
      // match here.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      RecyclerView rvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPreview == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // three lookups have succeeded.
      return new PrintPreviewFragmentDocPreviewBinding((ConstraintLayout) rootView, ivDelete,
          rvPreview, tvPageNum);
    }
    // This line is reached only through a break, so id holds the resource id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed binding for page_fragment_photo_preview, which holds a delete icon, a preview RecyclerView
 * and a page-number text. inflate creates the layout and passes its root to bind. bind finds the
 * three children in turn and returns the binding only if all of them exist. Otherwise it throws an
 * exception naming the first missing ID.
 */
package com.gallanor.page.databinding;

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

import com.gallanor.page.R;

public final class PageFragmentPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rvPreview;

  @NonNull
  public final TextView tvPageNum;

  private PageFragmentPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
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
  public static PageFragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root to parent afterwards and needs a non-null parent. The
   * inflater itself never attaches, so bind always receives the layout's own root.
   */
  @NonNull
  public static PageFragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFragmentPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it holds the ID that was not found. The
    // search order is delete icon, then list, then page number.
    missingId: {
      id = R.id.iv_delete;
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

      return new PageFragmentPhotoPreviewBinding((ConstraintLayout) rootView, ivDelete,
          rvPreview, tvPageNum);
    }
    // Turns the missing integer ID into its resource name for the message, so the exception names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the views of the doc_layout_empty layout, an ImageView and a TextView under a
 * ConstraintLayout root, to final fields. The inflate methods create the tree and pass its root to
 * bind. bind looks up the two children and throws a NullPointerException naming the first missing
 * ID. DocActivityMyDocumentScannedBinding also calls bind on an included copy of this layout.
 */
package com.gallanor.module_doc.databinding;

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

import com.gallanor.module_doc.R;

public final class DocLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyPhoto;

  /**
   * Refers to the same object as the root, so layoutEmpty and getRoot() can be used
   * interchangeably.
   */
  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final TextView tvEmpty;

  private DocLayoutEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmptyPhoto,
      @NonNull ConstraintLayout layoutEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmptyPhoto = ivEmptyPhoto;
    this.layoutEmpty = layoutEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.doc_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocLayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty_photo;
      ImageView ivEmptyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyPhoto == null) {
        break missingId;
      }

      // The layout_empty ID belongs to the root itself, so the root is used directly instead of
      // being searched for among its children; the cast throws if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutEmpty = (ConstraintLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as layoutEmpty.
      return new DocLayoutEmptyBinding((ConstraintLayout) rootView, ivEmptyPhoto, layoutEmpty,
          tvEmpty);
    }
    // Only iv_empty_photo or tv_empty can be named here, since they are the only IDs looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the document-preview fragment layout, whose children are the ImageView
 * ivDelete, a page-number TextView and a ViewPager2. inflate builds the tree from
 * R.layout.print_preview_fragment_document_preview, and bind resolves the children in the order
 * iv_delete, tv_page_num, vp_image_preview. bind throws on the first child it cannot find, so
 * callers get either all three views or an exception naming one of them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gallanor.component.print_preview.R;

public final class PrintPreviewFragmentDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final ViewPager2 vpImagePreview;

  private PrintPreviewFragmentDocumentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull TextView tvPageNum,
      @NonNull ViewPager2 vpImagePreview) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvPageNum = tvPageNum;
    this.vpImagePreview = vpImagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewFragmentDocumentPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, with no layout params taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewFragmentDocumentPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Because addView below
    // does the attaching, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.print_preview_fragment_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewFragmentDocumentPreviewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.vp_image_preview;
      ViewPager2 vpImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (vpImagePreview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PrintPreviewFragmentDocumentPreviewBinding((ConstraintLayout) rootView, ivDelete,
          tvPageNum, vpImagePreview);
    }
    // For example, if only vp_image_preview is absent, id still holds that id here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the four children of layout_document_list_item under a RelativeLayout
 * root: an image, size and title text views, and a plain View held as vLine. Callers either
 * inflate the layout here or pass an existing root to bind. Both routes end in bind, which
 * requires every child and throws for the first one missing. The binding keeps no other state, so
 * each one belongs to a single inflated item tree.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class LayoutDocumentListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentSize;

  @NonNull
  public final TextView documentTitle;

  @NonNull
  public final View vLine;

  private LayoutDocumentListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView documentImage, @NonNull TextView documentSize,
      @NonNull TextView documentTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.documentImage = documentImage;
    this.documentSize = documentSize;
    this.documentTitle = documentTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take its layout params from parent. The
    // inflater still returns the item's own root for bind.
    View root = inflater.inflate(R.layout.layout_document_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // The checks run in the order document_image, document_size, document_title, v_line. If two
    // children are missing, for example size and line, only document_size is reported, because the
    // block is left at the first miss.
    missingId: {
      id = R.id.document_image;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.document_size;
      TextView documentSize = ViewBindings.findChildViewById(rootView, id);
      if (documentSize == null) {
        break missingId;
      }

      id = R.id.document_title;
      TextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast happens only after all four children are
      // found.
      return new LayoutDocumentListItemBinding((RelativeLayout) rootView, documentImage,
          documentSize, documentTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

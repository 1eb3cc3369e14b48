/*
 * Connects the views of the doc_layout_document_scanned_item layout, whose root is a FrameLayout,
 * to final fields. These are an inner LinearLayout, a CheckBox, an ImageView, three TextViews and
 * a plain View. The inflate methods build the tree and pass its root to bind. bind looks up the
 * seven children in a fixed order and constructs the binding only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

public final class DocLayoutDocumentScannedItemBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, not a LinearLayout as in the other bindings here, so getRoot
   * returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final CheckBox scannedCheckbox;

  @NonNull
  public final ImageView scannedImage;

  @NonNull
  public final TextView scannedSize;

  @NonNull
  public final TextView scannedTitle;

  @NonNull
  public final TextView tvItemPrint;

  /**
   * Typed as a plain View, so v_line may be any view class in the layout without affecting
   * binding.
   */
  @NonNull
  public final View vLine;

  private DocLayoutDocumentScannedItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull CheckBox scannedCheckbox,
      @NonNull ImageView scannedImage, @NonNull TextView scannedSize,
      @NonNull TextView scannedTitle, @NonNull TextView tvItemPrint, @NonNull View vLine) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.scannedCheckbox = scannedCheckbox;
    this.scannedImage = scannedImage;
    this.scannedSize = scannedSize;
    this.scannedTitle = scannedTitle;
    this.tvItemPrint = tvItemPrint;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocLayoutDocumentScannedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocLayoutDocumentScannedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true calls addView on it, so it must
    // then be non-null.
    View root = inflater.inflate(R.layout.doc_layout_document_scanned_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocLayoutDocumentScannedItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the exception after the block names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.scanned_checkbox;
      CheckBox scannedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (scannedCheckbox == null) {
        break missingId;
      }

      id = R.id.scanned_image;
      ImageView scannedImage = ViewBindings.findChildViewById(rootView, id);
      if (scannedImage == null) {
        break missingId;
      }

      id = R.id.scanned_size;
      TextView scannedSize = ViewBindings.findChildViewById(rootView, id);
      if (scannedSize == null) {
        break missingId;
      }

      id = R.id.scanned_title;
      TextView scannedTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannedTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_print;
      TextView tvItemPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrint == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws a
      // ClassCastException.
      return new DocLayoutDocumentScannedItemBinding((FrameLayout) rootView, layoutItem,
          scannedCheckbox, scannedImage, scannedSize, scannedTitle, tvItemPrint, vLine);
    }
    // If layout_item through scanned_title are found but tv_item_print is not, id holds
    // tv_item_print and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_document_scanned_item, a FrameLayout root with six required children: a
 * LinearLayout row, a CheckBox, a RoundImageView, size and title text views, and a View held as
 * vLine. Both inflate overloads end in bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first id it failed to
 * find. The fields are public and final and set once by the private constructor, so callers read
 * the views directly.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;
import com.gallanor.common.android.widget.RoundImageView;

public final class LayoutDocumentScannedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final CheckBox scannedCheckbox;

  @NonNull
  public final RoundImageView scannedImage;

  @NonNull
  public final TextView scannedSize;

  @NonNull
  public final TextView scannedTitle;

  @NonNull
  public final View vLine;

  private LayoutDocumentScannedItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull CheckBox scannedCheckbox,
      @NonNull RoundImageView scannedImage, @NonNull TextView scannedSize,
      @NonNull TextView scannedTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.scannedCheckbox = scannedCheckbox;
    this.scannedImage = scannedImage;
    this.scannedSize = scannedSize;
    this.scannedTitle = scannedTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentScannedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentScannedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets this item's root. parent only supplies layout
    // params, and it gets the view through addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_document_scanned_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentScannedItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // findChildViewById is generic, so the declared variable type decides the result type. A child
    // that has the right id but a different class, such as a plain ImageView under scanned_image,
    // fails with ClassCastException and not the missing-view error.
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
      RoundImageView scannedImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout must keep a FrameLayout as its outermost
      // element.
      return new LayoutDocumentScannedItemBinding((FrameLayout) rootView, layoutItem, scannedCheckbox,
          scannedImage, scannedSize, scannedTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

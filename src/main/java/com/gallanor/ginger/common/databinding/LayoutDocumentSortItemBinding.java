/*
 * Binds layout_document_sort_item, a FrameLayout root with seven required children: a LinearLayout
 * row, a right-side ImageView, a CheckBox, a sort image, size and title text views, and a View
 * held as vLine. Inflation and direct binding both go through bind. bind checks each id in turn
 * and either builds the binding or throws, naming the first child not found. The binding only
 * holds references, so its views live as long as the inflated tree.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

public final class LayoutDocumentSortItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final CheckBox scannedCheckbox;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final TextView sortSize;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final View vLine;

  private LayoutDocumentSortItemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutItem, @NonNull ImageView rightIcon,
      @NonNull CheckBox scannedCheckbox, @NonNull ImageView sortImage,
      @NonNull TextView sortSize, @NonNull TextView sortTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.rightIcon = rightIcon;
    this.scannedCheckbox = scannedCheckbox;
    this.sortImage = sortImage;
    this.sortSize = sortSize;
    this.sortTitle = sortTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. With attachToRoot false the inflater returns this
    // layout's root, which bind needs; it would otherwise return parent.
    View root = inflater.inflate(R.layout.layout_document_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentSortItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // The checks run alphabetically by id: layout_item, right_icon, scanned_checkbox, sort_image,
    // sort_size, sort_title, v_line. If right_icon and sort_title are both missing, the error
    // names right_icon.
    missingId: {
      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The checkbox uses the id scanned_checkbox. The search covers only this root's children, so
      // a view with the same id in another layout is never picked up.
      id = R.id.scanned_checkbox;
      CheckBox scannedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (scannedCheckbox == null) {
        break missingId;
      }

      id = R.id.sort_image;
      ImageView sortImage = ViewBindings.findChildViewById(rootView, id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.sort_size;
      TextView sortSize = ViewBindings.findChildViewById(rootView, id);
      if (sortSize == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs only once all seven children are found.
      return new LayoutDocumentSortItemBinding((FrameLayout) rootView, layoutItem, rightIcon,
          scannedCheckbox, sortImage, sortSize, sortTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the document preview item: a ConstraintLayout root holding a background view and an
 * ImageView. Both inflate overloads finish in bind, which looks the two children up in a fixed
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_preview.R;

public final class ItemDocPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView, exposed a second time under this name; it is not a separate
   * child.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemDocPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.backView = backView;
    this.imageView = imageView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root instead of the parent, which
    // bind needs; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_doc_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The back view is checked before the image, so if both are missing the error names
    // item_preview_back and the image is never looked up.
    missingId: {
      id = R.id.item_preview_back;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.item_preview_image;
      // Like the back-view lookup, this searches descendants of the root, not the root itself.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casting the root again here means a root that is not a ConstraintLayout throws
      // ClassCastException before the binding is built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemDocPreviewBinding((ConstraintLayout) rootView, backView, imageView, container);
    }
    // getResourceName turns the numeric id held in id into its full resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item layout R.layout.print_preview_item_doc_preview: an ImageView
 * found by id, plus the ConstraintLayout root exposed a second time as itemPreviewLayout. inflate
 * builds the tree and passes it to bind, which performs the only lookup, item_preview_image. When
 * that child is absent, bind throws NullPointerException with its resource name.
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

public final class PrintPreviewItemDocPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemPreviewImage;

  /**
   * This is always the same object as rootView, because bind casts the root rather than looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout itemPreviewLayout;

  private PrintPreviewItemDocPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemPreviewImage, @NonNull ConstraintLayout itemPreviewLayout) {
    this.rootView = rootView;
    this.itemPreviewImage = itemPreviewImage;
    this.itemPreviewLayout = itemPreviewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewItemDocPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewItemDocPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching, when asked for, is done by addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.print_preview_item_doc_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewItemDocPreviewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.item_preview_image;
      ImageView itemPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewImage == null) {
        break missingId;
      }

      // This field needs no lookup because the root itself is reused; findChildViewById only
      // searches below rootView, so it would not find the root.
      ConstraintLayout itemPreviewLayout = (ConstraintLayout) rootView;

      return new PrintPreviewItemDocPreviewBinding((ConstraintLayout) rootView, itemPreviewImage,
          itemPreviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

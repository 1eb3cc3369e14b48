/*
 * Typed binding for one preview card layout, page_item_photo_preview. Its root FrameLayout carries
 * the item_preview_layout ID. bind therefore searches only for the inner image and reuses the root
 * as itemPreviewLayout. When PhotoPreviewAdapter is given this layout, the size and margins it
 * sets through that ID land on the root itself.
 */
package com.gallanor.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.page.R;

public final class PageItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemPreviewImage;

  /**
   * The same object as rootView, exposed under the root's own ID.
   */
  @NonNull
  public final FrameLayout itemPreviewLayout;

  private PageItemPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemPreviewImage, @NonNull FrameLayout itemPreviewLayout) {
    this.rootView = rootView;
    this.itemPreviewImage = itemPreviewImage;
    this.itemPreviewLayout = itemPreviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageItemPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // If item_preview_image is missing, the break leaves id on it for the message below.
    missingId: {
      id = R.id.item_preview_image;
      ImageView itemPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewImage == null) {
        break missingId;
      }

      // No lookup is needed, because the root is itself the item_preview_layout view. Only a root
      // that is not a FrameLayout can fail here, on the cast.
      FrameLayout itemPreviewLayout = (FrameLayout) rootView;

      return new PageItemPhotoPreviewBinding((FrameLayout) rootView, itemPreviewImage,
          itemPreviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the photo preview item: a ConstraintLayout root containing a photo ImageView and a
 * background view. Both inflate overloads end in bind, which looks the two children up in order
 * and throws a NullPointerException naming the first id that is missing.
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

public final class ItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final View photoBackView;

  /**
   * Refers to the root itself, the same object as rootView, rather than to a nested container.
   */
  @NonNull
  public final ConstraintLayout container;

  private ItemPhotoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoView,
      @NonNull View photoBackView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.photoBackView = photoBackView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that the item's own root comes back; attaching happens
    // afterwards and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The photo is checked before its background, so when both are absent the error names
    // item_preview_photo and the second lookup never runs.
    missingId: {
      id = R.id.item_preview_photo;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.item_preview_photo_back;
      // Declared as a plain View, so any widget type under this id is accepted.
      View photoBackView = ViewBindings.findChildViewById(rootView, id);
      if (photoBackView == null) {
        break missingId;
      }

      // The root is cast here for container and again in the constructor call; a
      // non-ConstraintLayout root throws ClassCastException at this point.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemPhotoPreviewBinding((ConstraintLayout) rootView, photoView, photoBackView,
          container);
    }
    // id still holds whichever lookup failed, and getResourceName converts it to a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

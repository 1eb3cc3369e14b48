/*
 * Binds the photo-preview item layout to typed fields. inflate loads the layout and hands its root
 * to bind, which looks up the two required child views by id and stores them, with the root, in an
 * immutable holder. The root also serves as photoPreviewItemLayout, so the layout's root must be a
 * ConstraintLayout. If a required child is absent, bind throws NullPointerException naming that
 * view's resource.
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

public final class PrintPreviewItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemPreviewPhoto;

  @NonNull
  public final View itemPreviewPhotoBack;

  @NonNull
  public final ConstraintLayout photoPreviewItemLayout;

  private PrintPreviewItemPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemPreviewPhoto, @NonNull View itemPreviewPhotoBack,
      @NonNull ConstraintLayout photoPreviewItemLayout) {
    this.rootView = rootView;
    this.itemPreviewPhoto = itemPreviewPhoto;
    this.itemPreviewPhotoBack = itemPreviewPhotoBack;
    this.photoPreviewItemLayout = photoPreviewItemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand afterwards, so the returned view is the
    // layout root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.print_preview_item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the first
    // missing view, and the code after the block reports it.
    missingId: {
      id = R.id.item_preview_photo;
      ImageView itemPreviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewPhoto == null) {
        break missingId;
      }

      id = R.id.item_preview_photo_back;
      View itemPreviewPhotoBack = ViewBindings.findChildViewById(rootView, id);
      if (itemPreviewPhotoBack == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the root view is itself this layout; a
      // root of any other type throws ClassCastException.
      ConstraintLayout photoPreviewItemLayout = (ConstraintLayout) rootView;

      return new PrintPreviewItemPhotoPreviewBinding((ConstraintLayout) rootView, itemPreviewPhoto,
          itemPreviewPhotoBack, photoPreviewItemLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

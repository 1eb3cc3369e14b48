/*
 * Binds the photo-uploading list item layout: a ConstraintLayout root holding the photo image, an
 * upload-state icon and an UploadProgressView. Inflation always goes through bind, which finds the
 * three children by id in order and throws on the first that is absent, so a holder never carries
 * a null field.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_upoad.R;
import com.gallanor.comres.view.UploadProgressView;

public final class ItemRvPhotoUploadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ImageView uploadStateIcon;

  @NonNull
  public final UploadProgressView uploadProgress;

  private ItemRvPhotoUploadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView photoIcon, @NonNull ImageView uploadStateIcon,
      @NonNull UploadProgressView uploadProgress) {
    this.rootView = rootView;
    this.photoIcon = photoIcon;
    this.uploadStateIcon = uploadStateIcon;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root are not turned into layout
   * params.
   */
  @NonNull
  public static ItemRvPhotoUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPhotoUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is this layout's root; with attachToParent true
    // the root is added to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.item_rv_photo_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPhotoUploadingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip straight to the error path, with id still
    // naming the missing view.
    missingId: {
      id = R.id.iv_photo_icon;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.iv_upload_state;
      ImageView uploadStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadStateIcon == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      UploadProgressView uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ItemRvPhotoUploadingBinding((ConstraintLayout) rootView, photoIcon,
          uploadStateIcon, uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

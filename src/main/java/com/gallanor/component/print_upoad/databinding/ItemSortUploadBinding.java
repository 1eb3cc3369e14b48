/*
 * Binds the sortable upload item layout: a FrameLayout root with the photo, a stroke image, a
 * delete icon, an upload-state icon and an UploadProgressView. Both inflate overloads end in bind,
 * which resolves the five children by id in a fixed order and builds the holder only when all are
 * present; otherwise it throws with the resource name of the first one missing.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_upoad.R;
import com.gallanor.comres.view.UploadProgressView;

public final class ItemSortUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ImageView stroke;

  @NonNull
  public final ImageView uploadDelete;

  @NonNull
  public final ImageView uploadState;

  @NonNull
  public final UploadProgressView uploadProgress;

  private ItemSortUploadBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoIcon,
      @NonNull ImageView stroke, @NonNull ImageView uploadDelete, @NonNull ImageView uploadState,
      @NonNull UploadProgressView uploadProgress) {
    this.rootView = rootView;
    this.photoIcon = photoIcon;
    this.stroke = stroke;
    this.uploadDelete = uploadDelete;
    this.uploadState = uploadState;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the layout's root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below so that root is the inflated layout and
    // not the parent. attachToParent true with a null parent fails on the add.
    View root = inflater.inflate(R.layout.item_sort_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortUploadBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run photo, stroke, delete, state, progress; if, say, the delete icon is absent, id
    // holds R.id.iv_upload_delete when the block is left, and the message names that resource.
    missingId: {
      id = R.id.iv_photo_icon;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.iv_stroke;
      ImageView stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.iv_upload_delete;
      ImageView uploadDelete = ViewBindings.findChildViewById(rootView, id);
      if (uploadDelete == null) {
        break missingId;
      }

      id = R.id.iv_upload_state;
      ImageView uploadState = ViewBindings.findChildViewById(rootView, id);
      if (uploadState == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      UploadProgressView uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      return new ItemSortUploadBinding((FrameLayout) rootView, photoIcon, stroke, uploadDelete,
          uploadState, uploadProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Caches the icon and title of a crop item whose root is a ConstraintLayout, which is also exposed
 * as clCrop. inflate builds the item and passes its root to bind. bind takes clCrop from the root
 * and resolves the other two children by id, throwing a NullPointerException that names the first
 * absent one.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photo_edit.R;

public final class EdtLayoutPhotoCropItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is taken from the root, not found by id.
   */
  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final ImageView ivCropIcon;

  @NonNull
  public final TextView tvCropTitle;

  private EdtLayoutPhotoCropItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCrop, @NonNull ImageView ivCropIcon,
      @NonNull TextView tvCropTitle) {
    this.rootView = rootView;
    this.clCrop = clCrop;
    this.ivCropIcon = ivCropIcon;
    this.tvCropTitle = tvCropTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtLayoutPhotoCropItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtLayoutPhotoCropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps parent-derived layout params; attaching is
    // done only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.edt_layout_photo_crop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtLayoutPhotoCropItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any lookup runs.
      ConstraintLayout clCrop = (ConstraintLayout) rootView;

      // id tracks the failing lookup: iv_crop_icon is checked before tv_crop_title.
      id = R.id.iv_crop_icon;
      ImageView ivCropIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCropIcon == null) {
        break missingId;
      }

      id = R.id.tv_crop_title;
      TextView tvCropTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCropTitle == null) {
        break missingId;
      }

      return new EdtLayoutPhotoCropItemBinding((ConstraintLayout) rootView, clCrop, ivCropIcon,
          tvCropTitle);
    }
    // The message carries the package:id/name form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

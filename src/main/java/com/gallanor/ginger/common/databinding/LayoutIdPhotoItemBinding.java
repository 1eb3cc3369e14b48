/*
 * Binds the id photo item layout, a RelativeLayout root with a CheckBox and an ImageView, to typed
 * fields. inflate builds the root and hands it to bind. bind finds each child in turn, returning a
 * complete instance or throwing on the first absent id, so callers never see a partly filled
 * binding.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class LayoutIdPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbPhotoSelected;

  @NonNull
  public final ImageView ivPhoto;

  private LayoutIdPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbPhotoSelected, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.cbPhotoSelected = cbPhotoSelected;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. A given parent only supplies layout params, and
    // attachToParent true then adds the root with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_id_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdPhotoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cb_photo_selected;
      // The check box is looked up first. If it and iv_photo are both absent, the exception names
      // cb_photo_selected.
      CheckBox cbPhotoSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbPhotoSelected == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other view type passed to bind
      // throws ClassCastException here.
      return new LayoutIdPhotoItemBinding((RelativeLayout) rootView, cbPhotoSelected, ivPhoto);
    }
    // id is the one whose lookup returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutIdPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so it carries no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }
}

/*
 * Wraps the pp_album_grid_item layout: a RelativeLayout root holding a Button, its FrameLayout
 * container, two ImageViews and a plain background View. inflate builds the tree from that layout,
 * optionally adds it to a parent, and passes it to bind, which looks up all five children by id
 * and constructs the binding only after every lookup succeeds.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpAlbumGridItemBinding implements ViewBinding {
  /**
   * Root type is RelativeLayout, so getRoot returns a RelativeLayout and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checkbox;

  @NonNull
  public final FrameLayout checkboxContainer;

  @NonNull
  public final ImageView ivAlbumItem;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBackground;

  private PpAlbumGridItemBinding(@NonNull RelativeLayout rootView, @NonNull Button checkbox,
      @NonNull FrameLayout checkboxContainer, @NonNull ImageView ivAlbumItem,
      @NonNull ImageView ivPhoto, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxContainer = checkboxContainer;
    this.ivAlbumItem = ivAlbumItem;
    this.ivPhoto = ivPhoto;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpAlbumGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpAlbumGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; a given parent still supplies layout params, and addView below
    // attaches only if requested.
    View root = inflater.inflate(R.layout.pp_album_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpAlbumGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is checkbox, checkbox_container, iv_album_item, iv_photo, view_background; the first
    // null stops the search, so a layout missing both iv_photo and view_background reports
    // iv_photo.
    missingId: {
      id = R.id.checkbox;
      Button checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      FrameLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.iv_album_item;
      ImageView ivAlbumItem = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumItem == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout.
      return new PpAlbumGridItemBinding((RelativeLayout) rootView, checkbox, checkboxContainer,
          ivAlbumItem, ivPhoto, viewBackground);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

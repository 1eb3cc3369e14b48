/*
 * Binds the filter list item layout: a RelativeLayout root with an image, a text and a FrameLayout
 * bound to the select_box id. The inflate overloads inflate the layout and forward the root to
 * bind. bind resolves the three ids in order and either returns a complete binding or throws
 * naming the first missing id.
 */
package com.gallanor.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ucrop.R;

public final class LayoutPhotoFilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final FrameLayout selectBox;

  /**
   * Private, and bind is its only caller; bind passes only views it has already checked for null.
   */
  private LayoutPhotoFilterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemImage, @NonNull TextView itemText, @NonNull FrameLayout selectBox) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemText = itemText;
    this.selectBox = selectBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root, while the parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_photo_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if item_text and select_box were both missing, item_image is found first, the
   * item_text check breaks out, and the message names only item_text.
   */
  @NonNull
  public static LayoutPhotoFilterItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.select_box;
      FrameLayout selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      return new LayoutPhotoFilterItemBinding((RelativeLayout) rootView, itemImage, itemText,
          selectBox);
    }
    // id holds the last id assigned before the break, which is exactly the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the image_list_item layout, with a FrameLayout root, two ImageViews and a
 * TextView; inflate delegates to bind, which finds each view by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.gallanor.imageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.imageloader.R;

public final class ImageListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind with all three views already checked as non-null.
   */
  private ImageListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull TextView name) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, not the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the missing view's id, which the code after the block turns into a
    // resource name.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ImageListItemBinding((FrameLayout) rootView, ivLeft, ivRight, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_image_display layout, a LinearLayout root around one ImageView, so callers reach
 * the image through ivDisplayImage instead of a findViewById lookup. inflate creates the tree and
 * hands it to bind. bind also works on a tree inflated elsewhere, as long as its root is a
 * LinearLayout containing that id.
 */
package com.gallanor.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.debug.R;

public final class ItemImageDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDisplayImage;

  private ItemImageDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDisplayImage) {
    this.rootView = rootView;
    this.ivDisplayImage = ivDisplayImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so it never attaches and the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageDisplayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_display_image;
      // A null result here means the id was not found under rootView, which sends control to the
      // exception below.
      ImageView ivDisplayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      return new ItemImageDisplayBinding((LinearLayout) rootView, ivDisplayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

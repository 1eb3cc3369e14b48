/*
 * Binds a single-image item layout, a RelativeLayout root holding one ImageView, so an item holder
 * can reach that image directly. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds the image by id and throws a NullPointerException naming that id when it is
 * absent.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpItemImagePickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageviewItem;

  private PpItemImagePickBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageviewItem) {
    this.rootView = rootView;
    this.imageviewItem = imageviewItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpItemImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpItemImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pp_item_image_pick, parent, false);
    // When attachToParent is true, the row is added to parent here, so parent must be non-null in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpItemImagePickBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.imageview_item;
      ImageView imageviewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageviewItem == null) {
        break missingId;
      }

      return new PpItemImagePickBinding((RelativeLayout) rootView, imageviewItem);
    }
    // Only one id is checked, so whenever this line is reached id holds R.id.imageview_item and
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

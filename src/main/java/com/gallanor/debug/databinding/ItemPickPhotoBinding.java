/*
 * Binds the item_pick_photo layout, exposing its LinearLayout root and one ImageView. The
 * constructor is private, so every instance comes from bind, which confirms the ImageView exists
 * before wrapping the views.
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

public final class ItemPickPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for any instance, since bind throws rather than constructing with a missing view.
   */
  @NonNull
  public final ImageView ivPhoto;

  private ItemPickPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root. Attaching, when
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pick_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickPhotoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemPickPhotoBinding((LinearLayout) rootView, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This line is reachable only through the break above, so id is always R.id.iv_photo here and
    // the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

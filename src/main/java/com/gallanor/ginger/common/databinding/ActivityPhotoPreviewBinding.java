/*
 * Binds the activity_photo_preview layout, whose one required child is a MyImageView found by
 * print_set_image. inflate produces the tree, and bind looks up that child. bind then either
 * builds the binding with the LinearLayout root or throws a NullPointerException naming the
 * missing id.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.widget.MyImageView;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyImageView printSetImage;

  private ActivityPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MyImageView printSetImage) {
    this.rootView = rootView;
    this.printSetImage = printSetImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    // When true, parent must be non-null; the inflater call above used parent only for layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.print_set_image;
      MyImageView printSetImage = ViewBindings.findChildViewById(rootView, id);
      if (printSetImage == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, not with the missing-view
      // error below.
      return new ActivityPhotoPreviewBinding((LinearLayout) rootView, printSetImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

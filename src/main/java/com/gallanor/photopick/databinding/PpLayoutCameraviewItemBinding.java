/*
 * Binds the camera view item layout, a LinearLayout root containing one child View reached by the
 * view_alpha id. inflate inflates the layout and defers to bind. bind checks for that child and
 * either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpLayoutCameraviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewAlpha;

  private PpLayoutCameraviewItemBinding(@NonNull LinearLayout rootView, @NonNull View viewAlpha) {
    this.rootView = rootView;
    this.viewAlpha = viewAlpha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpLayoutCameraviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent. The root therefore gets no layout params
    // from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpLayoutCameraviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pp_layout_cameraview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpLayoutCameraviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.view_alpha;
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      // Unlike the RelativeLayout bindings, this root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new PpLayoutCameraviewItemBinding((LinearLayout) rootView, viewAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the camera empty-view layout, keeping its RelativeLayout root, a nested RelativeLayout
 * found by layout_camera, and a plain View found by view_alpha. Callers either inflate it through
 * the inflate overloads or hand an existing root to bind. bind looks up both children in order and
 * builds the instance only when both exist; otherwise it throws a NullPointerException naming the
 * first one missing.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpLayoutCameraEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final View viewAlpha;

  private PpLayoutCameraEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutCamera, @NonNull View viewAlpha) {
    this.rootView = rootView;
    this.layoutCamera = layoutCamera;
    this.viewAlpha = viewAlpha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpLayoutCameraEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpLayoutCameraEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pp_layout_camera_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpLayoutCameraEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    // Lookups run in field order. If layout_camera is found but view_alpha is not, id has already
    // been reassigned to R.id.view_alpha, so the exception names view_alpha rather than the
    // container.
    missingId: {
      id = R.id.layout_camera;
      RelativeLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      // The root itself is never looked up. It is cast to RelativeLayout, so a root of another
      // type fails with ClassCastException.
      return new PpLayoutCameraEmptyViewBinding((RelativeLayout) rootView, layoutCamera, viewAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

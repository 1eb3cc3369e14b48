/*
 * Binds a layout holding a camera view and a mask view to typed fields. inflate adds the layout's
 * views to the given parent, then passes that parent to bind. bind looks up both children by id
 * and throws if either one is absent. The binding keeps the parent as its root.
 */
package com.gallanor.idcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcard.R;
import com.gallanor.idcard.widget.ICMaskView;
import com.otaliastudios.cameraview.CameraView;

import java.util.Objects;

public final class LayoutIcCameraViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CameraView icCameraView;

  @NonNull
  public final ICMaskView icMaskView;

  private LayoutIcCameraViewBinding(@NonNull View rootView, @NonNull CameraView icCameraView,
      @NonNull ICMaskView icMaskView) {
    this.rootView = rootView;
    this.icCameraView = icCameraView;
    this.icMaskView = icMaskView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIcCameraViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it could
    // not find, so the exception names the first missing view.
    missingId: {
      id = R.id.ic_camera_view;
      CameraView icCameraView = ViewBindings.findChildViewById(rootView, id);
      if (icCameraView == null) {
        break missingId;
      }

      id = R.id.ic_mask_view;
      ICMaskView icMaskView = ViewBindings.findChildViewById(rootView, id);
      if (icMaskView == null) {
        break missingId;
      }

      return new LayoutIcCameraViewBinding((View) rootView, icCameraView, icMaskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutIcCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Passing parent as root attaches the inflated views to it, so parent itself is the root
    // searched by bind and returned by getRoot.
    inflater.inflate(R.layout.layout_ic_camera_view, parent);
    return bind(parent);
  }
}

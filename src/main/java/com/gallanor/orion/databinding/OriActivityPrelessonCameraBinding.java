/*
 * Binds the pre-lesson camera screen. It holds a camera preview (CameraView from the otaliastudios
 * library), a black title bar, a footer, a capture image view, and an album entry with its text.
 * inflate builds the tree and calls bind, which checks eight children in order. The title bar is
 * an included layout handed to OriCameraTitleBarBlackBinding.bind, so its own required views are
 * checked as part of this bind. Any absent view ends in an exception rather than a partly filled
 * object.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;
import com.otaliastudios.cameraview.CameraView;

public final class OriActivityPrelessonCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout albumLayout;

  /**
   * Found like any other child view. It is only bound here: nothing in this class starts or stops
   * the camera.
   */
  @NonNull
  public final CameraView cameraView;

  /**
   * This is the black camera title bar binding from this package, not the white common title bar
   * that the other screens include.
   */
  @NonNull
  public final OriCameraTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final ConstraintLayout footLayout;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvShootTips;

  private OriActivityPrelessonCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout albumLayout, @NonNull CameraView cameraView,
      @NonNull OriCameraTitleBarBlackBinding commonTitleBar,
      @NonNull ConstraintLayout footLayout, @NonNull ImageView ivTakePicture,
      @NonNull RelativeLayout layoutCamera, @NonNull TextView tvAlbum,
      @NonNull TextView tvShootTips) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.cameraView = cameraView;
    this.commonTitleBar = commonTitleBar;
    this.footLayout = footLayout;
    this.ivTakePicture = ivTakePicture;
    this.layoutCamera = layoutCamera;
    this.tvAlbum = tvAlbum;
    this.tvShootTips = tvShootTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityPrelessonCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityPrelessonCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result the layout's root, with the parent used only for LayoutParams. bind
    // inspects that root.
    View root = inflater.inflate(R.layout.ori_activity_prelesson_camera, parent, false);
    // Attaching with a null parent throws at addView, so attachToParent true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityPrelessonCameraBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in this order. Each assigns id first, so a break carries the failing ID to
    // the throw below.
    missingId: {
      id = R.id.album_layout;
      FrameLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // OriCameraTitleBarBlackBinding.bind requires the included view to be a LinearLayout holding
      // iv_flash, iv_help, iv_return, title_bar_return and title_bar_title. Otherwise it throws
      // NullPointerException or ClassCastException from inside this call.
      OriCameraTitleBarBlackBinding binding_commonTitleBar = OriCameraTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.foot_layout;
      ConstraintLayout footLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      id = R.id.iv_take_picture;
      ImageView ivTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePicture == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      RelativeLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_shoot_tips;
      TextView tvShootTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShootTips == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root must still be a LinearLayout, or this cast
      // throws ClassCastException.
      return new OriActivityPrelessonCameraBinding((LinearLayout) rootView, albumLayout, cameraView,
          binding_commonTitleBar, footLayout, ivTakePicture, layoutCamera, tvAlbum, tvShootTips);
    }
    // Example: without tv_shoot_tips, the last lookup breaks and the message ends in
    // id/tv_shoot_tips. The seven earlier views were found but are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

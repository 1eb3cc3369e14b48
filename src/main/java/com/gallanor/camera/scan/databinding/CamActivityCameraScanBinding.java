/*
 * Binds the camera scan layout to typed fields: a ScanCameraView, an album frame, an
 * image-selection frame, a take-picture image, a badge label, the footer and camera containers,
 * and a shared black title bar. bind checks nine required children in a fixed order and builds the
 * instance only when all of them are found. Otherwise it throws with the resource name of the
 * first absent id. Callers reach bind either directly with an existing root or through inflate.
 */
package com.gallanor.camera.scan.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;
import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.comres.view.ScanCameraView;

public final class CamActivityCameraScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout albumLayout;

  /**
   * The type comes from the shared resource module. Because the lookup's return type is generic, a
   * child with this id of another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ScanCameraView cameraScanView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final FrameLayout flSelectImage;

  @NonNull
  public final RelativeLayout footLayout;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final TextView tvBadge;

  private CamActivityCameraScanBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout albumLayout, @NonNull ScanCameraView cameraScanView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull FrameLayout flSelectImage,
      @NonNull RelativeLayout footLayout, @NonNull ImageView ivSelectImage,
      @NonNull ImageView ivTakePicture, @NonNull RelativeLayout layoutCamera,
      @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.cameraScanView = cameraScanView;
    this.commonTitleBar = commonTitleBar;
    this.flSelectImage = flSelectImage;
    this.footLayout = footLayout;
    this.ivSelectImage = ivSelectImage;
    this.ivTakePicture = ivTakePicture;
    this.layoutCamera = layoutCamera;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamActivityCameraScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityCameraScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, while the parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.cam_activity_camera_scan, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityCameraScanBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing only the first is reported;
      // with foot_layout and tv_badge both absent, the message names foot_layout.
      id = R.id.album_layout;
      // findChildViewById searches below the root only, so an id placed on the root itself counts
      // as missing.
      FrameLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.camera_scan_view;
      ScanCameraView cameraScanView = ViewBindings.findChildViewById(rootView, id);
      if (cameraScanView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining checks, so a view missing inside the title bar
      // throws from there before fl_select_image and later ids are looked at.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.fl_select_image;
      FrameLayout flSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (flSelectImage == null) {
        break missingId;
      }

      id = R.id.foot_layout;
      RelativeLayout footLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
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

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, which is what backs the @NonNull marks on
      // the fields.
      return new CamActivityCameraScanBinding((LinearLayout) rootView, albumLayout, cameraScanView,
          binding_commonTitleBar, flSelectImage, footLayout, ivSelectImage, ivTakePicture,
          layoutCamera, tvBadge);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // tv_badge yields a message ending in id/tv_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

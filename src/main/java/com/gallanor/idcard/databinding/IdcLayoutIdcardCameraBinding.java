/*
 * Binds the camera area of the ID-card camera screen: a LinearLayout root holding an ICCameraView,
 * an ImageView, a TextView and the FrameLayout and RelativeLayout containers named album, foot and
 * camera layout. IdcActivityIdcardCameraBinding calls bind on this subtree when it binds its
 * cameraLayout, and inflate can also build it alone from idc_layout_idcard_camera. bind resolves
 * six children in a fixed order and throws at the first missing one.
 */
package com.gallanor.idcard.databinding;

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

import com.gallanor.idcard.R;
import com.gallanor.idcard.widget.ICCameraView;

public final class IdcLayoutIdcardCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout albumLayout;

  /**
   * The project's own camera widget from com.gallanor.idcard.widget; this binding only holds the
   * reference and does not start or configure it.
   */
  @NonNull
  public final ICCameraView cameraView;

  @NonNull
  public final RelativeLayout footLayout;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final TextView tvTips;

  private IdcLayoutIdcardCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout albumLayout, @NonNull ICCameraView cameraView,
      @NonNull RelativeLayout footLayout, @NonNull ImageView ivTakePicture,
      @NonNull RelativeLayout layoutCamera, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.cameraView = cameraView;
    this.footLayout = footLayout;
    this.ivTakePicture = ivTakePicture;
    this.layoutCamera = layoutCamera;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcLayoutIdcardCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcLayoutIdcardCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the returned root is the layout's own LinearLayout,
    // which bind casts; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.idc_layout_idcard_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcLayoutIdcardCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // When this is reached through IdcActivityIdcardCameraBinding.bind, rootView is the view found
    // there under R.id.cameraLayout, and a missing child here, say R.id.camera_view, is reported
    // by its own id rather than as cameraLayout.
    missingId: {
      id = R.id.album_layout;
      FrameLayout albumLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumLayout == null) {
        break missingId;
      }

      id = R.id.camera_view;
      ICCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.foot_layout;
      RelativeLayout footLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new IdcLayoutIdcardCameraBinding((LinearLayout) rootView, albumLayout, cameraView,
          footLayout, ivTakePicture, layoutCamera, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the ori_activity_img2ofc_camera layout, rooted at a LinearLayout. Its
 * children are a FrameLayout, a CameraView from the otaliastudios cameraview library, a black
 * title bar wrapped in its own binding, two ConstraintLayouts, two ImageViews, a RelativeLayout
 * and a TextView. inflate creates the view tree and hands the root to bind. bind resolves the nine
 * children in a fixed order and either returns a fully populated instance or throws, naming the
 * first id it could not find.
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

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.orion.R;
import com.otaliastudios.cameraview.CameraView;

public final class OriActivityImg2ofcCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout albumLayout;

  /**
   * The field type comes from the cameraview library. The layout must declare that class under
   * camera_view, or the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CameraView cameraView;

  /**
   * Kept as the nested layout's binding, so callers reach the title bar's inner views through it
   * instead of searching by id.
   */
  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final ConstraintLayout flSelectImage;

  @NonNull
  public final ConstraintLayout footLayout;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final TextView tvBadge;

  private OriActivityImg2ofcCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout albumLayout, @NonNull CameraView cameraView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar,
      @NonNull ConstraintLayout flSelectImage, @NonNull ConstraintLayout footLayout,
      @NonNull ImageView ivSelectImage, @NonNull ImageView ivTakePicture,
      @NonNull RelativeLayout layoutCamera, @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.cameraView = cameraView;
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
  public static OriActivityImg2ofcCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller places the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityImg2ofcCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, because inflating with true
    // would return the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.ori_activity_img2ofc_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityImg2ofcCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below it. The success path
    // returns from inside, so the code after the block runs only when a view is missing.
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
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // out of this method before the later views are checked.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.fl_select_image;
      ConstraintLayout flSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (flSelectImage == null) {
        break missingId;
      }

      id = R.id.foot_layout;
      ConstraintLayout footLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to LinearLayout only after all nine lookups succeed, so a root of another
      // type fails here and not earlier.
      return new OriActivityImg2ofcCameraBinding((LinearLayout) rootView, albumLayout, cameraView,
          binding_commonTitleBar, flSelectImage, footLayout, ivSelectImage, ivTakePicture,
          layoutCamera, tvBadge);
    }
    // Example: if only tv_badge is absent, the eight earlier lookups pass, id holds R.id.tv_badge,
    // and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

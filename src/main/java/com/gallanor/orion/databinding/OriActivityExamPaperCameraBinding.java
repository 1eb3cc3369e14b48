/*
 * Gives typed access to the thirteen children of the ori_activity_exam_paper_camera layout, whose
 * root is a LinearLayout; they include a CameraView and an included title bar bound through
 * MiCommonTitleBarBlackBinding. Creation goes through inflate and then bind: inflate builds the
 * tree, and bind finds each child by id in the order listed, raising a NullPointerException that
 * names the first id it cannot find. The binding keeps no other state; each field is final and
 * points at a view inside the tree that getRoot returns.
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

public final class OriActivityExamPaperCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout albumLayout;

  /**
   * The CameraView is found like any other child; bind does not configure or start it and only
   * stores the reference.
   */
  @NonNull
  public final CameraView cameraView;

  /**
   * The field type is the nested binding, so the title bar's views are reached as commonTitleBar
   * followed by the nested field names.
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
  public final FrameLayout scannedLayout;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvScanned;

  @NonNull
  public final TextView tvShootTips;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and it passes
   * each argument only after its lookup returned non-null.
   */
  private OriActivityExamPaperCameraBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout albumLayout, @NonNull CameraView cameraView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar,
      @NonNull ConstraintLayout flSelectImage, @NonNull ConstraintLayout footLayout,
      @NonNull ImageView ivSelectImage, @NonNull ImageView ivTakePicture,
      @NonNull RelativeLayout layoutCamera, @NonNull FrameLayout scannedLayout,
      @NonNull TextView tvAlbum, @NonNull TextView tvBadge, @NonNull TextView tvScanned,
      @NonNull TextView tvShootTips) {
    this.rootView = rootView;
    this.albumLayout = albumLayout;
    this.cameraView = cameraView;
    this.commonTitleBar = commonTitleBar;
    this.flSelectImage = flSelectImage;
    this.footLayout = footLayout;
    this.ivSelectImage = ivSelectImage;
    this.ivTakePicture = ivTakePicture;
    this.layoutCamera = layoutCamera;
    this.scannedLayout = scannedLayout;
    this.tvAlbum = tvAlbum;
    this.tvBadge = tvBadge;
    this.tvScanned = tvScanned;
    this.tvShootTips = tvShootTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityExamPaperCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without a parent and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityExamPaperCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; the attach step below is done
    // separately so that bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.ori_activity_exam_paper_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityExamPaperCameraBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error below can name it.
    int id;
    // Each step sets id before its lookup, so after any break id holds exactly the id that failed.
    // For example, a layout lacking tv_badge but holding every earlier view exits here with id
    // equal to R.id.tv_badge.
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
      // Runs the nested title bar checks immediately, so a missing view inside that include
      // surfaces before fl_select_image is looked up.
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

      id = R.id.scanned_layout;
      FrameLayout scannedLayout = ViewBindings.findChildViewById(rootView, id);
      if (scannedLayout == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_scanned;
      TextView tvScanned = ViewBindings.findChildViewById(rootView, id);
      if (tvScanned == null) {
        break missingId;
      }

      id = R.id.tv_shoot_tips;
      TextView tvShootTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShootTips == null) {
        break missingId;
      }

      // All thirteen lookups passed; the cast requires the root to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new OriActivityExamPaperCameraBinding((LinearLayout) rootView, albumLayout, cameraView,
          binding_commonTitleBar, flSelectImage, footLayout, ivSelectImage, ivTakePicture,
          layoutCamera, scannedLayout, tvAlbum, tvBadge, tvScanned, tvShootTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

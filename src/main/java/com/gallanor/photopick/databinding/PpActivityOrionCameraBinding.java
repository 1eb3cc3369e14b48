/*
 * Holds typed references to the camera capture screen's views under a ConstraintLayout root: a
 * CameraView, several ImageViews, a size TextView, a ShadowLayout and other containers. inflate
 * reads the layout resource and passes the root to bind. bind resolves each of the ten required
 * children in a fixed order and either returns the holder or throws a NullPointerException naming
 * the first id it could not find. Callers reach the views through the public final fields once
 * bind has returned.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;
import com.lihang.ShadowLayout;
import com.otaliastudios.cameraview.CameraView;

public final class PpActivityOrionCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView cmIcon;

  @NonNull
  public final TextView cmSize;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFalsh;

  @NonNull
  public final ImageView ivGoAlbum;

  @NonNull
  public final ImageView ivStartPicture;

  @NonNull
  public final ConstraintLayout layoutCompletedImage;

  @NonNull
  public final ShadowLayout layoutScanRecord;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Private; only bind calls it, with every argument already checked non-null.
   */
  private PpActivityOrionCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull ImageView cmIcon, @NonNull TextView cmSize,
      @NonNull ImageView ivClose, @NonNull ImageView ivFalsh, @NonNull ImageView ivGoAlbum,
      @NonNull ImageView ivStartPicture, @NonNull ConstraintLayout layoutCompletedImage,
      @NonNull ShadowLayout layoutScanRecord, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.cmIcon = cmIcon;
    this.cmSize = cmSize;
    this.ivClose = ivClose;
    this.ivFalsh = ivFalsh;
    this.ivGoAlbum = ivGoAlbum;
    this.ivStartPicture = ivStartPicture;
    this.layoutCompletedImage = layoutCompletedImage;
    this.layoutScanRecord = layoutScanRecord;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, so showing it shows every view the fields refer
    // to.
    return rootView;
  }

  @NonNull
  public static PpActivityOrionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root's layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpActivityOrionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pp_activity_orion_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpActivityOrionCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      CameraView cameraView;
      // Each lookup sets id before its null check, so after a break id names exactly the missing
      // view: with camera_view found but cm_icon absent, id is R.id.cm_icon when control leaves
      // the block.
      id = R.id.camera_view;
      cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      ImageView cmIcon;
      id = R.id.cm_icon;
      // The generic lookup returns whatever view has this id, so a view of a different class here
      // fails with ClassCastException on assignment rather than with the missing-view error.
      cmIcon = ViewBindings.findChildViewById(rootView, id);
      if (cmIcon == null) {
        break missingId;
      }

      TextView cmSize;
      id = R.id.cm_size;
      cmSize = ViewBindings.findChildViewById(rootView, id);
      if (cmSize == null) {
        break missingId;
      }

      ImageView ivClose;
      id = R.id.iv_close;
      ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      ImageView ivFalsh;
      id = R.id.iv_falsh;
      ivFalsh = ViewBindings.findChildViewById(rootView, id);
      if (ivFalsh == null) {
        break missingId;
      }

      ImageView ivGoAlbum;
      id = R.id.iv_go_album;
      ivGoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivGoAlbum == null) {
        break missingId;
      }

      ImageView ivStartPicture;
      id = R.id.iv_start_picture;
      ivStartPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPicture == null) {
        break missingId;
      }

      ConstraintLayout layoutCompletedImage;
      id = R.id.layout_completed_image;
      // Typed as ConstraintLayout, the same class as the root, so the view with this id must be
      // one.
      layoutCompletedImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompletedImage == null) {
        break missingId;
      }

      ShadowLayout layoutScanRecord;
      id = R.id.layout_scan_record;
      // Like every other child here, the ShadowLayout is only checked for presence; nothing in
      // bind configures it.
      layoutScanRecord = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanRecord == null) {
        break missingId;
      }

      RelativeLayout relativeLayout;
      id = R.id.relativeLayout;
      relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root element to be a ConstraintLayout.
      return new PpActivityOrionCameraBinding((ConstraintLayout) rootView, cameraView, cmIcon,
          cmSize, ivClose, ivFalsh, ivGoAlbum, ivStartPicture, layoutCompletedImage,
          layoutScanRecord, relativeLayout);
    }
    // Only reached via a break; the numeric id is resolved to its resource name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

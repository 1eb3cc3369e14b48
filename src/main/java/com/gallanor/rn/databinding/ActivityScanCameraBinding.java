/*
 * Binds the activity_scan_camera layout, a LinearLayout root, to typed fields for a
 * ScanCameraView, a RelativeLayout, two FrameLayouts, and three ImageViews. inflate reads the
 * layout and hands the root to bind, which looks up all seven children and builds the binding only
 * if every one is found; otherwise it throws, so a built binding holds no null field.
 */
package com.gallanor.rn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mibase.widget.ScanCameraView;
import com.gallanor.rn.R;

public final class ActivityScanCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScanCameraView camera;

  @NonNull
  public final FrameLayout flAlbum;

  @NonNull
  public final FrameLayout flFlash;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final ImageView printerTakePicture;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityScanCameraBinding(@NonNull LinearLayout rootView, @NonNull ScanCameraView camera,
      @NonNull FrameLayout flAlbum, @NonNull FrameLayout flFlash, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivFlash, @NonNull RelativeLayout layoutCamera,
      @NonNull ImageView printerTakePicture) {
    this.rootView = rootView;
    this.camera = camera;
    this.flAlbum = flAlbum;
    this.flFlash = flFlash;
    this.ivAlbum = ivAlbum;
    this.ivFlash = ivFlash;
    this.layoutCamera = layoutCamera;
    this.printerTakePicture = printerTakePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params; the later
    // addView does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break jumps past the return to the lines below with id still holding the failed lookup,
    // e.g. if fl_flash is absent, id is R.id.fl_flash and the message names that resource.
    missingId: {
      id = R.id.camera;
      ScanCameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.fl_album;
      FrameLayout flAlbum = ViewBindings.findChildViewById(rootView, id);
      if (flAlbum == null) {
        break missingId;
      }

      id = R.id.fl_flash;
      FrameLayout flFlash = ViewBindings.findChildViewById(rootView, id);
      if (flFlash == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      RelativeLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.printer_take_picture;
      ImageView printerTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (printerTakePicture == null) {
        break missingId;
      }

      return new ActivityScanCameraBinding((LinearLayout) rootView, camera, flAlbum, flFlash,
          ivAlbum, ivFlash, layoutCamera, printerTakePicture);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

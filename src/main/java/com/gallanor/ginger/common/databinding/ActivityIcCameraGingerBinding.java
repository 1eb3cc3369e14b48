/*
 * Ties the activity_ic_camera_ginger layout to typed fields for a camera screen: a CameraView, a
 * hint text, a DrawFrameView, the album and flash frames with the flash icon, two RelativeLayout
 * containers and a take-picture image. inflate builds the tree from the layout and always finishes
 * in bind, which finds each of the nine child views under the root. The finished binding holds the
 * root LinearLayout and every child in final fields. Callers read the public fields and getRoot.
 * None of them can be null, because bind throws before construction if any lookup fails.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.widget.DrawFrameView;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityIcCameraGingerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView cameraHint;

  @NonNull
  public final DrawFrameView drawFrameView;

  @NonNull
  public final FrameLayout flAlbum;

  @NonNull
  public final FrameLayout flFlash;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final RelativeLayout printerFoot;

  @NonNull
  public final ImageView printerTakePicture;

  private ActivityIcCameraGingerBinding(@NonNull LinearLayout root, @NonNull CameraView cameraView,
      @NonNull TextView cameraHint, @NonNull DrawFrameView drawFrameView,
      @NonNull FrameLayout flAlbum, @NonNull FrameLayout flFlash, @NonNull ImageView ivFlash,
      @NonNull RelativeLayout layoutCamera, @NonNull RelativeLayout printerFoot,
      @NonNull ImageView printerTakePicture) {
    this.root = root;
    this.cameraView = cameraView;
    this.cameraHint = cameraHint;
    this.drawFrameView = drawFrameView;
    this.flAlbum = flAlbum;
    this.flFlash = flFlash;
    this.ivFlash = ivFlash;
    this.layoutCamera = layoutCamera;
    this.printerFoot = printerFoot;
    this.printerTakePicture = printerTakePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityIcCameraGingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcCameraGingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still using parent, when given, for
    // layout parameters. The manual addView that follows makes the attached and detached paths
    // share the same bind call.
    View root = inflater.inflate(R.layout.activity_ic_camera_ginger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcCameraGingerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order the fields are declared. A break leaves the block with id holding
    // the view that failed, so only the first missing view in this order is reported; for example,
    // a layout without fl_flash reports fl_flash even if iv_flash is also absent.
    missingId: {
      id = R.id.camera;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.camera_hint;
      TextView cameraHint = ViewBindings.findChildViewById(rootView, id);
      if (cameraHint == null) {
        break missingId;
      }

      id = R.id.draw_frame_view;
      DrawFrameView drawFrameView = ViewBindings.findChildViewById(rootView, id);
      if (drawFrameView == null) {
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

      id = R.id.printer_foot;
      RelativeLayout printerFoot = ViewBindings.findChildViewById(rootView, id);
      if (printerFoot == null) {
        break missingId;
      }

      id = R.id.printer_take_picture;
      ImageView printerTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (printerTakePicture == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must itself be a LinearLayout
      // or this throws ClassCastException.
      return new ActivityIcCameraGingerBinding((LinearLayout) rootView, cameraView, cameraHint,
          drawFrameView, flAlbum, flFlash, ivFlash, layoutCamera, printerFoot, printerTakePicture);
    }
    // getResourceName turns the numeric id into a package:type/entry string. This lets the message
    // name the missing view by its layout id instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

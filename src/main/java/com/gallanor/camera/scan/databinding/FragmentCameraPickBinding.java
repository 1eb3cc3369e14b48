/*
 * Binds the fragment_camera_pick layout, giving typed access to a ScanCameraView and the controls
 * around it: the anise_album frame, the image-select frame and icon, the camera and foot layouts,
 * the take-picture image and a badge text. A caller gets the holder from inflate, which builds the
 * view tree and then calls bind, or calls bind on a tree it already has. bind resolves the eight
 * views in a fixed order and either returns them all or throws for the first one that is absent.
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
import com.gallanor.mibase.widget.ScanCameraView;

public final class FragmentCameraPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aniseAlbum;

  /**
   * The field is typed as ScanCameraView, so a view of another class under the camera id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ScanCameraView camera;

  @NonNull
  public final FrameLayout flSelectImage;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final RelativeLayout printerFoot;

  @NonNull
  public final ImageView printerTakePicture;

  @NonNull
  public final TextView tvBadge;

  private FragmentCameraPickBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout aniseAlbum, @NonNull ScanCameraView camera,
      @NonNull FrameLayout flSelectImage, @NonNull ImageView ivSelectImage,
      @NonNull RelativeLayout layoutCamera, @NonNull RelativeLayout printerFoot,
      @NonNull ImageView printerTakePicture, @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.aniseAlbum = aniseAlbum;
    this.camera = camera;
    this.flSelectImage = flSelectImage;
    this.ivSelectImage = ivSelectImage;
    this.layoutCamera = layoutCamera;
    this.printerFoot = printerFoot;
    this.printerTakePicture = printerTakePicture;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraPickBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut with no parent, so the inflated root gets no layout params from a parent
    // and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraPickBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing resource. Lookup order decides which view is reported when several are
    // absent; for example, with both camera and tv_badge missing, the message names camera.
    missingId: {
      id = R.id.anise_album;
      FrameLayout aniseAlbum = ViewBindings.findChildViewById(rootView, id);
      if (aniseAlbum == null) {
        break missingId;
      }

      id = R.id.camera;
      ScanCameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.fl_select_image;
      FrameLayout flSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (flSelectImage == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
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

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded, so every argument is non-null. The
      // root cast requires the outer element to be a LinearLayout.
      return new FragmentCameraPickBinding((LinearLayout) rootView, aniseAlbum, camera,
          flSelectImage, ivSelectImage, layoutCamera, printerFoot, printerTakePicture, tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

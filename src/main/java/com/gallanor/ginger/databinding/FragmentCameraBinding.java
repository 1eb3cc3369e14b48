/*
 * Gives typed access to the views of the fragment_camera layout, whose root is a LinearLayout.
 * Both inflate overloads lead into bind, which looks up seven child views by ID in a fixed order
 * and passes them to the private constructor. An instance therefore exists only once all seven
 * were found. Callers hold the returned object, read its public final fields in place of repeated
 * lookups, and use getRoot as the view to display.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;
import com.gallanor.mibase.widget.ScanCameraView;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which narrows the ViewBinding return type so callers get a
   * LinearLayout without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aniseAlbum;

  /**
   * Declared as ScanCameraView, so the view with ID camera must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScanCameraView camera;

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

  private FragmentCameraBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout aniseAlbum,
      @NonNull ScanCameraView camera, @NonNull FrameLayout flFlash, @NonNull ImageView ivFlash,
      @NonNull RelativeLayout layoutCamera, @NonNull RelativeLayout printerFoot,
      @NonNull ImageView printerTakePicture) {
    this.rootView = rootView;
    this.aniseAlbum = aniseAlbum;
    this.camera = camera;
    this.flFlash = flFlash;
    this.ivFlash = ivFlash;
    this.layoutCamera = layoutCamera;
    this.printerFoot = printerFoot;
    this.printerTakePicture = printerTakePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that container, while the attach decision is left to the check below.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // For example, if anise_album is present but camera is absent, id still holds R.id.camera at
    // the break, so the exception names camera.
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

      // The cast requires the bound view itself to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new FragmentCameraBinding((LinearLayout) rootView, aniseAlbum, camera, flFlash,
          ivFlash, layoutCamera, printerFoot, printerTakePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

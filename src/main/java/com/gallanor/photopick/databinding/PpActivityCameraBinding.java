/*
 * Wraps the pp_activity_camera layout, exposing the camera preview, the flashlight image and its
 * background container, the IdCardMaskView overlay, a hint TextView and hint container as typed
 * fields. inflate builds the tree from that layout and passes it to bind, which resolves all eight
 * children by id before constructing anything. No field can end up null, because construction
 * happens only after every lookup has succeeded; a missing child aborts binding with an exception
 * naming it.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;
import com.gallanor.photopick.widget.IdCardMaskView;
import com.otaliastudios.cameraview.CameraView;

public final class PpActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cameraIdBackgroundColor;

  /**
   * Preview widget from the otaliastudios cameraview library; this binding only holds the
   * reference and does not start or configure it.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView flashlightId;

  @NonNull
  public final RelativeLayout flashlightIdBackgroundColor;

  @NonNull
  public final IdCardMaskView imvMask;

  @NonNull
  public final RelativeLayout layoutVisaHint;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView textHint;

  private PpActivityCameraBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cameraIdBackgroundColor, @NonNull CameraView cameraView,
      @NonNull ImageView flashlightId, @NonNull RelativeLayout flashlightIdBackgroundColor,
      @NonNull IdCardMaskView imvMask, @NonNull RelativeLayout layoutVisaHint,
      @NonNull ImageView picture, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.cameraIdBackgroundColor = cameraIdBackgroundColor;
    this.cameraView = cameraView;
    this.flashlightId = flashlightId;
    this.flashlightIdBackgroundColor = flashlightIdBackgroundColor;
    this.imvMask = imvMask;
    this.layoutVisaHint = layoutVisaHint;
    this.picture = picture;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so adding happens only via addView, avoiding a double add;
    // parent, when given, still shapes the layout params.
    View root = inflater.inflate(R.layout.pp_activity_camera, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpActivityCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception reports the
    // earliest in this sequence, for example camera_id_background_color before camera_view.
    missingId: {
      id = R.id.camera_id_background_color;
      RelativeLayout cameraIdBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (cameraIdBackgroundColor == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.flashlight_id;
      ImageView flashlightId = ViewBindings.findChildViewById(rootView, id);
      if (flashlightId == null) {
        break missingId;
      }

      id = R.id.flashlight_id_background_color;
      RelativeLayout flashlightIdBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (flashlightIdBackgroundColor == null) {
        break missingId;
      }

      id = R.id.imv_mask;
      // The lookup is typed by the local variable, so a view with this id but another class fails
      // with ClassCastException rather than the missing-view error.
      IdCardMaskView imvMask = ViewBindings.findChildViewById(rootView, id);
      if (imvMask == null) {
        break missingId;
      }

      id = R.id.layout_visa_hint;
      RelativeLayout layoutVisaHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisaHint == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new PpActivityCameraBinding((LinearLayout) rootView, cameraIdBackgroundColor,
          cameraView, flashlightId, flashlightIdBackgroundColor, imvMask, layoutVisaHint, picture,
          textHint);
    }
    // Turns the numeric id held in id into its resource name so the message is readable, e.g. a
    // missing text_hint yields the full name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

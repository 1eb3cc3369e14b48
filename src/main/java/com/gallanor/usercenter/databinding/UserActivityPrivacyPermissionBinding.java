/*
 * Binds the user_activity_privacy_permission layout, which holds five LinearLayout rows and five
 * TextViews whose ids name bluetooth, camera, location, mic and sdcard. inflate creates the tree
 * and passes its root to bind, the only place an instance is created. bind checks all ten children
 * in a fixed order, rows first and then the state texts, and throws on the first one absent. A
 * returned binding therefore has every field set.
 */
package com.gallanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.usercenter.R;

public final class UserActivityPrivacyPermissionBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it typed as LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBluetooth;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llSdcard;

  @NonNull
  public final TextView tvBluetoothState;

  @NonNull
  public final TextView tvCameraState;

  @NonNull
  public final TextView tvLocationState;

  @NonNull
  public final TextView tvMicState;

  @NonNull
  public final TextView tvSdcardState;

  private UserActivityPrivacyPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBluetooth, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMic, @NonNull LinearLayout llSdcard,
      @NonNull TextView tvBluetoothState, @NonNull TextView tvCameraState,
      @NonNull TextView tvLocationState, @NonNull TextView tvMicState,
      @NonNull TextView tvSdcardState) {
    this.rootView = rootView;
    this.llBluetooth = llBluetooth;
    this.llCamera = llCamera;
    this.llLocation = llLocation;
    this.llMic = llMic;
    this.llSdcard = llSdcard;
    this.tvBluetoothState = tvBluetoothState;
    this.tvCameraState = tvCameraState;
    this.tvLocationState = tvLocationState;
    this.tvMicState = tvMicState;
    this.tvSdcardState = tvSdcardState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityPrivacyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityPrivacyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's top view; the manual addView keeps
    // attachToParent working, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.user_activity_privacy_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityPrivacyPermissionBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The lookup order decides which id is reported when several are missing: with ll_mic and
    // tv_camera_state both absent, ll_mic is checked fourth and tv_camera_state seventh, so ll_mic
    // is named.
    missingId: {
      id = R.id.ll_bluetooth;
      LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (llBluetooth == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_mic;
      LinearLayout llMic = ViewBindings.findChildViewById(rootView, id);
      if (llMic == null) {
        break missingId;
      }

      id = R.id.ll_sdcard;
      LinearLayout llSdcard = ViewBindings.findChildViewById(rootView, id);
      if (llSdcard == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_state;
      TextView tvBluetoothState = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothState == null) {
        break missingId;
      }

      id = R.id.tv_camera_state;
      TextView tvCameraState = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraState == null) {
        break missingId;
      }

      id = R.id.tv_location_state;
      TextView tvLocationState = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationState == null) {
        break missingId;
      }

      id = R.id.tv_mic_state;
      TextView tvMicState = ViewBindings.findChildViewById(rootView, id);
      if (tvMicState == null) {
        break missingId;
      }

      id = R.id.tv_sdcard_state;
      TextView tvSdcardState = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcardState == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since several parameters
      // share a type and a swap would still compile.
      return new UserActivityPrivacyPermissionBinding((LinearLayout) rootView, llBluetooth, llCamera,
          llLocation, llMic, llSdcard, tvBluetoothState, tvCameraState, tvLocationState, tvMicState,
          tvSdcardState);
    }
    // The message uses the full resource name of the failed id, not its number, so the missing
    // view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

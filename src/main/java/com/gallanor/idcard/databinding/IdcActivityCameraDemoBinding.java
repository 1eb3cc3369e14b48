/*
 * Binds the idc_activity_camera_demo layout, a LinearLayout holding three Buttons and an
 * ICCameraView, to typed public fields. Either inflate overload creates the view tree and passes
 * its root to bind. bind looks up bt_flash, bt_pick_photo, bt_take_photo and icv_test in that
 * order and returns a binding only if all four exist. Otherwise it throws with the resource name
 * of the first missing id.
 */
package com.gallanor.idcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcard.R;
import com.gallanor.idcard.widget.ICCameraView;

public final class IdcActivityCameraDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFlash;

  @NonNull
  public final Button btPickPhoto;

  @NonNull
  public final Button btTakePhoto;

  @NonNull
  public final ICCameraView icvTest;

  private IdcActivityCameraDemoBinding(@NonNull LinearLayout rootView, @NonNull Button btFlash,
      @NonNull Button btPickPhoto, @NonNull Button btTakePhoto, @NonNull ICCameraView icvTest) {
    this.rootView = rootView;
    this.btFlash = btFlash;
    this.btPickPhoto = btPickPhoto;
    this.btTakePhoto = btTakePhoto;
    this.icvTest = icvTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcActivityCameraDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcActivityCameraDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idc_activity_camera_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcActivityCameraDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_flash;
      Button btFlash = ViewBindings.findChildViewById(rootView, id);
      if (btFlash == null) {
        break missingId;
      }

      id = R.id.bt_pick_photo;
      Button btPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btPickPhoto == null) {
        break missingId;
      }

      id = R.id.bt_take_photo;
      Button btTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btTakePhoto == null) {
        break missingId;
      }

      id = R.id.icv_test;
      // findChildViewById returns its result through a generic cast, so the element with id
      // icv_test must be an ICCameraView or subclass. A view of another type fails with a
      // ClassCastException at this assignment rather than taking the missing-id path.
      ICCameraView icvTest = ViewBindings.findChildViewById(rootView, id);
      if (icvTest == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind throws ClassCastException when given a view of
      // another type, even if all four children are present.
      return new IdcActivityCameraDemoBinding((LinearLayout) rootView, btFlash, btPickPhoto,
          btTakePhoto, icvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

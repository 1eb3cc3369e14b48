/*
 * Binds the activity_camera_scan_finish layout, exposing its print, share and return-home rows and
 * the save-success text view as fields. Callers get an instance from inflate or bind. bind checks
 * each required child in turn and either returns a fully populated holder or throws an exception
 * naming the missing id.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;

public final class ActivityCameraScanFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than
   * looking it up, so getRoot() and container are interchangeable.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llPrint;

  @NonNull
  public final LinearLayout llReturnHome;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvScanSaveSuccess;

  private ActivityCameraScanFinishBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout llPrint,
      @NonNull LinearLayout llReturnHome, @NonNull LinearLayout llShare,
      @NonNull TextView tvScanSaveSuccess) {
    this.rootView = rootView;
    this.container = container;
    this.llPrint = llPrint;
    this.llReturnHome = llReturnHome;
    this.llShare = llShare;
    this.tvScanSaveSuccess = tvScanSaveSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraScanFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraScanFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params; attaching happens in the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera_scan_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraScanFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_print;
      LinearLayout llPrint = ViewBindings.findChildViewById(rootView, id);
      if (llPrint == null) {
        break missingId;
      }

      id = R.id.ll_return_home;
      LinearLayout llReturnHome = ViewBindings.findChildViewById(rootView, id);
      if (llReturnHome == null) {
        break missingId;
      }

      // The root itself serves as container, so this entry needs no search and no null check.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_scan_save_success;
      TextView tvScanSaveSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvScanSaveSuccess == null) {
        break missingId;
      }

      return new ActivityCameraScanFinishBinding((LinearLayout) rootView, container, llPrint,
          llReturnHome, llShare, tvScanSaveSuccess);
    }
    // This is reached only through a break, so id holds the first missing view. For example, it
    // names ll_return_home when ll_print was found but ll_return_home was not. getResourceName
    // turns the id into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

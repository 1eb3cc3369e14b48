/*
 * Binds the views of the edt_activity_crop_transform layout, whose root is a LinearLayout, to
 * typed final fields. Either inflate method builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and wraps the common_title_bar view in its
 * own MiCommonTitleBarBlackBinding. Only once every lookup has returned non-null does it call the
 * private constructor. Otherwise it throws a NullPointerException naming the first id that was not
 * found.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.mires.widget.cropimage.CropImageView;
import com.gallanor.photo_edit.R;

public final class EdtActivityCropTransformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final View cneterView;

  /**
   * Holds a nested binding built from the common_title_bar view rather than the View itself.
   */
  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout llConfirmAdjust;

  @NonNull
  public final FrameLayout ok;

  @NonNull
  public final Button rotateView;

  @NonNull
  public final Button smartBoxView;

  @NonNull
  public final TextView tvCropReduction;

  /**
   * Private, so instances come only from bind, after each view argument has passed its null check.
   */
  private EdtActivityCropTransformBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cancel, @NonNull View cneterView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull CropImageView cropImageView,
      @NonNull LinearLayout llConfirmAdjust, @NonNull FrameLayout ok, @NonNull Button rotateView,
      @NonNull Button smartBoxView, @NonNull TextView tvCropReduction) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cneterView = cneterView;
    this.commonTitleBar = commonTitleBar;
    this.cropImageView = cropImageView;
    this.llConfirmAdjust = llConfirmAdjust;
    this.ok = ok;
    this.rotateView = rotateView;
    this.smartBoxView = smartBoxView;
    this.tvCropReduction = tvCropReduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static EdtActivityCropTransformBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without parent layout params and
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtActivityCropTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the new root rather than the
    // parent. A non-null parent still supplies layout params, and the root is added by hand below
    // only when asked.
    View root = inflater.inflate(R.layout.edt_activity_crop_transform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtActivityCropTransformBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing view can be reported.
    int id;
    // A lookup that succeeds falls through to the return at the end of this block, while any break
    // skips that return and lands on the throw below.
    missingId: {
      // Each id is assigned before its lookup, so after a break id still names the view that was
      // not found. Because the lookups run in this order, the earliest missing one is the one
      // reported.
      id = R.id.cancel;
      FrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cneter_view;
      View cneterView = ViewBindings.findChildViewById(rootView, id);
      if (cneterView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      // The included title bar is found as a plain View and then wrapped by its own binding class
      // before the next lookup.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.ll_confirm_adjust;
      LinearLayout llConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rotate_view;
      Button rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      id = R.id.smart_box_view;
      Button smartBoxView = ViewBindings.findChildViewById(rootView, id);
      if (smartBoxView == null) {
        break missingId;
      }

      id = R.id.tv_crop_reduction;
      TextView tvCropReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCropReduction == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. It runs only after all nine children are
      // found, so a wrong root type surfaces as a ClassCastException, not the missing-view error.
      return new EdtActivityCropTransformBinding((LinearLayout) rootView, cancel, cneterView,
          binding_commonTitleBar, cropImageView, llConfirmAdjust, ok, rotateView, smartBoxView,
          tvCropReduction);
    }
    // Example: if cancel and cneter_view are found but common_title_bar is not, id still holds
    // R.id.common_title_bar. The message then ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

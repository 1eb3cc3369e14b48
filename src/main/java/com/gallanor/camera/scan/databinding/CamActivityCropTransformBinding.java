/*
 * Binds the crop and transform layout to typed fields: a CropImageView, cancel and ok frames,
 * rotate and smart-box buttons, a crop-reduction label, a confirm-adjust row, a plain view named
 * cneterView and a black title bar. inflate produces the root, and bind resolves each child in
 * turn, stopping at the first absent id with an exception that names it. An instance exists only
 * when every listed child was found, so callers can use the fields without null checks.
 */
package com.gallanor.camera.scan.databinding;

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

import com.gallanor.camera.scan.R;
import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.mires.widget.cropimage.CropImageView;

public final class CamActivityCropTransformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  /**
   * This is declared as a plain View, so the lookup in bind accepts any view class for this id.
   */
  @NonNull
  public final View cneterView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  /**
   * Because this is typed as CropImageView, bind throws ClassCastException if the cropImageView id
   * sits on any other view class.
   */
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

  private CamActivityCropTransformBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static CamActivityCropTransformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityCropTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is the layout root, which bind casts to
    // LinearLayout; attaching is done separately below.
    View root = inflater.inflate(R.layout.cam_activity_crop_transform, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent cannot reach addView successfully, so callers
      // pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityCropTransformBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the first check. If cancel is absent, id still holds R.id.cancel when the block
      // exits, and that is the id the error names.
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
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar's own children are resolved here, before ll_confirm_adjust and later ids are
      // checked.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      // This id is spelled in camel case, unlike its neighbours, so the layout has to use exactly
      // cropImageView for the lookup to succeed.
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

      // The root cast requires the layout's top element to be a LinearLayout.
      return new CamActivityCropTransformBinding((LinearLayout) rootView, cancel, cneterView,
          binding_commonTitleBar, cropImageView, llConfirmAdjust, ok, rotateView, smartBoxView,
          tvCropReduction);
    }
    // The resource name gives a readable id in the exception, such as package:id/rotate_view
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the cam_activity_trim_image layout. Its LinearLayout root
 * holds a CropImageView, a nested black title bar binding, two Buttons, two FrameLayouts and three
 * other views. Both inflate overloads create the view tree and pass it to bind. bind resolves the
 * nine required children in a fixed order and stops at the first one that is absent, reporting it
 * by resource name in a NullPointerException; otherwise it builds the binding through the private
 * constructor.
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

public final class CamActivityTrimImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  /**
   * Typed only as View, so widget-specific methods need a cast when reached through this field.
   */
  @NonNull
  public final View cneterView;

  /**
   * A nested binding; the title bar's views are reached through this object rather than directly
   * on this class.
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
   * Private and unchecked; bind calls it only after all nine lookups returned non-null views.
   */
  private CamActivityTrimImageBinding(@NonNull LinearLayout rootView,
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
  public static CamActivityTrimImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityTrimImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the layout root; the parent, if
    // any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.cam_activity_trim_image, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityTrimImageBinding bind(@NonNull View rootView) {
    // Every child view is required; the first id that is not found is reported below.
    int id;
    missingId: {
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
      // Built before the later lookups, so this nested binding is created even when bind goes on
      // to fail at, for example, tv_crop_reduction.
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

      // Reached only when every lookup succeeded; the cast ties this binding to a LinearLayout
      // root.
      return new CamActivityTrimImageBinding((LinearLayout) rootView, cancel, cneterView,
          binding_commonTitleBar, cropImageView, llConfirmAdjust, ok, rotateView, smartBoxView,
          tvCropReduction);
    }
    // Resolves the failing id to its full resource name, in the package:type/entry form that
    // Resources.getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the crop-transform fragment layout: a LinearLayout root holding a CropImageView, two
 * Buttons and a plain View held as cneterView. inflate builds the tree from
 * idc_fragment_crop_transform, and bind resolves the four children by id in order, throwing on the
 * first one missing, so callers only ever see a binding whose fields are all set.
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
import com.gallanor.mires.widget.cropimage.CropImageView;

public final class IdcFragmentCropTransformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers needing methods of a more specific class must cast it
   * themselves.
   */
  @NonNull
  public final View cneterView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final Button rotateView;

  @NonNull
  public final Button smartBoxView;

  private IdcFragmentCropTransformBinding(@NonNull LinearLayout rootView,
      @NonNull View cneterView, @NonNull CropImageView cropImageView, @NonNull Button rotateView,
      @NonNull Button smartBoxView) {
    this.rootView = rootView;
    this.cneterView = cneterView;
    this.cropImageView = cropImageView;
    this.rotateView = rotateView;
    this.smartBoxView = smartBoxView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcFragmentCropTransformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcFragmentCropTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idc_fragment_crop_transform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcFragmentCropTransformBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.cneter_view;
      View cneterView = ViewBindings.findChildViewById(rootView, id);
      if (cneterView == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      // findChildViewById infers its return type from this assignment, so a view under this id
      // that is not a CropImageView fails with a ClassCastException on this line rather than with
      // the missing-view exception.
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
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

      // Only the root is cast explicitly; rootView must be a LinearLayout or this line throws
      // ClassCastException after all four lookups have passed.
      return new IdcFragmentCropTransformBinding((LinearLayout) rootView, cneterView, cropImageView,
          rotateView, smartBoxView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the crop screen's views. inflate builds R.layout.fragment_crop, and bind
 * resolves eleven child views by id and wraps them with the LinearLayout root in one object with
 * final fields. The views are the CropImageView, the cancel and ok frames, five rotate frames with
 * their rotation container, a confirm container and a reduction label. Each lookup must succeed
 * before the next runs, so a broken layout surfaces as a NullPointerException naming the first
 * absent id.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;
import com.gallanor.mires.widget.cropimage.CropImageView;

public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancelLayout;

  /**
   * The layout element with id cropImageView must be this CropImageView class or a subclass.
   * Otherwise the generic lookup's assignment throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final FrameLayout rotateFlipLayout;

  @NonNull
  public final FrameLayout rotateFullLayout;

  @NonNull
  public final FrameLayout rotateLeftLayout;

  @NonNull
  public final FrameLayout rotateRightLayout;

  @NonNull
  public final FrameLayout rotateShrinkLayout;

  @NonNull
  public final LinearLayout rotationLayout;

  @NonNull
  public final TextView cropReductionText;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private FragmentCropBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cancelLayout,
      @NonNull CropImageView cropImageView, @NonNull LinearLayout confirmLayout,
      @NonNull FrameLayout okLayout, @NonNull FrameLayout rotateFlipLayout,
      @NonNull FrameLayout rotateFullLayout, @NonNull FrameLayout rotateLeftLayout,
      @NonNull FrameLayout rotateRightLayout, @NonNull FrameLayout rotateShrinkLayout,
      @NonNull LinearLayout rotationLayout, @NonNull TextView cropReductionText) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.cropImageView = cropImageView;
    this.confirmLayout = confirmLayout;
    this.okLayout = okLayout;
    this.rotateFlipLayout = rotateFlipLayout;
    this.rotateFullLayout = rotateFullLayout;
    this.rotateLeftLayout = rotateLeftLayout;
    this.rotateRightLayout = rotateRightLayout;
    this.rotateShrinkLayout = rotateShrinkLayout;
    this.rotationLayout = rotationLayout;
    this.cropReductionText = cropReductionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view. attachToParent then decides through
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id. Falling
    // through to the return is the only way out with a binding. For example, if rotate_left is
    // absent, the six earlier lookups succeed, id becomes rotate_left, and the message names it
    // even if rotate_right is also missing.
    missingId: {
      id = R.id.cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.ll_confirm_adjust;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.rotate_flip;
      FrameLayout rotateFlipLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateFlipLayout == null) {
        break missingId;
      }

      id = R.id.rotate_full;
      FrameLayout rotateFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateFullLayout == null) {
        break missingId;
      }

      id = R.id.rotate_left;
      FrameLayout rotateLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeftLayout == null) {
        break missingId;
      }

      id = R.id.rotate_right;
      FrameLayout rotateRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateRightLayout == null) {
        break missingId;
      }

      id = R.id.rotate_shrink;
      FrameLayout rotateShrinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateShrinkLayout == null) {
        break missingId;
      }

      id = R.id.rotation_layout;
      LinearLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = R.id.tv_crop_reduction;
      TextView cropReductionText = ViewBindings.findChildViewById(rootView, id);
      if (cropReductionText == null) {
        break missingId;
      }

      // Argument order must match the constructor. Six of the arguments share the FrameLayout
      // type, so swapping two would still compile and bind the wrong views.
      return new FragmentCropBinding((LinearLayout) rootView, cancelLayout, cropImageView,
          confirmLayout, okLayout, rotateFlipLayout, rotateFullLayout, rotateLeftLayout,
          rotateRightLayout, rotateShrinkLayout, rotationLayout, cropReductionText);
    }
    // Reached only by a break, and id is assigned before every break, so it always names the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

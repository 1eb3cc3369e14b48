/*
 * Binds the fragment_region_clip layout, which holds a CropImageView, five rotate_ frames, a
 * rotation layout, a confirm-adjust layout, a crop-reduction text, and the cancel and ok frames.
 * Call inflate to create the tree, or bind on an existing one; both paths reach bind, which
 * resolves all eleven children in declaration order. Any absent child stops the build and raises
 * NullPointerException carrying that child's resource name, so a returned holder always has every
 * field set.
 */
package com.gallanor.camera.scan.databinding;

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

import com.gallanor.camera.scan.R;
import com.gallanor.mires.widget.cropimage.CropImageView;

public final class FragmentRegionClipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  /**
   * The field is declared as CropImageView, so the layout element with this id must be of that
   * class. A different view under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final LinearLayout llConfirmAdjust;

  @NonNull
  public final FrameLayout ok;

  @NonNull
  public final FrameLayout rotateFlip;

  @NonNull
  public final FrameLayout rotateFull;

  @NonNull
  public final FrameLayout rotateLeft;

  @NonNull
  public final FrameLayout rotateRight;

  @NonNull
  public final FrameLayout rotateShrink;

  @NonNull
  public final LinearLayout rotationLayout;

  @NonNull
  public final TextView tvCropReduction;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked to be non-null.
   */
  private FragmentRegionClipBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cancel,
      @NonNull CropImageView cropImageView, @NonNull LinearLayout llConfirmAdjust,
      @NonNull FrameLayout ok, @NonNull FrameLayout rotateFlip, @NonNull FrameLayout rotateFull,
      @NonNull FrameLayout rotateLeft, @NonNull FrameLayout rotateRight,
      @NonNull FrameLayout rotateShrink, @NonNull LinearLayout rotationLayout,
      @NonNull TextView tvCropReduction) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cropImageView = cropImageView;
    this.llConfirmAdjust = llConfirmAdjust;
    this.ok = ok;
    this.rotateFlip = rotateFlip;
    this.rotateFull = rotateFull;
    this.rotateLeft = rotateLeft;
    this.rotateRight = rotateRight;
    this.rotateShrink = rotateShrink;
    this.rotationLayout = rotationLayout;
    this.tvCropReduction = tvCropReduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is inflated detached and added below,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_region_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionClipBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and read only after a break, so it names the first child
    // found missing. If ok exists but rotate_flip does not, the error names rotate_flip and the
    // remaining rotate_ lookups are skipped.
    missingId: {
      id = R.id.cancel;
      FrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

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

      id = R.id.rotate_flip;
      FrameLayout rotateFlip = ViewBindings.findChildViewById(rootView, id);
      if (rotateFlip == null) {
        break missingId;
      }

      id = R.id.rotate_full;
      FrameLayout rotateFull = ViewBindings.findChildViewById(rootView, id);
      if (rotateFull == null) {
        break missingId;
      }

      id = R.id.rotate_left;
      FrameLayout rotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (rotateLeft == null) {
        break missingId;
      }

      id = R.id.rotate_right;
      FrameLayout rotateRight = ViewBindings.findChildViewById(rootView, id);
      if (rotateRight == null) {
        break missingId;
      }

      id = R.id.rotate_shrink;
      FrameLayout rotateShrink = ViewBindings.findChildViewById(rootView, id);
      if (rotateShrink == null) {
        break missingId;
      }

      id = R.id.rotation_layout;
      LinearLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = R.id.tv_crop_reduction;
      TextView tvCropReduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCropReduction == null) {
        break missingId;
      }

      return new FragmentRegionClipBinding((LinearLayout) rootView, cancel, cropImageView,
          llConfirmAdjust, ok, rotateFlip, rotateFull, rotateLeft, rotateRight, rotateShrink,
          rotationLayout, tvCropReduction);
    }
    // getResourceName gives the package-qualified name for id, so the message identifies the view
    // by its layout name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

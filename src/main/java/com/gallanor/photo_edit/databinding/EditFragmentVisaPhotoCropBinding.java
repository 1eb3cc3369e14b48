/*
 * Wraps the crop screen layout: a CustomUCropView crop area, rotate and flip icons, a rotation
 * LinearLayout, a SeekBarView, a restore button, cancel and confirm icons, a confirm container, a
 * title text and an included tips layout. inflate loads edit_fragment__visa_photo_crop and hands
 * the tree to bind, which finds the eleven children by id in the order listed there. The returned
 * binding keeps final references, so it stays tied to the one view tree it was built from. A
 * missing child aborts binding with an exception naming it.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.VisaPhotoTipsViewBinding;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.widget.CustomUCropView;

public final class EditFragmentVisaPhotoCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelCrop;

  @NonNull
  public final ImageView confirmCrop;

  @NonNull
  public final ImageView ivFlip;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ConstraintLayout llConfirmAdjust;

  @NonNull
  public final SeekBarView photoEditSeekbar;

  @NonNull
  public final Button restoreBtn;

  @NonNull
  public final LinearLayout rotationLayout;

  @NonNull
  public final TextView tvVisaType;

  /**
   * Typed as the module's CustomUCropView, so the element with id uCropView must be that class for
   * the assignment from findChildViewById to succeed.
   */
  @NonNull
  public final CustomUCropView uCropView;

  /**
   * Same binding type as the filter screen's tips field, so both screens expose the same set of
   * tips views.
   */
  @NonNull
  public final VisaPhotoTipsViewBinding visaTipsLayout;

  private EditFragmentVisaPhotoCropBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelCrop, @NonNull ImageView confirmCrop, @NonNull ImageView ivFlip,
      @NonNull ImageView ivRotate, @NonNull ConstraintLayout llConfirmAdjust,
      @NonNull SeekBarView photoEditSeekbar, @NonNull Button restoreBtn,
      @NonNull LinearLayout rotationLayout, @NonNull TextView tvVisaType,
      @NonNull CustomUCropView uCropView, @NonNull VisaPhotoTipsViewBinding visaTipsLayout) {
    this.rootView = rootView;
    this.cancelCrop = cancelCrop;
    this.confirmCrop = confirmCrop;
    this.ivFlip = ivFlip;
    this.ivRotate = ivRotate;
    this.llConfirmAdjust = llConfirmAdjust;
    this.photoEditSeekbar = photoEditSeekbar;
    this.restoreBtn = restoreBtn;
    this.rotationLayout = rotationLayout;
    this.tvVisaType = tvVisaType;
    this.uCropView = uCropView;
    this.visaTipsLayout = visaTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFragmentVisaPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFragmentVisaPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, so parent contributes only layout parameters; with attachToParent
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.edit_fragment__visa_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFragmentVisaPhotoCropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup, so the throw below names the first absent view in
    // this order; for example, if restore_btn is missing, rotation_layout through visa_tips_layout
    // are never searched.
    missingId: {
      id = R.id.cancel_crop;
      ImageView cancelCrop = ViewBindings.findChildViewById(rootView, id);
      if (cancelCrop == null) {
        break missingId;
      }

      id = R.id.confirm_crop;
      ImageView confirmCrop = ViewBindings.findChildViewById(rootView, id);
      if (confirmCrop == null) {
        break missingId;
      }

      id = R.id.iv_flip;
      ImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.iv_rotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ll_confirm_adjust;
      ConstraintLayout llConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.photo_edit_seekbar;
      SeekBarView photoEditSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (photoEditSeekbar == null) {
        break missingId;
      }

      id = R.id.restore_btn;
      Button restoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.rotation_layout;
      LinearLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = R.id.tv_visa_type;
      TextView tvVisaType = ViewBindings.findChildViewById(rootView, id);
      if (tvVisaType == null) {
        break missingId;
      }

      id = R.id.uCropView;
      CustomUCropView uCropView = ViewBindings.findChildViewById(rootView, id);
      if (uCropView == null) {
        break missingId;
      }

      id = R.id.visa_tips_layout;
      // Found as a plain View since it is an included layout, then wrapped by
      // VisaPhotoTipsViewBinding.bind on the next statement.
      View visaTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (visaTipsLayout == null) {
        break missingId;
      }
      VisaPhotoTipsViewBinding binding_visaTipsLayout = VisaPhotoTipsViewBinding.bind(visaTipsLayout);

      // rootView must be a LinearLayout, matching the rootView field type; a different root type
      // fails with ClassCastException.
      return new EditFragmentVisaPhotoCropBinding((LinearLayout) rootView, cancelCrop, confirmCrop,
          ivFlip, ivRotate, llConfirmAdjust, photoEditSeekbar, restoreBtn, rotationLayout,
          tvVisaType, uCropView, binding_visaTipsLayout);
    }
    // Reached only through a break; the resource name makes the message readable instead of a raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

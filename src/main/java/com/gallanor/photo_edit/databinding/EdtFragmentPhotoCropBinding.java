/*
 * Binds the photo crop fragment layout under a LinearLayout root. The children are a
 * CustomUCropView; rotate and flip icons; ConstraintLayout and TextView pairs named for 1:1, 2:3,
 * 3:2 and 9:16; a seek bar; a restore button; and confirm and cancel icons. bind looks up all
 * seventeen child ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException with its resource name. Only a complete set produces a binding. Both
 * inflate overloads build the tree unattached and hand it to bind.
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

import com.gallanor.comres.view.SeekBarView;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.widget.CustomUCropView;

public final class EdtFragmentPhotoCropBinding implements ViewBinding {
  /**
   * Returned by getRoot. rotationLayout below is a separate LinearLayout found by id and is not
   * this root.
   */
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

  /**
   * The four ratio containers pair by name with tv11, tv23, tv32 and tv916. The digits are the
   * ratio with its separator dropped, as the ids ll_1_1 through ll_9_16 show.
   */
  @NonNull
  public final ConstraintLayout ll11;

  @NonNull
  public final ConstraintLayout ll23;

  @NonNull
  public final ConstraintLayout ll32;

  @NonNull
  public final ConstraintLayout ll916;

  @NonNull
  public final ConstraintLayout llConfirmAdjust;

  @NonNull
  public final SeekBarView photoEditSeekbar;

  @NonNull
  public final Button restoreBtn;

  @NonNull
  public final LinearLayout rotationLayout;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv916;

  @NonNull
  public final CustomUCropView uCropView;

  /**
   * The argument order must match the call in bind. Many neighbouring parameters share a type,
   * such as four ConstraintLayouts and four TextViews, so a swap would still compile but bind the
   * wrong views.
   */
  private EdtFragmentPhotoCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelCrop,
      @NonNull ImageView confirmCrop, @NonNull ImageView ivFlip, @NonNull ImageView ivRotate,
      @NonNull ConstraintLayout ll11, @NonNull ConstraintLayout ll23,
      @NonNull ConstraintLayout ll32, @NonNull ConstraintLayout ll916,
      @NonNull ConstraintLayout llConfirmAdjust, @NonNull SeekBarView photoEditSeekbar,
      @NonNull Button restoreBtn, @NonNull LinearLayout rotationLayout, @NonNull TextView tv11,
      @NonNull TextView tv23, @NonNull TextView tv32, @NonNull TextView tv916,
      @NonNull CustomUCropView uCropView) {
    this.rootView = rootView;
    this.cancelCrop = cancelCrop;
    this.confirmCrop = confirmCrop;
    this.ivFlip = ivFlip;
    this.ivRotate = ivRotate;
    this.ll11 = ll11;
    this.ll23 = ll23;
    this.ll32 = ll32;
    this.ll916 = ll916;
    this.llConfirmAdjust = llConfirmAdjust;
    this.photoEditSeekbar = photoEditSeekbar;
    this.restoreBtn = restoreBtn;
    this.rotationLayout = rotationLayout;
    this.tv11 = tv11;
    this.tv23 = tv23;
    this.tv32 = tv32;
    this.tv916 = tv916;
    this.uCropView = uCropView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtFragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtFragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root. With true,
    // inflate would return parent, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.edt_fragment_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtFragmentPhotoCropBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Labeled block: each failed check breaks past the return and leaves id at the view just
    // tried. For example, if only tv_2_3 were missing, the thirteen earlier lookups would pass and
    // the message would name tv_2_3.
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

      id = R.id.ll_1_1;
      ConstraintLayout ll11 = ViewBindings.findChildViewById(rootView, id);
      if (ll11 == null) {
        break missingId;
      }

      id = R.id.ll_2_3;
      ConstraintLayout ll23 = ViewBindings.findChildViewById(rootView, id);
      if (ll23 == null) {
        break missingId;
      }

      id = R.id.ll_3_2;
      ConstraintLayout ll32 = ViewBindings.findChildViewById(rootView, id);
      if (ll32 == null) {
        break missingId;
      }

      id = R.id.ll_9_16;
      ConstraintLayout ll916 = ViewBindings.findChildViewById(rootView, id);
      if (ll916 == null) {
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

      id = R.id.tv_1_1;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_2_3;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_3_2;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv_9_16;
      TextView tv916 = ViewBindings.findChildViewById(rootView, id);
      if (tv916 == null) {
        break missingId;
      }

      // This is the last lookup, so a missing crop view is only detected after all sixteen other
      // views have been found.
      id = R.id.uCropView;
      CustomUCropView uCropView = ViewBindings.findChildViewById(rootView, id);
      if (uCropView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is some other
      // type.
      return new EdtFragmentPhotoCropBinding((LinearLayout) rootView, cancelCrop, confirmCrop,
          ivFlip, ivRotate, ll11, ll23, ll32, ll916, llConfirmAdjust, photoEditSeekbar, restoreBtn,
          rotationLayout, tv11, tv23, tv32, tv916, uCropView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the photo crop layout: a LinearLayout root holding twenty-two
 * views found by id, among them the custom crop view, a seek bar, image buttons for the crop_2_3,
 * crop_3_2, flip and rotate ids, and ok and cancel frames. Callers either inflate the layout
 * through an inflate overload or pass an already inflated root to bind. Both routes end in bind,
 * which looks up every id and builds the binding only when all of them resolve. Once built, the
 * instance holds final references that are never reassigned, so callers read the fields directly.
 */
package com.gallanor.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ucrop.R;
import com.gallanor.ginger.common.widget.split.RatioLinearLayout;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.ucrop.widget.ucrop.CustomUCropView;

public final class FragmentPhotoCropBinding implements ViewBinding {
  /**
   * Root of the layout. It is filled by casting the view passed to bind to LinearLayout, and it is
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  /**
   * Bound to R.id.crop_2_3_button. Its sibling below is bound to R.id.crop_3_2_button; the digits
   * in the field names follow those ids.
   */
  @NonNull
  public final ImageButton crop23Button;

  @NonNull
  public final ImageButton crop32Button;

  @NonNull
  public final ImageButton flipButton;

  @NonNull
  public final Button haveBorder;

  @NonNull
  public final ImageView ivNoEdit;

  @NonNull
  public final RatioLinearLayout layoutEdit;

  @NonNull
  public final RelativeLayout layoutEvent;

  @NonNull
  public final LinearLayout linearModel;

  @NonNull
  public final LinearLayout linearSeekbar;

  @NonNull
  public final LinearLayout llConfirmAdjust;

  @NonNull
  public final Button noCut;

  @NonNull
  public final Button notHaveBorder;

  @NonNull
  public final FrameLayout ok;

  @NonNull
  public final SeekBarView photoEditSeekbar;

  @NonNull
  public final Button polarid;

  @NonNull
  public final RelativeLayout relativeEdit;

  @NonNull
  public final Button restoreBtn;

  @NonNull
  public final ImageButton rotateButton;

  @NonNull
  public final RelativeLayout rotationLayout;

  @NonNull
  public final TextView textRotate;

  /**
   * Bound to R.id.uCropView. Like every other field it is non-null, because the constructor is
   * reached only after each lookup has succeeded.
   */
  @NonNull
  public final CustomUCropView uCropView;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor just stores the references and does no checking of its own.
   */
  private FragmentPhotoCropBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cancel,
      @NonNull ImageButton crop23Button, @NonNull ImageButton crop32Button,
      @NonNull ImageButton flipButton, @NonNull Button haveBorder, @NonNull ImageView ivNoEdit,
      @NonNull RatioLinearLayout layoutEdit, @NonNull RelativeLayout layoutEvent,
      @NonNull LinearLayout linearModel, @NonNull LinearLayout linearSeekbar,
      @NonNull LinearLayout llConfirmAdjust, @NonNull Button noCut, @NonNull Button notHaveBorder,
      @NonNull FrameLayout ok, @NonNull SeekBarView photoEditSeekbar, @NonNull Button polarid,
      @NonNull RelativeLayout relativeEdit, @NonNull Button restoreBtn,
      @NonNull ImageButton rotateButton, @NonNull RelativeLayout rotationLayout,
      @NonNull TextView textRotate, @NonNull CustomUCropView uCropView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.crop23Button = crop23Button;
    this.crop32Button = crop32Button;
    this.flipButton = flipButton;
    this.haveBorder = haveBorder;
    this.ivNoEdit = ivNoEdit;
    this.layoutEdit = layoutEdit;
    this.layoutEvent = layoutEvent;
    this.linearModel = linearModel;
    this.linearSeekbar = linearSeekbar;
    this.llConfirmAdjust = llConfirmAdjust;
    this.noCut = noCut;
    this.notHaveBorder = notHaveBorder;
    this.ok = ok;
    this.photoEditSeekbar = photoEditSeekbar;
    this.polarid = polarid;
    this.relativeEdit = relativeEdit;
    this.restoreBtn = restoreBtn;
    this.rotateButton = rotateButton;
    this.rotationLayout = rotationLayout;
    this.textRotate = textRotate;
    this.uCropView = uCropView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received, not a wrapper around it.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes that need a container are not turned
   * into layout parameters. Use this when the caller attaches and sizes the view itself.
   */
  @NonNull
  public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false, so the parent is used only to build the root's
   * layout parameters. The inflater therefore returns the layout root itself rather than the
   * parent, and bind needs that root. Attaching, when requested, is done by hand afterwards.
   */
  @NonNull
  public static FragmentPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_crop, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs. If a required view is missing, the root stays added to
      // the parent even though bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order under rootView. rootView must itself be a LinearLayout, or
   * the final cast throws ClassCastException. If any lookup yields null, control leaves the
   * labelled block and a NullPointerException naming that resource is thrown, so callers never
   * receive a partly filled binding.
   */
  @NonNull
  public static FragmentPhotoCropBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The labelled block is the single exit for all failures. Each null check breaks out with id
    // still holding the id that failed, and the return inside the block is reached only when every
    // lookup succeeded. Example: if both cancel and ok are absent, cancel is checked first, so
    // only R.id.cancel is reported.
    missingId: {
      id = R.id.cancel;
      FrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.crop_2_3_button;
      ImageButton crop23Button = ViewBindings.findChildViewById(rootView, id);
      if (crop23Button == null) {
        break missingId;
      }

      id = R.id.crop_3_2_button;
      ImageButton crop32Button = ViewBindings.findChildViewById(rootView, id);
      if (crop32Button == null) {
        break missingId;
      }

      id = R.id.flip_button;
      ImageButton flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      id = R.id.have_border;
      Button haveBorder = ViewBindings.findChildViewById(rootView, id);
      if (haveBorder == null) {
        break missingId;
      }

      id = R.id.iv_no_edit;
      ImageView ivNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEdit == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      RatioLinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_event;
      RelativeLayout layoutEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.linear_model;
      LinearLayout linearModel = ViewBindings.findChildViewById(rootView, id);
      if (linearModel == null) {
        break missingId;
      }

      id = R.id.linear_seekbar;
      LinearLayout linearSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (linearSeekbar == null) {
        break missingId;
      }

      id = R.id.ll_confirm_adjust;
      LinearLayout llConfirmAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmAdjust == null) {
        break missingId;
      }

      id = R.id.no_cut;
      Button noCut = ViewBindings.findChildViewById(rootView, id);
      if (noCut == null) {
        break missingId;
      }

      id = R.id.not_have_border;
      Button notHaveBorder = ViewBindings.findChildViewById(rootView, id);
      if (notHaveBorder == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.photo_edit_seekbar;
      SeekBarView photoEditSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (photoEditSeekbar == null) {
        break missingId;
      }

      id = R.id.polarid;
      Button polarid = ViewBindings.findChildViewById(rootView, id);
      if (polarid == null) {
        break missingId;
      }

      id = R.id.relative_edit;
      RelativeLayout relativeEdit = ViewBindings.findChildViewById(rootView, id);
      if (relativeEdit == null) {
        break missingId;
      }

      id = R.id.restore_btn;
      Button restoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtn == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      ImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.rotation_layout;
      RelativeLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = R.id.text_rotate;
      TextView textRotate = ViewBindings.findChildViewById(rootView, id);
      if (textRotate == null) {
        break missingId;
      }

      id = R.id.uCropView;
      CustomUCropView uCropView = ViewBindings.findChildViewById(rootView, id);
      if (uCropView == null) {
        break missingId;
      }

      // Every local is non-null here. The cast runs only after all lookups, so a wrong root type
      // appears as ClassCastException, not as a missing-view error.
      return new FragmentPhotoCropBinding((LinearLayout) rootView, cancel, crop23Button,
          crop32Button, flipButton, haveBorder, ivNoEdit, layoutEdit, layoutEvent, linearModel,
          linearSeekbar, llConfirmAdjust, noCut, notHaveBorder, ok, photoEditSeekbar, polarid,
          relativeEdit, restoreBtn, rotateButton, rotationLayout, textRotate, uCropView);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the exact id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the edt_activity_photo_crop layout, rooted at a ConstraintLayout, to typed
 * final fields. Among them are a CustomUCropView, a SeekBarView and two included layouts held as
 * nested bindings. The inflate methods build the tree and pass its root to bind. bind resolves
 * eight children by id in a fixed order, wraps the title bar and confirm layout in their own
 * bindings, and throws a NullPointerException naming the first id that returns null.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.widget.CustomUCropView;

public final class EdtActivityPhotoCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included title bar, created inside bind from the common_title_bar view.
   */
  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final ImageView ivFlip;

  @NonNull
  public final ImageView ivRotate;

  /**
   * Nested binding for the included confirm layout, created inside bind from the layout_confirm
   * view.
   */
  @NonNull
  public final EdtLayoutConfirmBinding layoutConfirm;

  @NonNull
  public final SeekBarView photoEditSeekbar;

  @NonNull
  public final RecyclerView rvCrop;

  @NonNull
  public final View topView;

  @NonNull
  public final CustomUCropView uCropView;

  /**
   * Private, so only bind can create an instance, after each view argument has been checked for
   * null.
   */
  private EdtActivityPhotoCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull ImageView ivFlip,
      @NonNull ImageView ivRotate, @NonNull EdtLayoutConfirmBinding layoutConfirm,
      @NonNull SeekBarView photoEditSeekbar, @NonNull RecyclerView rvCrop, @NonNull View topView,
      @NonNull CustomUCropView uCropView) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivFlip = ivFlip;
    this.ivRotate = ivRotate;
    this.layoutConfirm = layoutConfirm;
    this.photoEditSeekbar = photoEditSeekbar;
    this.rvCrop = rvCrop;
    this.topView = topView;
    this.uCropView = uCropView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was handed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static EdtActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root, not the parent, is returned; the parent, if any,
    // still provides layout params, and the root is attached below only on request.
    View root = inflater.inflate(R.layout.edt_activity_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtActivityPhotoCropBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing view can be reported.
    int id;
    // Every lookup either falls through to the next one or breaks to the throw after this block;
    // only the path with no break reaches the return.
    missingId: {
      // id is set before each lookup, so a break leaves it pointing at the view that was missing.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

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

      id = R.id.layout_confirm;
      View layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }
      EdtLayoutConfirmBinding binding_layoutConfirm = EdtLayoutConfirmBinding.bind(layoutConfirm);

      id = R.id.photo_edit_seekbar;
      SeekBarView photoEditSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (photoEditSeekbar == null) {
        break missingId;
      }

      id = R.id.rv_crop;
      RecyclerView rvCrop = ViewBindings.findChildViewById(rootView, id);
      if (rvCrop == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.uCropView;
      CustomUCropView uCropView = ViewBindings.findChildViewById(rootView, id);
      if (uCropView == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and happens only after all eight
      // children are found.
      return new EdtActivityPhotoCropBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          ivFlip, ivRotate, binding_layoutConfirm, photoEditSeekbar, rvCrop, topView, uCropView);
    }
    // Example: if only uCropView is missing, the seven earlier lookups and both nested bindings
    // are completed first. They are then dropped when this throw runs with id equal to
    // R.id.uCropView.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

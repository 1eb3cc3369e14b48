/*
 * Binds the views of the edt_activity_photo_filter layout, rooted at a ConstraintLayout, to typed
 * final fields. They include a GPUImageView from the GPUImage library, a RatioLayout, a
 * RelativeLayout, a RecyclerView and two included layouts held as nested bindings. The inflate
 * methods create the tree and pass its root to bind. bind finds six children by id in a fixed
 * order and throws a NullPointerException naming the first id that is absent.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.photo_edit.R;
import com.gallanor.comres.view.RatioLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class EdtActivityPhotoFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included title bar, built from the common_title_bar view.
   */
  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final GPUImageView gpuImageview;

  /**
   * Nested binding for the included confirm layout, built by EdtLayoutConfirmBinding.bind from the
   * layout_confirm view.
   */
  @NonNull
  public final EdtLayoutConfirmBinding layoutConfirm;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RecyclerView rvFilter;

  /**
   * Private, so an instance is built only by bind once all six children have been found.
   */
  private EdtActivityPhotoFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull GPUImageView gpuImageview,
      @NonNull EdtLayoutConfirmBinding layoutConfirm, @NonNull RatioLayout ratioLayout,
      @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView rvFilter) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.gpuImageview = gpuImageview;
    this.layoutConfirm = layoutConfirm;
    this.ratioLayout = ratioLayout;
    this.relativeLayout2 = relativeLayout2;
    this.rvFilter = rvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static EdtActivityPhotoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtActivityPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the new root; it is added to parent below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.edt_activity_photo_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtActivityPhotoFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the return and reaches the throw with id left at the
    // failed lookup.
    missingId: {
      // id is assigned before each lookup so the exception can name whichever child was not found.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.gpu_imageview;
      GPUImageView gpuImageview = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageview == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      View layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }
      EdtLayoutConfirmBinding binding_layoutConfirm = EdtLayoutConfirmBinding.bind(layoutConfirm);

      id = R.id.ratio_layout;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and runs only after all six lookups
      // succeed.
      return new EdtActivityPhotoFilterBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          gpuImageview, binding_layoutConfirm, ratioLayout, relativeLayout2, rvFilter);
    }
    // Example: if ratio_layout is missing, both nested bindings have already been built. The
    // lookups of relativeLayout2 and rv_filter never run, and the message names ratio_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

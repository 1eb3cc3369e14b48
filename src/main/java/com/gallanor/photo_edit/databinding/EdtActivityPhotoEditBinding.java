/*
 * Binds the views of the edt_activity_photo_edit layout, rooted at a LinearLayout, to typed final
 * fields: five ImageViews, three LinearLayouts and an included title bar. Unlike the other
 * bindings, the title bar here is an EdtTitleBarBinding. The inflate methods build the view tree
 * and pass its root to bind. bind looks up nine children by id in a fixed order and returns a
 * binding only if all of them are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.EdtTitleBarBinding;
import com.gallanor.photo_edit.R;

public final class EdtActivityPhotoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested EdtTitleBarBinding built from the common_title_bar view, not the View itself.
   */
  @NonNull
  public final EdtTitleBarBinding commonTitleBar;

  @NonNull
  public final ImageView ivCompared;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutIncrease;

  /**
   * Private, so instances exist only after bind has found every one of the nine children.
   */
  private EdtActivityPhotoEditBinding(@NonNull LinearLayout rootView,
      @NonNull EdtTitleBarBinding commonTitleBar, @NonNull ImageView ivCompared,
      @NonNull ImageView ivPreview, @NonNull ImageView ivReset, @NonNull ImageView ivRestore,
      @NonNull ImageView ivRevoke, @NonNull LinearLayout layoutCrop,
      @NonNull LinearLayout layoutFilter, @NonNull LinearLayout layoutIncrease) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivCompared = ivCompared;
    this.ivPreview = ivPreview;
    this.ivReset = ivReset;
    this.ivRestore = ivRestore;
    this.ivRevoke = ivRevoke;
    this.layoutCrop = layoutCrop;
    this.layoutFilter = layoutFilter;
    this.layoutIncrease = layoutIncrease;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static EdtActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the new root rather than the
    // parent. When requested, the root is added to parent on the next step instead.
    View root = inflater.inflate(R.layout.edt_activity_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtActivityPhotoEditBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing view can be reported.
    int id;
    // Any break leaves this labeled block before the return and reaches the throw below.
    missingId: {
      // Each id is stored before its lookup, so on failure id still names the child that was not
      // found.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar view is wrapped by EdtTitleBarBinding.bind before the remaining lookups run.
      EdtTitleBarBinding binding_commonTitleBar = EdtTitleBarBinding.bind(commonTitleBar);

      id = R.id.iv_compared;
      ImageView ivCompared = ViewBindings.findChildViewById(rootView, id);
      if (ivCompared == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.iv_revoke;
      ImageView ivRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivRevoke == null) {
        break missingId;
      }

      id = R.id.layout_crop;
      LinearLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_filter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layout_increase;
      LinearLayout layoutIncrease = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncrease == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine lookups succeed, so a root of another type
      // fails here rather than at the throw.
      return new EdtActivityPhotoEditBinding((LinearLayout) rootView, binding_commonTitleBar,
          ivCompared, ivPreview, ivReset, ivRestore, ivRevoke, layoutCrop, layoutFilter,
          layoutIncrease);
    }
    // Example: if iv_reset is missing, the lookups stop after common_title_bar, iv_compared and
    // iv_preview. id holds R.id.iv_reset, and that resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the preview-loading layout, a ConstraintLayout root holding a Guideline and an ImageView,
 * to typed fields. Callers either use an inflate overload, which creates the root and delegates to
 * bind, or pass an already inflated root to bind directly. The binding keeps references to the
 * root and both children, so later access needs no further lookups.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;

public final class OriFragmentPreviewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLoad;

  private OriFragmentPreviewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivLoad) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivLoad = ivLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriFragmentPreviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is created detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriFragmentPreviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching happens by hand below, so attachToParent true
    // needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ori_fragment_preview_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriFragmentPreviewLoadingBinding bind(@NonNull View rootView) {
    // Falls through to the exception with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new OriFragmentPreviewLoadingBinding((ConstraintLayout) rootView, guideline, ivLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

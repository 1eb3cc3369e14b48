/*
 * Holds typed references to the views of the ori_activity_clear_handwriting layout, whose root is
 * a LinearLayout. Either inflate call builds the tree and passes its root to bind, which looks up
 * each required child by id in a fixed order and fails with a NullPointerException naming the
 * first absent one. Two children, the title bar and the confirm area, are included layouts, so
 * bind wraps each found view in its own binding, and the fields expose those bindings rather than
 * raw views. Every field is set once in the private constructor and never changes.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.orion.R;
import com.gallanor.orion.widget.doodle.DoodleView;
import com.gallanor.photo_edit.databinding.EdtLayoutConfirmBinding;

public final class OriActivityClearHandwritingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEraser;

  @NonNull
  public final ConstraintLayout clRect;

  /**
   * This field holds a binding, not a view; the title bar's own root view is reached through its
   * getRoot.
   */
  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final DoodleView doodleView;

  @NonNull
  public final ImageView ivRestore;

  @NonNull
  public final ImageView ivRevoke;

  @NonNull
  public final EdtLayoutConfirmBinding layoutConfirm;

  @NonNull
  public final SeekBarView seekbar;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final TextView tvRect;

  private OriActivityClearHandwritingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEraser, @NonNull ConstraintLayout clRect,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull DoodleView doodleView,
      @NonNull ImageView ivRestore, @NonNull ImageView ivRevoke,
      @NonNull EdtLayoutConfirmBinding layoutConfirm, @NonNull SeekBarView seekbar,
      @NonNull TextView tvEraser, @NonNull TextView tvRect) {
    this.rootView = rootView;
    this.clEraser = clEraser;
    this.clRect = clRect;
    this.commonTitleBar = commonTitleBar;
    this.doodleView = doodleView;
    this.ivRestore = ivRestore;
    this.ivRevoke = ivRevoke;
    this.layoutConfirm = layoutConfirm;
    this.seekbar = seekbar;
    this.tvEraser = tvEraser;
    this.tvRect = tvRect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityClearHandwritingBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attach, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityClearHandwritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true; the parent only lends layout
    // parameters, and the view is added below by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ori_activity_clear_handwriting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the ids are listed below, so when several views are absent only the
   * first is reported. For example, if iv_revoke and tv_rect are both missing, the message names
   * iv_revoke, because the block exits at that check before reaching tv_rect.
   */
  @NonNull
  public static OriActivityClearHandwritingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.cl_eraser;
      ConstraintLayout clEraser = ViewBindings.findChildViewById(rootView, id);
      if (clEraser == null) {
        break missingId;
      }

      id = R.id.cl_rect;
      ConstraintLayout clRect = ViewBindings.findChildViewById(rootView, id);
      if (clRect == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Delegates to the nested binding, which runs its own checks and may throw for a missing
      // child of the title bar even when this layout's own ids are all present.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.doodle_view;
      DoodleView doodleView = ViewBindings.findChildViewById(rootView, id);
      if (doodleView == null) {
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

      id = R.id.layout_confirm;
      View layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }
      EdtLayoutConfirmBinding binding_layoutConfirm = EdtLayoutConfirmBinding.bind(layoutConfirm);

      id = R.id.seekbar;
      SeekBarView seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_eraser;
      TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
      if (tvEraser == null) {
        break missingId;
      }

      id = R.id.tv_rect;
      TextView tvRect = ViewBindings.findChildViewById(rootView, id);
      if (tvRect == null) {
        break missingId;
      }

      return new OriActivityClearHandwritingBinding((LinearLayout) rootView, clEraser, clRect,
          binding_commonTitleBar, doodleView, ivRestore, ivRevoke, binding_layoutConfirm, seekbar,
          tvEraser, tvRect);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

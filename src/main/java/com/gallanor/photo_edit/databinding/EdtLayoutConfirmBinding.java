/*
 * Holds the views of a confirm bar: a cancel icon, a confirm icon and a restore label. The root is
 * exposed both through getRoot and as layoutConfirmRoot. It works on its own through inflate, or
 * nested, as EdtActivityPhotoIncreaseBinding uses it, by calling bind on an existing view. bind
 * finds the children by id and throws on the first missing one, and the root must be a
 * ConstraintLayout.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photo_edit.R;

public final class EdtLayoutConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  /**
   * Same object as rootView; it is taken from the root rather than found by id, so it can never
   * trigger the missing-view path.
   */
  @NonNull
  public final ConstraintLayout layoutConfirmRoot;

  @NonNull
  public final TextView tvRestore;

  private EdtLayoutConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ConstraintLayout layoutConfirmRoot,
      @NonNull TextView tvRestore) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.layoutConfirmRoot = layoutConfirmRoot;
    this.tvRestore = tvRestore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtLayoutConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtLayoutConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent keeps its layout params, while attaching is left to the flag;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.edt_layout_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtLayoutConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the exception names the first absent view in the order
    // iv_cancel, iv_confirm, tv_restore.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of another type throws ClassCastException only
      // after both icons were found and before tv_restore is checked.
      ConstraintLayout layoutConfirmRoot = (ConstraintLayout) rootView;

      id = R.id.tv_restore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      return new EdtLayoutConfirmBinding((ConstraintLayout) rootView, ivCancel, ivConfirm,
          layoutConfirmRoot, tvRestore);
    }
    // Reaching here means id still holds the lookup that returned null, for example tv_restore
    // when only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

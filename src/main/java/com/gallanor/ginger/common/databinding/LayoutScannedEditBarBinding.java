/*
 * Binds the scanned-file edit bar layout, a LinearLayout root with three actions (delete, rename
 * and share) plus two further LinearLayouts, to eleven typed fields. Each action has a
 * LinearLayout container, an ImageView and a TextView. inflate creates the root and delegates to
 * bind. bind looks up all eleven children in a fixed order and returns a binding only if every one
 * is found; otherwise it throws a NullPointerException naming the first missing id. The root is
 * reached through getRoot.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class LayoutScannedEditBarBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so a root of another type throws
   * ClassCastException after all eleven lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ImageViews come first in both the constructor and the lookup order, followed by the
   * five LinearLayouts and then the three TextViews.
   */
  @NonNull
  public final ImageView ivFileDelete;

  @NonNull
  public final ImageView ivFileRename;

  @NonNull
  public final ImageView ivFileShare;

  /**
   * Each action's container is a separate field from its icon and label, so a caller can act on
   * the whole group or on one part of it.
   */
  @NonNull
  public final LinearLayout llFileDelete;

  /**
   * llFileNullLeft and llFileNullRight have no matching icon or label fields; they are the only
   * LinearLayouts here that are not tied to an action.
   */
  @NonNull
  public final LinearLayout llFileNullLeft;

  @NonNull
  public final LinearLayout llFileNullRight;

  @NonNull
  public final LinearLayout llFileRename;

  @NonNull
  public final LinearLayout llFileShare;

  /**
   * The TextViews are resolved last, so a missing label is only reported once all icons and
   * containers have been found.
   */
  @NonNull
  public final TextView tvFileDelete;

  @NonNull
  public final TextView tvFileRename;

  @NonNull
  public final TextView tvFileShare;

  /**
   * The parameter order matches the lookup order in bind, grouped by view type and then
   * alphabetically by id within each group.
   */
  private LayoutScannedEditBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFileDelete, @NonNull ImageView ivFileRename,
      @NonNull ImageView ivFileShare, @NonNull LinearLayout llFileDelete,
      @NonNull LinearLayout llFileNullLeft, @NonNull LinearLayout llFileNullRight,
      @NonNull LinearLayout llFileRename, @NonNull LinearLayout llFileShare,
      @NonNull TextView tvFileDelete, @NonNull TextView tvFileRename,
      @NonNull TextView tvFileShare) {
    this.rootView = rootView;
    this.ivFileDelete = ivFileDelete;
    this.ivFileRename = ivFileRename;
    this.ivFileShare = ivFileShare;
    this.llFileDelete = llFileDelete;
    this.llFileNullLeft = llFileNullLeft;
    this.llFileNullRight = llFileNullRight;
    this.llFileRename = llFileRename;
    this.llFileShare = llFileShare;
    this.tvFileDelete = tvFileDelete;
    this.tvFileRename = tvFileRename;
    this.tvFileShare = tvFileShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScannedEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only for layout params. attachToParent
    // true adds it with addView and so requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_scanned_edit_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScannedEditBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_file_delete;
      // Only views below rootView are searched; a rootView that is not a ViewGroup returns null
      // here and fails on iv_file_delete.
      ImageView ivFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_rename;
      ImageView ivFileRename = ViewBindings.findChildViewById(rootView, id);
      if (ivFileRename == null) {
        break missingId;
      }

      id = R.id.iv_file_share;
      ImageView ivFileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShare == null) {
        break missingId;
      }

      id = R.id.ll_file_delete;
      // Containers are checked after the icons; for example, if iv_file_share and ll_file_delete
      // are both absent, the exception names iv_file_share.
      LinearLayout llFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (llFileDelete == null) {
        break missingId;
      }

      id = R.id.ll_file_null_left;
      LinearLayout llFileNullLeft = ViewBindings.findChildViewById(rootView, id);
      if (llFileNullLeft == null) {
        break missingId;
      }

      id = R.id.ll_file_null_right;
      LinearLayout llFileNullRight = ViewBindings.findChildViewById(rootView, id);
      if (llFileNullRight == null) {
        break missingId;
      }

      id = R.id.ll_file_rename;
      LinearLayout llFileRename = ViewBindings.findChildViewById(rootView, id);
      if (llFileRename == null) {
        break missingId;
      }

      id = R.id.ll_file_share;
      LinearLayout llFileShare = ViewBindings.findChildViewById(rootView, id);
      if (llFileShare == null) {
        break missingId;
      }

      id = R.id.tv_file_delete;
      TextView tvFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDelete == null) {
        break missingId;
      }

      id = R.id.tv_file_rename;
      TextView tvFileRename = ViewBindings.findChildViewById(rootView, id);
      if (tvFileRename == null) {
        break missingId;
      }

      id = R.id.tv_file_share;
      TextView tvFileShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFileShare == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views, so every field of the new
      // binding is set.
      return new LayoutScannedEditBarBinding((LinearLayout) rootView, ivFileDelete, ivFileRename,
          ivFileShare, llFileDelete, llFileNullLeft, llFileNullRight, llFileRename, llFileShare,
          tvFileDelete, tvFileRename, tvFileShare);
    }
    // id still holds the last id tried, which is the first one found missing in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutScannedEditBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }
}

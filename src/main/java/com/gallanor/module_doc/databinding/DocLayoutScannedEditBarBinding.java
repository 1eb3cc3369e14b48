/*
 * Binds the edit bar layout to typed fields named for delete, rename and share actions, each with
 * an ImageView, a TextView and a LinearLayout, plus two more LinearLayouts. The inflate overloads
 * inflate the layout and pass the root to bind. bind checks eleven child IDs in a fixed order and
 * then constructs the binding, so a caller gets either a fully populated instance or an exception.
 * The root is exposed twice, through getRoot() and as layoutScannedEditBar.
 */
package com.gallanor.module_doc.databinding;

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

import com.gallanor.module_doc.R;

public final class DocLayoutScannedEditBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFileDelete;

  @NonNull
  public final ImageView ivFileRename;

  @NonNull
  public final ImageView ivFileShare;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout layoutScannedEditBar;

  @NonNull
  public final LinearLayout llFileDelete;

  @NonNull
  public final LinearLayout llFileNullLeft;

  @NonNull
  public final LinearLayout llFileNullRight;

  @NonNull
  public final LinearLayout llFileRename;

  @NonNull
  public final LinearLayout llFileShare;

  @NonNull
  public final TextView tvFileDelete;

  @NonNull
  public final TextView tvFileRename;

  @NonNull
  public final TextView tvFileShare;

  private DocLayoutScannedEditBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFileDelete, @NonNull ImageView ivFileRename,
      @NonNull ImageView ivFileShare, @NonNull LinearLayout layoutScannedEditBar,
      @NonNull LinearLayout llFileDelete, @NonNull LinearLayout llFileNullLeft,
      @NonNull LinearLayout llFileNullRight, @NonNull LinearLayout llFileRename,
      @NonNull LinearLayout llFileShare, @NonNull TextView tvFileDelete,
      @NonNull TextView tvFileRename, @NonNull TextView tvFileShare) {
    this.rootView = rootView;
    this.ivFileDelete = ivFileDelete;
    this.ivFileRename = ivFileRename;
    this.ivFileShare = ivFileShare;
    this.layoutScannedEditBar = layoutScannedEditBar;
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
  public static DocLayoutScannedEditBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocLayoutScannedEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent's layout
    // parameters without adding the view twice. The addView below does the single attach, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.doc_layout_scanned_edit_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocLayoutScannedEditBarBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_file_delete;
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

      // The root itself is reused here with no lookup, so this field can never be missing and is
      // the same object as the constructor's first argument. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout layoutScannedEditBar = (LinearLayout) rootView;

      // The LinearLayout lookups run after the three ImageView lookups. If both ll_file_share and
      // tv_file_share were absent, only ll_file_share would be named in the exception, because the
      // break happens at the first failure.
      id = R.id.ll_file_delete;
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

      // Reached only when all eleven lookups returned non-null, so every argument is non-null.
      // rootView is cast again for the rootView field and ends up identical to
      // layoutScannedEditBar.
      return new DocLayoutScannedEditBarBinding((LinearLayout) rootView, ivFileDelete, ivFileRename,
          ivFileShare, layoutScannedEditBar, llFileDelete, llFileNullLeft, llFileNullRight,
          llFileRename, llFileShare, tvFileDelete, tvFileRename, tvFileShare);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

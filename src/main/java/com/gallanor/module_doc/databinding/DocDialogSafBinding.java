/*
 * Connects the views of the doc_dialog_saf layout to typed fields: a close ImageView, a
 * ConstraintLayout header and three TextViews. The inflate methods build the tree and hand its
 * root to bind. bind finds each child by ID in a fixed order and constructs the binding only if
 * all five exist. Otherwise it throws a NullPointerException naming the first ID it could not
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

public final class DocDialogSafBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final TextView tvNoLongerRemind;

  @NonNull
  public final TextView tvSafGuide;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found in the
   * tree.
   */
  private DocDialogSafBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutHead, @NonNull TextView tvNoLongerRemind,
      @NonNull TextView tvSafGuide, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutHead = layoutHead;
    this.tvNoLongerRemind = tvNoLongerRemind;
    this.tvSafGuide = tvSafGuide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocDialogSafBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocDialogSafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.doc_dialog_saf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocDialogSafBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before its null check, so a break always leaves the failing ID in
    // this variable.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.tv_no_longer_remind;
      TextView tvNoLongerRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLongerRemind == null) {
        break missingId;
      }

      id = R.id.tv_saf_guide;
      TextView tvSafGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSafGuide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DocDialogSafBinding((LinearLayout) rootView, ivClose, layoutHead,
          tvNoLongerRemind, tvSafGuide, tvTitle);
    }
    // With iv_close present but layout_head missing, the loop of checks stops at layout_head and
    // the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_select_photo_print_type layout, holding final references to one
 * ConstraintLayout, four ImageViews and six TextViews under a LinearLayout root. inflate creates
 * the view tree and hands its root to bind. bind fetches all eleven children by id in declaration
 * order and passes them to the private constructor in that same order. If any of them is missing,
 * no binding is built and a NullPointerException carries that view's resource name. The references
 * never change once set.
 */
package com.gallanor.mires.databinding;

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

import com.gallanor.mires.R;

public final class DialogSelectPhotoPrintTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is only valid when the layout's top element is a LinearLayout, because
   * bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields this one is a container, a ConstraintLayout. It is still found by id
   * like the rest, and it is the first lookup, so a layout missing both it and iv_cancel reports
   * cl_restoration_print.
   */
  @NonNull
  public final ConstraintLayout clRestorationPrint;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivDocPrintIcon;

  @NonNull
  public final ImageView ivPhotoPrintIcon;

  @NonNull
  public final ImageView ivRestorationPrintIcon;

  @NonNull
  public final TextView tvDocPrintBtn;

  @NonNull
  public final TextView tvDocPrintTitle;

  @NonNull
  public final TextView tvPhotoPrintBtn;

  @NonNull
  public final TextView tvPhotoPrintTitle;

  @NonNull
  public final TextView tvRestorationPrintBtn;

  @NonNull
  public final TextView tvRestorationPrintTitle;

  private DialogSelectPhotoPrintTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRestorationPrint, @NonNull ImageView ivCancel,
      @NonNull ImageView ivDocPrintIcon, @NonNull ImageView ivPhotoPrintIcon,
      @NonNull ImageView ivRestorationPrintIcon, @NonNull TextView tvDocPrintBtn,
      @NonNull TextView tvDocPrintTitle, @NonNull TextView tvPhotoPrintBtn,
      @NonNull TextView tvPhotoPrintTitle, @NonNull TextView tvRestorationPrintBtn,
      @NonNull TextView tvRestorationPrintTitle) {
    this.rootView = rootView;
    this.clRestorationPrint = clRestorationPrint;
    this.ivCancel = ivCancel;
    this.ivDocPrintIcon = ivDocPrintIcon;
    this.ivPhotoPrintIcon = ivPhotoPrintIcon;
    this.ivRestorationPrintIcon = ivRestorationPrintIcon;
    this.tvDocPrintBtn = tvDocPrintBtn;
    this.tvDocPrintTitle = tvDocPrintTitle;
    this.tvPhotoPrintBtn = tvPhotoPrintBtn;
    this.tvPhotoPrintTitle = tvPhotoPrintTitle;
    this.tvRestorationPrintBtn = tvRestorationPrintBtn;
    this.tvRestorationPrintTitle = tvRestorationPrintTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoPrintTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller gets an unattached root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoPrintTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than
    // parent, which is the view bind expects. A non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_select_photo_print_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoPrintTypeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run top to bottom, and each one overwrites id before searching. The first null
    // result breaks to the throw after the block, with id naming exactly that view. For example,
    // if only tv_photo_print_btn is absent, the seven lookups before it succeed and the exception
    // names tv_photo_print_btn. Views later in the order are not checked once an earlier one is
    // missing.
    missingId: {
      id = R.id.cl_restoration_print;
      ConstraintLayout clRestorationPrint = ViewBindings.findChildViewById(rootView, id);
      if (clRestorationPrint == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_doc_print_icon;
      ImageView ivDocPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocPrintIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo_print_icon;
      ImageView ivPhotoPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPrintIcon == null) {
        break missingId;
      }

      id = R.id.iv_restoration_print_icon;
      ImageView ivRestorationPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestorationPrintIcon == null) {
        break missingId;
      }

      id = R.id.tv_doc_print_btn;
      TextView tvDocPrintBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDocPrintBtn == null) {
        break missingId;
      }

      id = R.id.tv_doc_print_title;
      TextView tvDocPrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocPrintTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo_print_btn;
      TextView tvPhotoPrintBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoPrintBtn == null) {
        break missingId;
      }

      id = R.id.tv_photo_print_title;
      TextView tvPhotoPrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoPrintTitle == null) {
        break missingId;
      }

      id = R.id.tv_restoration_print_btn;
      TextView tvRestorationPrintBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorationPrintBtn == null) {
        break missingId;
      }

      id = R.id.tv_restoration_print_title;
      TextView tvRestorationPrintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorationPrintTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The argument order must match the
      // constructor's parameter order, and several neighbouring parameters share the type
      // ImageView or TextView, so a swap would compile but bind the wrong views.
      return new DialogSelectPhotoPrintTypeBinding((LinearLayout) rootView, clRestorationPrint,
          ivCancel, ivDocPrintIcon, ivPhotoPrintIcon, ivRestorationPrintIcon, tvDocPrintBtn,
          tvDocPrintTitle, tvPhotoPrintBtn, tvPhotoPrintTitle, tvRestorationPrintBtn,
          tvRestorationPrintTitle);
    }
    // Runs only after a break, so id is always the id of a view that was not found.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the dialog_document_format layout: a ConstraintLayout
 * root, three radio buttons, a radio group and a text view. Callers get an instance from inflate,
 * optionally attaching it to a parent, or from bind on a view that is already inflated. Both
 * routes end in bind, which looks up each child by id in a fixed order and throws on the first one
 * that is missing.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mires.R;

public final class DialogDocumentFormatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbJpg;

  @NonNull
  public final RadioButton rbPdf;

  @NonNull
  public final RadioGroup rgDocFormat;

  @NonNull
  public final TextView tvDocFormat;

  private DialogDocumentFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbJpg, @NonNull RadioButton rbPdf,
      @NonNull RadioGroup rgDocFormat, @NonNull TextView tvDocFormat) {
    this.rootView = rootView;
    this.rbAll = rbAll;
    this.rbJpg = rbJpg;
    this.rbPdf = rbPdf;
    this.rgDocFormat = rgDocFormat;
    this.tvDocFormat = tvDocFormat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take its layout params from the
    // parent, and the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_document_format, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentFormatBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_jpg;
      RadioButton rbJpg = ViewBindings.findChildViewById(rootView, id);
      if (rbJpg == null) {
        break missingId;
      }

      id = R.id.rb_pdf;
      RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rg_doc_format;
      RadioGroup rgDocFormat = ViewBindings.findChildViewById(rootView, id);
      if (rgDocFormat == null) {
        break missingId;
      }

      id = R.id.tv_doc_format;
      TextView tvDocFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFormat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogDocumentFormatBinding((ConstraintLayout) rootView, rbAll, rbJpg, rbPdf,
          rgDocFormat, tvDocFormat);
    }
    // For example, if rb_all and rb_jpg are found but rb_pdf is not, id still holds R.id.rb_pdf,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the doc_activity_document layout, whose root must be a LinearLayout, to an object holding
 * its six child views. These are a FrameLayout container, four radio buttons and their RadioGroup.
 * inflate builds the tree and passes it to bind, which checks the views in declaration order. bind
 * either returns the finished binding or throws on the first view it cannot find. The radio
 * buttons are separate fields from the group, so each one can be reached without searching the
 * group.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

public final class DocActivityDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioButton rbExcel;

  @NonNull
  public final RadioButton rbPdf;

  @NonNull
  public final RadioButton rbPpt;

  @NonNull
  public final RadioButton rbWord;

  @NonNull
  public final RadioGroup rgAppGroup;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DocActivityDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull RadioButton rbExcel,
      @NonNull RadioButton rbPdf, @NonNull RadioButton rbPpt, @NonNull RadioButton rbWord,
      @NonNull RadioGroup rgAppGroup) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.rbExcel = rbExcel;
    this.rbPdf = rbPdf;
    this.rbPpt = rbPpt;
    this.rbWord = rbWord;
    this.rgAppGroup = rgAppGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActivityDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocActivityDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and attaching is done by hand. If attachToParent
    // is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.doc_activity_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivityDocumentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_layout;
      // Lookups search below rootView. If a child id appears more than once, the view found first
      // is the one kept.
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.rb_excel;
      RadioButton rbExcel = ViewBindings.findChildViewById(rootView, id);
      if (rbExcel == null) {
        break missingId;
      }

      id = R.id.rb_pdf;
      RadioButton rbPdf = ViewBindings.findChildViewById(rootView, id);
      if (rbPdf == null) {
        break missingId;
      }

      id = R.id.rb_ppt;
      RadioButton rbPpt = ViewBindings.findChildViewById(rootView, id);
      if (rbPpt == null) {
        break missingId;
      }

      id = R.id.rb_word;
      RadioButton rbWord = ViewBindings.findChildViewById(rootView, id);
      if (rbWord == null) {
        break missingId;
      }

      id = R.id.rg_app_group;
      RadioGroup rgAppGroup = ViewBindings.findChildViewById(rootView, id);
      if (rgAppGroup == null) {
        break missingId;
      }

      // This cast throws a ClassCastException when bind is handed a root that is not a
      // LinearLayout.
      return new DocActivityDocumentBinding((LinearLayout) rootView, fragmentLayout, rbExcel, rbPdf,
          rbPpt, rbWord, rgAppGroup);
    }
    // Example: if rb_ppt is missing, fragment_layout, rb_excel and rb_pdf are found first, id
    // stays R.id.rb_ppt, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

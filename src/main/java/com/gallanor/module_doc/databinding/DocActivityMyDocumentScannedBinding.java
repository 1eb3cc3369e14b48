/*
 * Connects the views of the doc_activity_my_document_scanned layout to typed fields so callers
 * reach them without their own ID lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required child by ID in a fixed order and wraps the three
 * included layouts in their own binding classes. The first ID not found stops binding with a
 * NullPointerException that names it. Fields are final, so a binding always reflects the tree it
 * was built from; getRoot returns that tree's LinearLayout root.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.module_doc.R;

public final class DocActivityMyDocumentScannedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView documentScanned;

  /**
   * Holds a nested binding rather than a view, so the edit bar's own children are reached through
   * this object's fields.
   */
  @NonNull
  public final DocLayoutScannedEditBarBinding includeEditBar;

  @NonNull
  public final LinearLayout layoutEmpty1;

  @NonNull
  public final LinearLayout layoutEmpty2;

  @NonNull
  public final LinearLayout llDocType;

  @NonNull
  public final LinearLayout llImportTime;

  /**
   * Built by DocLayoutEmptyBinding.bind, which casts the included root to ConstraintLayout, so
   * that include's root must be a ConstraintLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final DocLayoutEmptyBinding scanDocEmptyLayout;

  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvExamDocType;

  @NonNull
  public final TextView tvExamSubject;

  private DocActivityMyDocumentScannedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView documentScanned, @NonNull DocLayoutScannedEditBarBinding includeEditBar,
      @NonNull LinearLayout layoutEmpty1, @NonNull LinearLayout layoutEmpty2,
      @NonNull LinearLayout llDocType, @NonNull LinearLayout llImportTime,
      @NonNull DocLayoutEmptyBinding scanDocEmptyLayout, @NonNull CommonTitleBarWhiteBinding titleBar,
      @NonNull TextView tvExamDocType, @NonNull TextView tvExamSubject) {
    this.rootView = rootView;
    this.documentScanned = documentScanned;
    this.includeEditBar = includeEditBar;
    this.layoutEmpty1 = layoutEmpty1;
    this.layoutEmpty2 = layoutEmpty2;
    this.llDocType = llDocType;
    this.llImportTime = llImportTime;
    this.scanDocEmptyLayout = scanDocEmptyLayout;
    this.titleBar = titleBar;
    this.tvExamDocType = tvExamDocType;
    this.tvExamSubject = tvExamSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActivityMyDocumentScannedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocActivityMyDocumentScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. The attach flag here is
    // false, and attaching is done by addView below, so attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.doc_activity_my_document_scanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivityMyDocumentScannedBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID that failed. For example, if
    // document_scanned and include_edit_bar are found but layout_empty1 is not, the error names
    // layout_empty1.
    int id;
    missingId: {
      id = R.id.document_scanned;
      RecyclerView documentScanned = ViewBindings.findChildViewById(rootView, id);
      if (documentScanned == null) {
        break missingId;
      }

      id = R.id.include_edit_bar;
      View includeEditBar = ViewBindings.findChildViewById(rootView, id);
      if (includeEditBar == null) {
        break missingId;
      }
      // Runs only after the include root is found, and can itself throw for a child missing inside
      // the edit bar layout.
      DocLayoutScannedEditBarBinding binding_includeEditBar = DocLayoutScannedEditBarBinding.bind(includeEditBar);

      id = R.id.layout_empty1;
      LinearLayout layoutEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty1 == null) {
        break missingId;
      }

      id = R.id.layout_empty2;
      LinearLayout layoutEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty2 == null) {
        break missingId;
      }

      id = R.id.ll_doc_type;
      LinearLayout llDocType = ViewBindings.findChildViewById(rootView, id);
      if (llDocType == null) {
        break missingId;
      }

      id = R.id.ll_import_time;
      LinearLayout llImportTime = ViewBindings.findChildViewById(rootView, id);
      if (llImportTime == null) {
        break missingId;
      }

      id = R.id.scan_doc_empty_layout;
      View scanDocEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanDocEmptyLayout == null) {
        break missingId;
      }
      DocLayoutEmptyBinding binding_scanDocEmptyLayout = DocLayoutEmptyBinding.bind(scanDocEmptyLayout);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tv_exam_doc_type;
      TextView tvExamDocType = ViewBindings.findChildViewById(rootView, id);
      if (tvExamDocType == null) {
        break missingId;
      }

      id = R.id.tv_exam_subject;
      TextView tvExamSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSubject == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the inflated layout's root to
      // be a LinearLayout.
      return new DocActivityMyDocumentScannedBinding((LinearLayout) rootView, documentScanned,
          binding_includeEditBar, layoutEmpty1, layoutEmpty2, llDocType, llImportTime,
          binding_scanDocEmptyLayout, binding_titleBar, tvExamDocType, tvExamSubject);
    }
    // Turns the numeric ID into its resource name so the message identifies the view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

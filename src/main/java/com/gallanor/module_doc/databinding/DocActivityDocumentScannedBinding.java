/*
 * Binds the doc_activity_document_scanned layout, whose root must be a LinearLayout, to typed
 * references for its six child views. Two of these are included layouts, an edit bar and an
 * empty-state block, each exposed as its own binding. inflate builds the tree and passes it to
 * bind. bind looks up the views in a fixed order and wraps each include as soon as it is found. It
 * returns the binding only when all six are present, and otherwise throws, naming the first
 * missing id.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

public final class DocActivityDocumentScannedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView documentScanned;

  /**
   * Exposed as the include's binding, so the edit bar's inner views are reached as includeEditBar
   * fields.
   */
  @NonNull
  public final DocLayoutScannedEditBarBinding includeEditBar;

  @NonNull
  public final RadioButton rbDoc;

  @NonNull
  public final RadioButton rbPaperwork;

  @NonNull
  public final DocLayoutEmptyBinding scanDocEmptyLayout;

  @NonNull
  public final RadioGroup scannedGroup;

  /**
   * Only bind creates instances, once every lookup has succeeded, so none of these fields is null.
   */
  private DocActivityDocumentScannedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView documentScanned,
      @NonNull DocLayoutScannedEditBarBinding includeEditBar, @NonNull RadioButton rbDoc,
      @NonNull RadioButton rbPaperwork, @NonNull DocLayoutEmptyBinding scanDocEmptyLayout,
      @NonNull RadioGroup scannedGroup) {
    this.rootView = rootView;
    this.documentScanned = documentScanned;
    this.includeEditBar = includeEditBar;
    this.rbDoc = rbDoc;
    this.rbPaperwork = rbPaperwork;
    this.scanDocEmptyLayout = scanDocEmptyLayout;
    this.scannedGroup = scannedGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActivityDocumentScannedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocActivityDocumentScannedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand. A null parent combined with
    // attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.doc_activity_document_scanned, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivityDocumentScannedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.document_scanned;
      RecyclerView documentScanned = ViewBindings.findChildViewById(rootView, id);
      if (documentScanned == null) {
        break missingId;
      }

      id = R.id.include_edit_bar;
      // The include is fetched as a plain View by its include id. It is passed to its binding's
      // bind only after this null check, so a missing include is reported under include_edit_bar.
      View includeEditBar = ViewBindings.findChildViewById(rootView, id);
      if (includeEditBar == null) {
        break missingId;
      }
      DocLayoutScannedEditBarBinding binding_includeEditBar = DocLayoutScannedEditBarBinding.bind(includeEditBar);

      id = R.id.rb_doc;
      RadioButton rbDoc = ViewBindings.findChildViewById(rootView, id);
      if (rbDoc == null) {
        break missingId;
      }

      id = R.id.rb_paperwork;
      RadioButton rbPaperwork = ViewBindings.findChildViewById(rootView, id);
      if (rbPaperwork == null) {
        break missingId;
      }

      id = R.id.scan_doc_empty_layout;
      // Same pattern as the edit bar. The empty layout is found first, then wrapped, before the
      // lookups move on to scanned_group.
      View scanDocEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanDocEmptyLayout == null) {
        break missingId;
      }
      DocLayoutEmptyBinding binding_scanDocEmptyLayout = DocLayoutEmptyBinding.bind(scanDocEmptyLayout);

      id = R.id.scanned_group;
      RadioGroup scannedGroup = ViewBindings.findChildViewById(rootView, id);
      if (scannedGroup == null) {
        break missingId;
      }

      // This cast throws a ClassCastException when the root is not a LinearLayout.
      return new DocActivityDocumentScannedBinding((LinearLayout) rootView, documentScanned,
          binding_includeEditBar, rbDoc, rbPaperwork, binding_scanDocEmptyLayout, scannedGroup);
    }
    // Example: if rb_paperwork is missing, document_scanned, the edit bar and rb_doc are already
    // resolved, id holds R.id.rb_paperwork, and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

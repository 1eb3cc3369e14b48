/*
 * Wraps the inflated document-scan layout in typed references: a ConstraintLayout root holding a
 * RecyclerView, a TextView and three included sub-layouts (bottom buttons, empty state, toolbar),
 * each wrapped in its own binding. Both inflate overloads read the layout resource and pass the
 * root to bind. bind looks up each required child once and either builds the holder with final
 * fields or throws, naming the first id it could not find.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.module_doc.R;

public final class DocActivityOrionScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrionScanIncludeBottomBinding bottomBtnLayout;

  @NonNull
  public final DocLayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView rvOrionDocumentScanned;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CommonToolbarTransparentBinding toolbarOrionDocumentScanned;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DocActivityOrionScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrionScanIncludeBottomBinding bottomBtnLayout,
      @NonNull DocLayoutEmptyBinding emptyLayout,
      @NonNull RecyclerView rvOrionDocumentScanned, @NonNull TextView textView,
      @NonNull CommonToolbarTransparentBinding toolbarOrionDocumentScanned) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.emptyLayout = emptyLayout;
    this.rvOrionDocumentScanned = rvOrionDocumentScanned;
    this.textView = textView;
    this.toolbarOrionDocumentScanned = toolbarOrionDocumentScanned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActivityOrionScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocActivityOrionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so the
    // returned root is the layout's own root rather than parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.doc_activity_orion_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivityOrionScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      View bottomBtnLayout;
      // Lookups run in a fixed order and each overwrites id first, so the first absent view
      // decides the error: if bottom_btn_layout is found but orion_scan_empty_layout is not, id
      // ends as R.id.orion_scan_empty_layout.
      id = R.id.bottom_btn_layout;
      bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }
      // The include is wrapped by its own binding, whose bind may throw on its own if a view
      // inside the include is absent.
      OrionScanIncludeBottomBinding binding_bottomBtnLayout = OrionScanIncludeBottomBinding.bind(bottomBtnLayout);

      View orionScanEmptyLayout;
      // This id fills the emptyLayout field.
      id = R.id.orion_scan_empty_layout;
      orionScanEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (orionScanEmptyLayout == null) {
        break missingId;
      }
      DocLayoutEmptyBinding binding_orionScanEmptyLayout = DocLayoutEmptyBinding.bind(orionScanEmptyLayout);

      id = R.id.rv_orion_document_scanned;
      RecyclerView rvOrionDocumentScanned = ViewBindings.findChildViewById(rootView, id);
      if (rvOrionDocumentScanned == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      View toolbarOrionDocumentScanned;
      // This id fills the toolbarOrionDocumentScanned field.
      id = R.id.toolbar_orion_scan;
      toolbarOrionDocumentScanned = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrionDocumentScanned == null) {
        break missingId;
      }
      CommonToolbarTransparentBinding binding_toolbarOrionDocumentScanned = CommonToolbarTransparentBinding.bind(toolbarOrionDocumentScanned);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DocActivityOrionScanBinding((ConstraintLayout) rootView, binding_bottomBtnLayout,
          binding_orionScanEmptyLayout, rvOrionDocumentScanned, textView,
          binding_toolbarOrionDocumentScanned);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

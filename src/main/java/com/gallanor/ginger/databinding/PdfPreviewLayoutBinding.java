/*
 * Inflates pdf_preview_layout and binds three children of its LinearLayout root: a FrameLayout, a
 * TextView and a RecyclerView. inflate always passes the result to bind, which searches the IDs
 * cover_view, page_number and pdf_container in that order and throws on the first one missing, so
 * each public field of a built binding is non-null.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

/**
 * Holds only view references. pdfContainer is the RecyclerView exposed as-is, and the binding
 * keeps no adapter or state of its own.
 */
public final class PdfPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout coverView;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final RecyclerView pdfContainer;

  private PdfPreviewLayoutBinding(@NonNull LinearLayout root, @NonNull FrameLayout coverView,
      @NonNull TextView pageNumber, @NonNull RecyclerView pdfContainer) {
    this.root = root;
    this.coverView = coverView;
    this.pageNumber = pageNumber;
    this.pdfContainer = pdfContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PdfPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; a non-null parent only sets layout parameters.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pdf_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_view;
      FrameLayout coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.pdf_container;
      RecyclerView pdfContainer = ViewBindings.findChildViewById(rootView, id);
      if (pdfContainer == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all three lookups succeed.
      return new PdfPreviewLayoutBinding((LinearLayout) rootView, coverView, pageNumber,
          pdfContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

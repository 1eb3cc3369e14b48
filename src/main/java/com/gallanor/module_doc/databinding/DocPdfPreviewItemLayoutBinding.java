/*
 * Binds a preview item layout whose root is a RatioLayout holding a single ImageView. inflate
 * produces the root view, and bind confirms the image child exists before building the instance.
 * The instance then exposes the root through getRoot() and the image as ivDisplayImage.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.RatioLayout;
import com.gallanor.module_doc.R;

public final class DocPdfPreviewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RatioLayout rootView;

  @NonNull
  public final ImageView ivDisplayImage;

  private DocPdfPreviewItemLayoutBinding(@NonNull RatioLayout rootView,
      @NonNull ImageView ivDisplayImage) {
    this.rootView = rootView;
    this.ivDisplayImage = ivDisplayImage;
  }

  @Override
  @NonNull
  public RatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocPdfPreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocPdfPreviewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the addView call
    // below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.doc_pdf_preview_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocPdfPreviewItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_display_image;
      ImageView ivDisplayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      // The layout's root must be a com.gallanor.comres.view.RatioLayout. Any other root type throws
      // ClassCastException here.
      return new DocPdfPreviewItemLayoutBinding((RatioLayout) rootView, ivDisplayImage);
    }
    // Reached only through the break above, with id still set to R.id.iv_display_image, the only
    // checked ID; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

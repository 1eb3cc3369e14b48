/*
 * Binds the document-preview fragment layout to its delete button, page-number text and the
 * ViewPager2 that pages through images, through view binding. bind finds the three views by id,
 * one after another, and throws a NullPointerException naming the first id it cannot find. The
 * inflate helpers inflate R.layout.fragment_document_preview and hand the root to bind.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gallanor.component.print_preview.R;

public final class FragmentDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView pageNumText;

  @NonNull
  public final ViewPager2 imagePager;

  private FragmentDocumentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull TextView pageNumText,
      @NonNull ViewPager2 imagePager) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.pageNumText = pageNumText;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentPreviewBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the inflated root rather than the
    // parent. Attaching is done afterwards with addView, and only on request.
    View root = inflater.inflate(R.layout.fragment_document_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the view that was not found,
    // skipping the later lookups.
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView pageNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageNumText == null) {
        break missingId;
      }

      id = R.id.vp_image_preview;
      ViewPager2 imagePager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout.
      return new FragmentDocumentPreviewBinding((ConstraintLayout) rootView, deleteButton,
          pageNumText, imagePager);
    }
    // If vp_image_preview is absent, for example, the delete and page lookups succeed, the third
    // breaks out, and the exception names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not yet in any view hierarchy.
    return inflateInParent(inflater, null, false);
  }
}

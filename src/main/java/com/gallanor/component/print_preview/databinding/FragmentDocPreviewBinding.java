/*
 * Binds the document-preview fragment layout to its delete button, preview list and page-number
 * text through view binding, with no data-bound variables. bind looks up each view by id in a
 * fixed order and either builds the binding or throws on the first id it cannot find. The inflate
 * helpers inflate the layout and pass its root to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_preview.R;

public final class FragmentDocPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final RecyclerView previewList;

  @NonNull
  public final TextView pageNumText;

  private FragmentDocPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButton, @NonNull RecyclerView previewList,
      @NonNull TextView pageNumText) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.previewList = previewList;
    this.pageNumText = pageNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocPreviewBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets this layout's own root. The root is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_doc_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path, while id still
    // holds that view's id.
    missingId: {
      id = R.id.iv_delete;
      ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.rv_preview;
      RecyclerView previewList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (previewList == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView pageNumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageNumText == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout.
      return new FragmentDocPreviewBinding((ConstraintLayout) rootView, deleteButton, previewList,
          pageNumText);
    }
    // If R.id.rv_preview is absent, for example, the first lookup succeeds, the second breaks out,
    // and the message names the resource for rv_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentDocPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds the returned root itself.
    return inflateInParent(inflater, null, false);
  }
}

/*
 * Connects the single RecyclerView of the doc_fragment_document layout to a field. The inflate
 * methods create the tree and pass its root to bind. bind returns the binding only if rv_doc_list
 * is found; otherwise it throws a NullPointerException naming that ID.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

public final class DocFragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDocList;

  private DocFragmentDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDocList) {
    this.rootView = rootView;
    this.rvDocList = rvDocList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocFragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocFragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below via addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.doc_fragment_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocFragmentDocumentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_doc_list;
      RecyclerView rvDocList = ViewBindings.findChildViewById(rootView, id);
      if (rvDocList == null) {
        break missingId;
      }

      // Reached only when rv_doc_list was found; the cast requires the layout root to be a
      // LinearLayout.
      return new DocFragmentDocumentBinding((LinearLayout) rootView, rvDocList);
    }
    // Only one lookup exists, so this message can only name rv_doc_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

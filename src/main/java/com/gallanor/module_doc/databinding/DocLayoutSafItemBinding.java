/*
 * Binds an item layout rooted in a LinearLayout, holding one ImageView and two TextViews, to typed
 * fields. Either inflate overload inflates the layout and hands the root to bind. bind finds the
 * three children and builds the instance through the private constructor, so every instance holds
 * non-null views that stay fixed for its lifetime.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

public final class DocLayoutSafItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSaf;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubtitle;

  private DocLayoutSafItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSaf,
      @NonNull TextView tvContent, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivSaf = ivSaf;
    this.tvContent = tvContent;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocLayoutSafItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocLayoutSafItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, and addView below does the attaching,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.doc_layout_saf_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocLayoutSafItemBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_saf;
      ImageView ivSaf = ViewBindings.findChildViewById(rootView, id);
      if (ivSaf == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed; a layout with
      // another root type throws ClassCastException here.
      return new DocLayoutSafItemBinding((LinearLayout) rootView, ivSaf, tvContent, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

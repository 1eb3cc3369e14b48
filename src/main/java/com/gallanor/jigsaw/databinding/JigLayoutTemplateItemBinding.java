/*
 * Gives typed access to a template list item layout: a FrameLayout root holding one ImageView.
 * inflate builds the layout and hands its root to bind. bind finds the image by id and either
 * returns the binding or throws with that id's resource name.
 */
package com.gallanor.jigsaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.jigsaw.R;

public final class JigLayoutTemplateItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivJigTemplate;

  private JigLayoutTemplateItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivJigTemplate) {
    this.rootView = rootView;
    this.ivJigTemplate = ivJigTemplate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JigLayoutTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root is created detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JigLayoutTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the root view itself comes back. A true attachToParent adds it
    // by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.jig_layout_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JigLayoutTemplateItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // A single lookup: the block either returns a complete binding or breaks to the throw below.
    missingId: {
      id = R.id.iv_jig_template;
      ImageView ivJigTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivJigTemplate == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new JigLayoutTemplateItemBinding((FrameLayout) rootView, ivJigTemplate);
    }
    // Only reached when the ImageView was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_jiyin_empty_layout layout to typed fields: a ConstraintLayout root holding an
 * ImageView with id empty_ic and a TextView with id empty_text. Both inflate overloads end in
 * bind. bind looks up the two children and builds the binding only once both are found; a missing
 * child ends in a NullPointerException naming its id.
 */
package com.gallanor.print_queue.databinding;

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

import com.gallanor.print_queue.R;

public final class IncludeJiyinEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIc;

  @NonNull
  public final TextView emptyText;

  private IncludeJiyinEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIc, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyIc = emptyIc;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeJiyinEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeJiyinEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root itself, which bind needs, while
    // parent can still supply layout params.
    View root = inflater.inflate(R.layout.include_jiyin_empty_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeJiyinEmptyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so after a break it names the child that was missing;
    // emptyIc is checked before emptyText.
    missingId: {
      id = R.id.empty_ic;
      ImageView emptyIc = ViewBindings.findChildViewById(rootView, id);
      if (emptyIc == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new IncludeJiyinEmptyLayoutBinding((ConstraintLayout) rootView, emptyIc, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

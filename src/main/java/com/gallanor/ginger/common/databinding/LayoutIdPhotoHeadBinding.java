/*
 * Binds the id photo header layout, a LinearLayout root with one TextView, to a typed field.
 * inflate creates the root and passes it to bind. bind returns an instance with the text view set,
 * or throws a NullPointerException naming the absent id.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class LayoutIdPhotoHeadBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so passing a root of another view type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIdPhotoHead;

  private LayoutIdPhotoHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvIdPhotoHead) {
    this.rootView = rootView;
    this.tvIdPhotoHead = tvIdPhotoHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdPhotoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given. It is added by hand only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_id_photo_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdPhotoHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_id_photo_head;
      // The search covers rootView's descendants but not rootView itself, so an id on the root
      // would not be found.
      TextView tvIdPhotoHead = ViewBindings.findChildViewById(rootView, id);
      if (tvIdPhotoHead == null) {
        break missingId;
      }

      return new LayoutIdPhotoHeadBinding((LinearLayout) rootView, tvIdPhotoHead);
    }
    // Only one lookup precedes this, so the name is always that of tv_id_photo_head.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutIdPhotoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }
}

/*
 * Binds the dialog_check_photo_size layout to two TextViews inside a LinearLayout root. Inflate
 * builds the tree and bind resolves both views by id, returning a complete binding or throwing.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class DialogCheckPhotoSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhotoSize6inch;

  @NonNull
  public final TextView tvPhotoSizeA4;

  /**
   * Only bind calls this, with both views already found.
   */
  private DialogCheckPhotoSizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPhotoSize6inch, @NonNull TextView tvPhotoSizeA4) {
    this.rootView = rootView;
    this.tvPhotoSize6inch = tvPhotoSize6inch;
    this.tvPhotoSizeA4 = tvPhotoSizeA4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckPhotoSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckPhotoSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. The root is added afterwards when attachToParent
    // is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dialog_check_photo_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckPhotoSizeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If this view is missing, tv_photo_size_a4 is never looked up and the message names
      // tv_photo_size_6inch.
      id = R.id.tv_photo_size_6inch;
      TextView tvPhotoSize6inch = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSize6inch == null) {
        break missingId;
      }

      id = R.id.tv_photo_size_a4;
      TextView tvPhotoSizeA4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoSizeA4 == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new DialogCheckPhotoSizeBinding((LinearLayout) rootView, tvPhotoSize6inch,
          tvPhotoSizeA4);
    }
    // id keeps the failed lookup's value, because every successful path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates scanned_result_item and binds its LinearLayout root with two children, a TextView and
 * an ImageView. Both inflate methods funnel into bind, which finds scanned_image_name_view and
 * then scanned_image_view and throws on the first absent one, so a built binding always holds both
 * views.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class ScannedResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView scannedImageNameView;

  @NonNull
  public final ImageView scannedImageView;

  private ScannedResultItemBinding(@NonNull LinearLayout root,
      @NonNull TextView scannedImageNameView, @NonNull ImageView scannedImageView) {
    this.root = root;
    this.scannedImageNameView = scannedImageNameView;
    this.scannedImageView = scannedImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Without a parent, the root gets no layout parameters from a container and is left unattached;
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ScannedResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannedResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanned_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannedResultItemBinding bind(@NonNull View rootView) {
    // If only scanned_image_view is missing, the first lookup passes and id is then reset to
    // R.id.scanned_image_view, so the thrown message names that ID.
    int id;
    missingId: {
      id = R.id.scanned_image_name_view;
      TextView scannedImageNameView = ViewBindings.findChildViewById(rootView, id);
      if (scannedImageNameView == null) {
        break missingId;
      }

      id = R.id.scanned_image_view;
      ImageView scannedImageView = ViewBindings.findChildViewById(rootView, id);
      if (scannedImageView == null) {
        break missingId;
      }

      return new ScannedResultItemBinding((LinearLayout) rootView, scannedImageNameView,
          scannedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

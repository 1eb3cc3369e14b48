/*
 * Adds the crop component layout directly into a container supplied by the caller, and exposes its
 * gesture crop image view and overlay view. Here the container itself becomes the root, so getRoot
 * returns the parent given to inflate. bind must therefore be given that container rather than a
 * separately inflated view.
 */
package com.gallanor.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ucrop.R;
import com.gallanor.ucrop.widget.ucrop.CustomGestureCropImageView;
import com.gallanor.ucrop.widget.ucrop.CustomOverlalyerView;

import java.util.Objects;

public final class CustomUcropViewComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomGestureCropImageView cropImageView;

  @NonNull
  public final CustomOverlalyerView overlayView;

  private CustomUcropViewComponentBinding(@NonNull View rootView,
      @NonNull CustomGestureCropImageView cropImageView, @NonNull CustomOverlalyerView overlayView) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUcropViewComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException labelled parent, because this inflate form has no
    // detached mode and needs a container to add the views into.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent and returns parent itself. That is why the
    // result is ignored and bind runs on parent.
    inflater.inflate(R.layout.custom_ucrop_view_component, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomUcropViewComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Two lookups run in order. If the crop image view is absent, the overlay is never searched
    // and the message names image_view_crop.
    missingId: {
      id = R.id.image_view_crop;
      CustomGestureCropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      CustomOverlalyerView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The root is kept uncast as a plain View, because it is whatever container the caller
      // supplied.
      return new CustomUcropViewComponentBinding(rootView, cropImageView, overlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the crop image view and two overlay views of a crop component whose layout is inflated
 * straight into a caller's container. inflate adds the layout's views into parent and then binds
 * parent itself, so getRoot returns the container that was passed in rather than a new root. bind
 * looks up three children by id and throws a NullPointerException naming the first one absent.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photo_edit.R;
import com.gallanor.ucrop.widget.ucrop.CustomGestureCropImageView;
import com.gallanor.ucrop.widget.ucrop.CustomOverlalyerView;
import com.gallanor.photo_edit.widget.VisaOverlayView;

import java.util.Objects;

public final class EdtCustomUcropViewComponentBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller supplied, so no cast to
   * a layout class happens in bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomGestureCropImageView imageViewCrop;

  @NonNull
  public final CustomOverlalyerView viewOverlay;

  @NonNull
  public final VisaOverlayView visaViewOverlay;

  private EdtCustomUcropViewComponentBinding(@NonNull View rootView,
      @NonNull CustomGestureCropImageView imageViewCrop, @NonNull CustomOverlalyerView viewOverlay,
      @NonNull VisaOverlayView visaViewOverlay) {
    this.rootView = rootView;
    this.imageViewCrop = imageViewCrop;
    this.viewOverlay = viewOverlay;
    this.visaViewOverlay = visaViewOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtCustomUcropViewComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of failing inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why no addView follows and bind receives parent.
    inflater.inflate(R.layout.edt_custom_ucrop_view_component, parent);
    return bind(parent);
  }

  @NonNull
  public static EdtCustomUcropViewComponentBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the first missing view in the order crop image, overlay, visa overlay.
    missingId: {
      id = R.id.image_view_crop;
      CustomGestureCropImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCrop == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      CustomOverlalyerView viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.visa_view_overlay;
      VisaOverlayView visaViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (visaViewOverlay == null) {
        break missingId;
      }

      return new EdtCustomUcropViewComponentBinding(rootView, imageViewCrop, viewOverlay,
          visaViewOverlay);
    }
    // Resolves the failing id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

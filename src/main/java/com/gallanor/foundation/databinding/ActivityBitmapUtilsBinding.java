package com.gallanor.foundation.databinding;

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

import com.gallanor.foundation.R;

/**
 * View Binding implementation class for layout file activity_bitmap_utils.xml.
 */
public final class ActivityBitmapUtilsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /** Refers to LinearLayout with ID container. */
  @NonNull
  public final LinearLayout container;

  /** Refers to ImageView with ID iv_bitmap. */
  @NonNull
  public final ImageView bitmapImage;

  /** Refers to TextView with ID tv_bitmap_height. */
  @NonNull
  public final TextView bitmapHeightText;

  /** Refers to TextView with ID tv_bitmap_width. */
  @NonNull
  public final TextView bitmapWidthText;

  /** Refers to TextView with ID tv_pick_photo. */
  @NonNull
  public final TextView pickPhotoText;

  /** Refers to TextView with ID tv_title. */
  @NonNull
  public final TextView titleText;

  private ActivityBitmapUtilsBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull ImageView bitmapImage, @NonNull TextView bitmapHeightText,
      @NonNull TextView bitmapWidthText, @NonNull TextView pickPhotoText,
      @NonNull TextView titleText) {
    this.root = root;
    this.container = container;
    this.bitmapImage = bitmapImage;
    this.bitmapHeightText = bitmapHeightText;
    this.bitmapWidthText = bitmapWidthText;
    this.pickPhotoText = pickPhotoText;
    this.titleText = titleText;
  }

  /**
   * Inflate the binding objects associated with the layout and obtain an instance of the binding class
   *
   * @param inflater The layout inflater of the application.
   * @param parent Parent view that will be used by the binding object.
   * @param attachToParent Whether the inflated view should be added to the parent view.
   * @return Binding objects used to obtain the root view and reference the views with id.
   */
  @NonNull
  public static ActivityBitmapUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_bitmap_utils, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the binding object to the provided root view and return an instance of the binding class.
   *
   * @param rootView The root view, which should contain all views that will be bound to this binding object.
   * @return Bound binding object.
   */
  @NonNull
  public static ActivityBitmapUtilsBinding bind(@NonNull View rootView) {
    // The view with ID container is found by a search below rootView, so it is a descendant and
    // never the root itself.
    int id = R.id.container;
    LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (container != null) {
      // Six required views are checked in this order. id is updated before each lookup so the
      // error path can name the one that failed.
      id = R.id.iv_bitmap;
      ImageView bitmapImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bitmapImage != null) {
        id = R.id.tv_bitmap_height;
        TextView bitmapHeightText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bitmapHeightText != null) {
          id = R.id.tv_bitmap_width;
          TextView bitmapWidthText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (bitmapWidthText != null) {
            id = R.id.tv_pick_photo;
            TextView pickPhotoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pickPhotoText != null) {
              id = R.id.tv_title;
              TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (titleText != null) {
                // The root cast runs only after all six children are found. A root of another type
                // throws a ClassCastException here.
                return new ActivityBitmapUtilsBinding((LinearLayout) rootView, container, bitmapImage, bitmapHeightText,
                    bitmapWidthText, pickPhotoText, titleText);
              }
            }
          }
        }
      }
    }
    // Only the first missing view is reported. If tv_bitmap_width and tv_title are both absent,
    // the message names tv_bitmap_width.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate the binding objects associated with the layout and obtain an instance of the binding class
   *
   * @param inflater The layout inflater of the application.
   * @return Binding objects used to obtain the root view and reference the views with id.
   */
  @NonNull
  public static ActivityBitmapUtilsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Returns the root view of the layout.
   *
   * @return The root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

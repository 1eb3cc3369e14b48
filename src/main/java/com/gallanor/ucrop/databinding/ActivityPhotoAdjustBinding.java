/*
 * Connects the activity_photo_adjust layout to typed fields. There are five required children:
 * three radio buttons, the radio group that holds them, and a frame container. inflate creates the
 * tree from the layout resource and hands the root to bind. bind resolves each child by ID and
 * builds the instance only once all of them are present. Code that already has an inflated root
 * can call bind directly and skip inflation.
 */
package com.gallanor.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ucrop.R;

public final class ActivityPhotoAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton croppedRadio;

  @NonNull
  public final RadioButton filterRadio;

  @NonNull
  public final RadioGroup footerGroup;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioButton increaseRadio;

  /**
   * Parameters arrive in the same order bind looks them up. The three RadioButton arguments share
   * a type, so swapping them at the call site would compile without any warning.
   */
  private ActivityPhotoAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton croppedRadio, @NonNull RadioButton filterRadio,
      @NonNull RadioGroup footerGroup, @NonNull FrameLayout fragmentLayout,
      @NonNull RadioButton increaseRadio) {
    this.rootView = rootView;
    this.croppedRadio = croppedRadio;
    this.filterRadio = filterRadio;
    this.footerGroup = footerGroup;
    this.fragmentLayout = fragmentLayout;
    this.increaseRadio = increaseRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form has no container, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to derive layout params while attach stays false. It is added
    // explicitly afterwards when attachToParent is true, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_photo_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoAdjustBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Each successful lookup moves id forward before the next search, so a failed lookup leaves id
    // naming the exact view that was absent. If cropped and filter are found but footer is not,
    // the exception reports footer. The fragment container and increase radio are never searched.
    missingId: {
      id = R.id.cropped;
      RadioButton croppedRadio = ViewBindings.findChildViewById(rootView, id);
      if (croppedRadio == null) {
        break missingId;
      }

      id = R.id.filter;
      RadioButton filterRadio = ViewBindings.findChildViewById(rootView, id);
      if (filterRadio == null) {
        break missingId;
      }

      id = R.id.footer;
      RadioGroup footerGroup = ViewBindings.findChildViewById(rootView, id);
      if (footerGroup == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.increase;
      RadioButton increaseRadio = ViewBindings.findChildViewById(rootView, id);
      if (increaseRadio == null) {
        break missingId;
      }

      // Reaching this line means all five views were found. The root must also be a LinearLayout,
      // or the cast throws.
      return new ActivityPhotoAdjustBinding((LinearLayout) rootView, croppedRadio, filterRadio,
          footerGroup, fragmentLayout, increaseRadio);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry,
    // which makes the failure message readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the activity_idcard_photo_adjust layout to typed fields. inflate builds the view tree
 * and passes it to bind. bind looks up four required children beneath the root and stores them,
 * with the root, in an instance that cannot be changed. Callers can either inflate new views or
 * bind a root they already inflated. In both cases, a missing child stops construction with an
 * exception that names it.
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

public final class ActivityIdcardPhotoAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton croppedRadio;

  @NonNull
  public final RadioGroup footerGroup;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioButton increaseRadio;

  /**
   * The constructor is private, so instances only come from bind, and bind reaches it only after
   * all four lookups have returned non-null views.
   */
  private ActivityIdcardPhotoAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton croppedRadio, @NonNull RadioGroup footerGroup,
      @NonNull FrameLayout fragmentLayout, @NonNull RadioButton increaseRadio) {
    this.rootView = rootView;
    this.croppedRadio = croppedRadio;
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
  public static ActivityIdcardPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdcardPhotoAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach forced to false still lets the inflater build layout params
    // suited to that parent, without adding the view to it. Adding the view is then done
    // separately below, only when requested.
    View root = inflater.inflate(R.layout.activity_idcard_photo_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdcardPhotoAdjustBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. For example, if the footer
    // group is missing, the cropped radio has already been found. id stays at R.id.footer, and the
    // exception message ends with id/footer.
    missingId: {
      id = R.id.cropped;
      RadioButton croppedRadio = ViewBindings.findChildViewById(rootView, id);
      if (croppedRadio == null) {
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

      // The cast requires the bound root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityIdcardPhotoAdjustBinding((LinearLayout) rootView, croppedRadio,
          footerGroup, fragmentLayout, increaseRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the visa photo edit screen layout and exposes its title bar, fragment
 * container, footer group and two radio buttons as typed fields. inflate builds the view tree and
 * hands it to bind, which looks each required view up by id and stops with an exception naming the
 * resource if any is absent. The title bar is an included layout, so it is kept as its own binding
 * rather than as a raw view.
 */
package com.gallanor.photo_edit.databinding;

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

import com.gallanor.comres.databinding.EdtTitleBarBinding;
import com.gallanor.photo_edit.R;

public final class EditActivityVisaPhotoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdtTitleBarBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioButton rbCrop;

  @NonNull
  public final RadioButton rbIncrease;

  @NonNull
  public final RadioGroup rgFooter;

  private EditActivityVisaPhotoEditBinding(@NonNull LinearLayout rootView,
      @NonNull EdtTitleBarBinding commonTitleBar, @NonNull FrameLayout fragmentLayout,
      @NonNull RadioButton rbCrop, @NonNull RadioButton rbIncrease,
      @NonNull RadioGroup rgFooter) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
    this.rbCrop = rbCrop;
    this.rbIncrease = rbIncrease;
    this.rgFooter = rgFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditActivityVisaPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditActivityVisaPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; attachment, when
    // asked for, is done by the explicit addView below, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.edit_activity_visa_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditActivityVisaPhotoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id at the first
    // view not found; for example, if rb_crop is missing, the message names rb_crop and the later
    // lookups never run.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      EdtTitleBarBinding binding_commonTitleBar = EdtTitleBarBinding.bind(commonTitleBar);

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.rb_crop;
      RadioButton rbCrop = ViewBindings.findChildViewById(rootView, id);
      if (rbCrop == null) {
        break missingId;
      }

      id = R.id.rb_increase;
      RadioButton rbIncrease = ViewBindings.findChildViewById(rootView, id);
      if (rbIncrease == null) {
        break missingId;
      }

      id = R.id.rg_footer;
      RadioGroup rgFooter = ViewBindings.findChildViewById(rootView, id);
      if (rgFooter == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a view with another root type throws
      // ClassCastException.
      return new EditActivityVisaPhotoEditBinding((LinearLayout) rootView, binding_commonTitleBar,
          fragmentLayout, rbCrop, rbIncrease, rgFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

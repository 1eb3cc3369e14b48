/*
 * Typed view binding for the activity_function layout: it inflates the layout or wraps an existing
 * root, then finds the radio group, its four radio buttons and the fragment container by id and
 * keeps them as final fields. The root must be a LinearLayout, because bind casts it. If any of
 * the six views is absent, bind throws a NullPointerException naming the first missing id, so this
 * class and the layout must change together.
 */
package com.gallanor.functioncore.databinding;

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

import com.gallanor.functioncore.R;

public final class ActivityFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup documentGroup;

  @NonNull
  public final RadioButton documentPrint;

  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final RadioButton photoPrint;

  @NonNull
  public final RadioButton pictureScan;

  @NonNull
  public final RadioButton scannerCopy;

  private ActivityFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup documentGroup, @NonNull RadioButton documentPrint,
      @NonNull FrameLayout layoutFragment, @NonNull RadioButton photoPrint,
      @NonNull RadioButton pictureScan, @NonNull RadioButton scannerCopy) {
    this.rootView = rootView;
    this.documentGroup = documentGroup;
    this.documentPrint = documentPrint;
    this.layoutFragment = layoutFragment;
    this.photoPrint = photoPrint;
    this.pictureScan = pictureScan;
    this.scannerCopy = scannerCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand still lets parent supply the root's layout
    // params, and the returned view is always the root, never the parent.
    View root = inflater.inflate(R.layout.activity_function, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so after a break id names the view that was
    // missing; lookups run in field order, so if both photo_print and scanner_copy were absent,
    // photo_print is reported.
    missingId: {
      id = R.id.document_group;
      RadioGroup documentGroup = ViewBindings.findChildViewById(rootView, id);
      if (documentGroup == null) {
        break missingId;
      }

      id = R.id.document_print;
      RadioButton documentPrint = ViewBindings.findChildViewById(rootView, id);
      if (documentPrint == null) {
        break missingId;
      }

      id = R.id.layout_fragment;
      FrameLayout layoutFragment = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragment == null) {
        break missingId;
      }

      id = R.id.photo_print;
      RadioButton photoPrint = ViewBindings.findChildViewById(rootView, id);
      if (photoPrint == null) {
        break missingId;
      }

      id = R.id.picture_scan;
      RadioButton pictureScan = ViewBindings.findChildViewById(rootView, id);
      if (pictureScan == null) {
        break missingId;
      }

      id = R.id.scanner_copy;
      RadioButton scannerCopy = ViewBindings.findChildViewById(rootView, id);
      if (scannerCopy == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFunctionBinding((LinearLayout) rootView, documentGroup, documentPrint,
          layoutFragment, photoPrint, pictureScan, scannerCopy);
    }
    // The resource name, not the bare number, is put in the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

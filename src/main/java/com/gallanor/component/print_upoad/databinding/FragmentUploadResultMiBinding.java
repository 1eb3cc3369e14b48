/*
 * Holds typed references to the views of the upload result layout: a root LinearLayout with three
 * buttons, an icon and two text views. The inflate methods create the layout and hand its root to
 * bind, which looks up each child by id and either builds the holder or throws, naming the first
 * view it could not find. Callers read the public fields after that; the holder keeps no other
 * state.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_upoad.R;

public final class FragmentUploadResultMiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final Button buttonReUpload;

  @NonNull
  public final ImageView uploadResultIcon;

  /**
   * Refers to the same object as rootView, set by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView uploadResultText1;

  @NonNull
  public final TextView uploadResultText2;

  private FragmentUploadResultMiBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHome,
      @NonNull Button buttonPrint, @NonNull Button buttonReUpload,
      @NonNull ImageView uploadResultIcon, @NonNull LinearLayout rootLayout,
      @NonNull TextView uploadResultText1, @NonNull TextView uploadResultText2) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.buttonPrint = buttonPrint;
    this.buttonReUpload = buttonReUpload;
    this.uploadResultIcon = uploadResultIcon;
    this.rootLayout = rootLayout;
    this.uploadResultText1 = uploadResultText1;
    this.uploadResultText2 = uploadResultText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the view is added to it directly.
   */
  @NonNull
  public static FragmentUploadResultMiBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind needs; a
    // given parent still supplies layout params, and the add is done by hand below.
    View root = inflater.inflate(R.layout.fragment_upload_result_mi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadResultMiBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // is missing, and the code after the block reports that one.
    missingId: {
      id = R.id.button_home;
      Button buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.button_print;
      Button buttonPrint = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrint == null) {
        break missingId;
      }

      id = R.id.button_re_upload;
      Button buttonReUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonReUpload == null) {
        break missingId;
      }

      id = R.id.upload_result_icon;
      ImageView uploadResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadResultIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.upload_result_text1;
      TextView uploadResultText1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadResultText1 == null) {
        break missingId;
      }

      id = R.id.upload_result_text2;
      TextView uploadResultText2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadResultText2 == null) {
        break missingId;
      }

      return new FragmentUploadResultMiBinding((LinearLayout) rootView, buttonHome, buttonPrint,
          buttonReUpload, uploadResultIcon, rootLayout, uploadResultText1, uploadResultText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentUploadResultMiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }
}

/*
 * Holds typed references to the views of the upload screen layout so callers can reach them
 * without their own id lookups. Both inflate overloads build the view tree, optionally attach its
 * root to a parent, and then hand the root to bind. bind looks up each required child by id and
 * builds the instance only when every lookup succeeds; otherwise it throws, naming the first
 * missing id. The instance only stores references and never changes the views it holds.
 */
package com.gallanor.mibase.databinding;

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

import com.gallanor.comres.view.AspectRatioImageView;
import com.gallanor.mibase.R;

/**
 * Every field is final and assigned once in the private constructor, so a binding always points at
 * the same views for its whole life.
 */
public final class PrintFlowActivityLayoutUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final Button buttonReUpload;

  @NonNull
  public final ImageView singleImageivewCover;

  @NonNull
  public final AspectRatioImageView singleImageviewItem;

  @NonNull
  public final TextView textviewSubmit;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final ImageView uploadResultIcon;

  @NonNull
  public final LinearLayout uploadResultLayout;

  @NonNull
  public final TextView uploadResultText1;

  @NonNull
  public final TextView uploadResultText2;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout uploadRootLayout;

  @NonNull
  public final TextView uploadTxt;

  @NonNull
  public final View whiteLine;

  private PrintFlowActivityLayoutUploadBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonHome, @NonNull Button buttonPrint, @NonNull Button buttonReUpload,
      @NonNull ImageView singleImageivewCover, @NonNull AspectRatioImageView singleImageviewItem,
      @NonNull TextView textviewSubmit, @NonNull LinearLayout uploadLayout,
      @NonNull ImageView uploadResultIcon, @NonNull LinearLayout uploadResultLayout,
      @NonNull TextView uploadResultText1, @NonNull TextView uploadResultText2,
      @NonNull LinearLayout uploadRootLayout, @NonNull TextView uploadTxt, @NonNull View whiteLine) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.buttonPrint = buttonPrint;
    this.buttonReUpload = buttonReUpload;
    this.singleImageivewCover = singleImageivewCover;
    this.singleImageviewItem = singleImageviewItem;
    this.textviewSubmit = textviewSubmit;
    this.uploadLayout = uploadLayout;
    this.uploadResultIcon = uploadResultIcon;
    this.uploadResultLayout = uploadResultLayout;
    this.uploadResultText1 = uploadResultText1;
    this.uploadResultText2 = uploadResultText2;
    this.uploadRootLayout = uploadRootLayout;
    this.uploadTxt = uploadTxt;
    this.whiteLine = whiteLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree is attached to nothing and the caller must add
   * getRoot() to a window or container itself.
   */
  @NonNull
  public static PrintFlowActivityLayoutUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFlowActivityLayoutUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true; parent is passed only so
    // the inflater can use it for the root's layout params. Asking to attach with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.print_flow_activity_layout_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or at least contain every required id beneath it.
   * Lookups run in a fixed order and stop at the first view that is not found.
   */
  @NonNull
  public static PrintFlowActivityLayoutUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Each break leaves this labelled block, skips the return and falls through to the throw, with
    // id still set to the lookup that failed. If button_print is absent, id holds
    // R.id.button_print, and the message names that resource.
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

      id = R.id.single_imageivew_cover;
      ImageView singleImageivewCover = ViewBindings.findChildViewById(rootView, id);
      if (singleImageivewCover == null) {
        break missingId;
      }

      id = R.id.single_imageview_item;
      AspectRatioImageView singleImageviewItem = ViewBindings.findChildViewById(rootView, id);
      if (singleImageviewItem == null) {
        break missingId;
      }

      id = R.id.textview_submit;
      TextView textviewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubmit == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.upload_result_icon;
      ImageView uploadResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadResultIcon == null) {
        break missingId;
      }

      id = R.id.upload_result_layout;
      LinearLayout uploadResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadResultLayout == null) {
        break missingId;
      }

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

      // A cast rather than a lookup, so a root that is not a LinearLayout fails here with a
      // ClassCastException instead of the missing-view error.
      LinearLayout uploadRootLayout = (LinearLayout) rootView;

      id = R.id.upload_txt;
      TextView uploadTxt = ViewBindings.findChildViewById(rootView, id);
      if (uploadTxt == null) {
        break missingId;
      }

      id = R.id.white_line;
      View whiteLine = ViewBindings.findChildViewById(rootView, id);
      if (whiteLine == null) {
        break missingId;
      }

      return new PrintFlowActivityLayoutUploadBinding((LinearLayout) rootView, buttonHome,
          buttonPrint, buttonReUpload, singleImageivewCover, singleImageviewItem, textviewSubmit,
          uploadLayout, uploadResultIcon, uploadResultLayout, uploadResultText1, uploadResultText2,
          uploadRootLayout, uploadTxt, whiteLine);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" form, so the
    // error names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends every failed lookup with an exception, so bind never returns null and never returns a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

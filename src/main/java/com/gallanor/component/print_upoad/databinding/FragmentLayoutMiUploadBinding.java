/*
 * Binds the fragment_layout_mi_upload layout, whose root is a LinearLayout holding buttons, a
 * progress area and a result panel. bind looks the children up one at a time in a fixed order
 * inside a labelled block. The first lookup that returns null breaks out with id still holding
 * that id, and the code after the block throws a NullPointerException naming it. The binding is
 * built only when every lookup succeeds, and the inflate overloads reach it through bind as well.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_upoad.R;
import com.gallanor.comres.view.UploadProgressView;

public final class FragmentLayoutMiUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHome;

  @NonNull
  public final Button buttonPrint;

  @NonNull
  public final Button buttonReUpload;

  @NonNull
  public final RelativeLayout layoutProgress;

  /**
   * Filled from the id textview_submit, not from an id matching the field name.
   */
  @NonNull
  public final TextView textViewSubmit;

  /**
   * Filled from the id upload_downloading_progress.
   */
  @NonNull
  public final UploadProgressView updateDownloadingProgress;

  @NonNull
  public final ImageView uploadImage;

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
   * Same object as rootView: bind casts the root itself rather than looking up a child, so getRoot
   * and this field return one LinearLayout.
   */
  @NonNull
  public final LinearLayout uploadResultView;

  @NonNull
  public final TextView uploadTxt;

  private FragmentLayoutMiUploadBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHome,
      @NonNull Button buttonPrint, @NonNull Button buttonReUpload,
      @NonNull RelativeLayout layoutProgress, @NonNull TextView textViewSubmit,
      @NonNull UploadProgressView updateDownloadingProgress, @NonNull ImageView uploadImage,
      @NonNull LinearLayout uploadLayout, @NonNull ImageView uploadResultIcon,
      @NonNull LinearLayout uploadResultLayout, @NonNull TextView uploadResultText1,
      @NonNull TextView uploadResultText2, @NonNull LinearLayout uploadResultView,
      @NonNull TextView uploadTxt) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.buttonPrint = buttonPrint;
    this.buttonReUpload = buttonReUpload;
    this.layoutProgress = layoutProgress;
    this.textViewSubmit = textViewSubmit;
    this.updateDownloadingProgress = updateDownloadingProgress;
    this.uploadImage = uploadImage;
    this.uploadLayout = uploadLayout;
    this.uploadResultIcon = uploadResultIcon;
    this.uploadResultLayout = uploadResultLayout;
    this.uploadResultText1 = uploadResultText1;
    this.uploadResultText2 = uploadResultText2;
    this.uploadResultView = uploadResultView;
    this.uploadTxt = uploadTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutMiUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutMiUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, which bind casts to
    // LinearLayout; attaching happens next, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_layout_mi_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutMiUploadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookup order decides the message: if both button_print and upload_txt are missing, only
    // button_print is reported, since the first failure leaves the block.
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

      // findChildViewById searches only under rootView, so an id such as layout_progress that also
      // appears in another layout here does not collide.
      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.textview_submit;
      TextView textViewSubmit = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubmit == null) {
        break missingId;
      }

      // The id name differs from the field name, so renaming one does not touch the other.
      id = R.id.upload_downloading_progress;
      UploadProgressView updateDownloadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateDownloadingProgress == null) {
        break missingId;
      }

      id = R.id.upload_image;
      ImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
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

      // No id lookup and no null check: the root itself is used, which fails only with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout uploadResultView = (LinearLayout) rootView;

      id = R.id.upload_txt;
      TextView uploadTxt = ViewBindings.findChildViewById(rootView, id);
      if (uploadTxt == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as uploadResultView.
      return new FragmentLayoutMiUploadBinding((LinearLayout) rootView, buttonHome, buttonPrint,
          buttonReUpload, layoutProgress, textViewSubmit, updateDownloadingProgress, uploadImage,
          uploadLayout, uploadResultIcon, uploadResultLayout, uploadResultText1, uploadResultText2,
          uploadResultView, uploadTxt);
    }
    // id holds the last id tried, for example upload_result_text2; getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

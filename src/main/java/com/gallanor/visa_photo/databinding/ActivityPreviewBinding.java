/*
 * Wraps the activity_preview layout: print and save buttons, a photo image, a tips label and two
 * container layouts, all reached through public final fields. An instance comes either from the
 * inflate overloads or from a direct bind on an existing view. The inflate overloads inflate the
 * tree detached, attach it if asked and then delegate to bind. bind resolves the six children by
 * id in order and throws at the first one absent rather than leaving a field null.
 */
package com.gallanor.visa_photo.databinding;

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

import com.gallanor.visa_photo.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivVisaPhoto;

  @NonNull
  public final TextView tvVisaTips;

  @NonNull
  public final LinearLayout visaEditLayout;

  @NonNull
  public final RelativeLayout visaSettingLayout;

  /**
   * Private: bind calls it only after every lookup has succeeded.
   */
  private ActivityPreviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint,
      @NonNull Button btnSave, @NonNull ImageView ivVisaPhoto, @NonNull TextView tvVisaTips,
      @NonNull LinearLayout visaEditLayout, @NonNull RelativeLayout visaSettingLayout) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.btnSave = btnSave;
    this.ivVisaPhoto = ivVisaPhoto;
    this.tvVisaTips = tvVisaTips;
    this.visaEditLayout = visaEditLayout;
    this.visaSettingLayout = visaSettingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false, so no addView
    // happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for the root even though the root
    // is not attached yet.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // parent is dereferenced only here, so it may be null exactly when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_visa_photo;
      ImageView ivVisaPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivVisaPhoto == null) {
        break missingId;
      }

      id = R.id.tv_visa_tips;
      TextView tvVisaTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVisaTips == null) {
        break missingId;
      }

      id = R.id.visa_edit_layout;
      LinearLayout visaEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (visaEditLayout == null) {
        break missingId;
      }

      id = R.id.visa_setting_layout;
      RelativeLayout visaSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (visaSettingLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup, so any other root type throws a
      // ClassCastException here.
      return new ActivityPreviewBinding((LinearLayout) rootView, btnPrint, btnSave, ivVisaPhoto,
          tvVisaTips, visaEditLayout, visaSettingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

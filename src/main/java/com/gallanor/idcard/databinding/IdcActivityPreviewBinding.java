/*
 * Binds the preview screen, a RelativeLayout holding the previewed image, a white title bar, two
 * Buttons and three groups of views named for file name, file format and watermark, with a
 * LinearLayout, a TextView and an ImageView in each group. bind resolves all fourteen references
 * in a fixed order and returns them as final fields. inflate builds the tree from
 * idc_activity_preview and then calls bind. If any one is absent, the method throws and no partial
 * binding is returned.
 */
package com.gallanor.idcard.databinding;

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

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.idcard.R;

public final class IdcActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btReshoot;

  @NonNull
  public final Button btSaveFile;

  /**
   * The only member bound through a class from the com.gallanor.common.databinding package; its
   * views are reached through that binding's fields or its getRoot().
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final ImageView fileFormatRightIcon;

  @NonNull
  public final ImageView fileNameRightArrow;

  @NonNull
  public final ImageView fileWaterMarkRightIcon;

  @NonNull
  public final ImageView ivPreviewEdit;

  @NonNull
  public final ImageView ivPreviewImg;

  @NonNull
  public final LinearLayout layoutFileFormat;

  @NonNull
  public final LinearLayout layoutFileName;

  @NonNull
  public final LinearLayout layoutFileWaterMark;

  @NonNull
  public final TextView tvFileFormat;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileWaterMark;

  /**
   * Takes the fields in the same order, alphabetical by id name, in which bind looks them up; only
   * bind calls it, after every lookup has passed its null check.
   */
  private IdcActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull Button btReshoot,
      @NonNull Button btSaveFile, @NonNull CommonTitleBarWhiteBinding commonTitleBar,
      @NonNull ImageView fileFormatRightIcon, @NonNull ImageView fileNameRightArrow,
      @NonNull ImageView fileWaterMarkRightIcon, @NonNull ImageView ivPreviewEdit,
      @NonNull ImageView ivPreviewImg, @NonNull LinearLayout layoutFileFormat,
      @NonNull LinearLayout layoutFileName, @NonNull LinearLayout layoutFileWaterMark,
      @NonNull TextView tvFileFormat, @NonNull TextView tvFileName,
      @NonNull TextView tvFileWaterMark) {
    this.rootView = rootView;
    this.btReshoot = btReshoot;
    this.btSaveFile = btSaveFile;
    this.commonTitleBar = commonTitleBar;
    this.fileFormatRightIcon = fileFormatRightIcon;
    this.fileNameRightArrow = fileNameRightArrow;
    this.fileWaterMarkRightIcon = fileWaterMarkRightIcon;
    this.ivPreviewEdit = ivPreviewEdit;
    this.ivPreviewImg = ivPreviewImg;
    this.layoutFileFormat = layoutFileFormat;
    this.layoutFileName = layoutFileName;
    this.layoutFileWaterMark = layoutFileWaterMark;
    this.tvFileFormat = tvFileFormat;
    this.tvFileName = tvFileName;
    this.tvFileWaterMark = tvFileWaterMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idc_activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcActivityPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Lookups follow the id order: for example, if the layout lacks iv_preview_img, the first
    // seven lookups succeed, id still holds R.id.iv_preview_img at the break, and the exception
    // names that id.
    missingId: {
      id = R.id.bt_reshoot;
      Button btReshoot = ViewBindings.findChildViewById(rootView, id);
      if (btReshoot == null) {
        break missingId;
      }

      id = R.id.bt_save_file;
      Button btSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (btSaveFile == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Binding the title bar immediately means a missing view inside it throws with its own id
      // before any of the later ids here are checked.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.file_format_right_icon;
      ImageView fileFormatRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileFormatRightIcon == null) {
        break missingId;
      }

      id = R.id.file_name_right_arrow;
      ImageView fileNameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (fileNameRightArrow == null) {
        break missingId;
      }

      id = R.id.file_water_mark_right_icon;
      ImageView fileWaterMarkRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileWaterMarkRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview_edit;
      ImageView ivPreviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewEdit == null) {
        break missingId;
      }

      id = R.id.iv_preview_img;
      ImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      id = R.id.layout_file_format;
      LinearLayout layoutFileFormat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileFormat == null) {
        break missingId;
      }

      id = R.id.layout_file_name;
      LinearLayout layoutFileName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileName == null) {
        break missingId;
      }

      id = R.id.layout_file_water_mark;
      LinearLayout layoutFileWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileWaterMark == null) {
        break missingId;
      }

      id = R.id.tv_file_format;
      TextView tvFileFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFileFormat == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_water_mark;
      TextView tvFileWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvFileWaterMark == null) {
        break missingId;
      }

      return new IdcActivityPreviewBinding((RelativeLayout) rootView, btReshoot, btSaveFile,
          binding_commonTitleBar, fileFormatRightIcon, fileNameRightArrow, fileWaterMarkRightIcon,
          ivPreviewEdit, ivPreviewImg, layoutFileFormat, layoutFileName, layoutFileWaterMark,
          tvFileFormat, tvFileName, tvFileWaterMark);
    }
    // getResourceName gives the full package:type/entry form, so for a missing tv_file_name the
    // message ends with id/tv_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds every view of the scan preview screen to typed fields under a ConstraintLayout root. These
 * are two buttons, a nested common title-bar binding, an image preview, a FrameLayout, and several
 * RelativeLayout rows with their icons and texts. inflate creates the tree and passes it to bind.
 * bind looks up all 24 ids in alphabetical order, wraps the title bar in its own binding on the
 * way, and either builds the instance with every field set or throws naming the first absent id.
 */
package com.gallanor.idcardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.idcardscan.R;

public final class IdcardscanActivityScanPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btContinueScan;

  @NonNull
  public final Button btSaveFile;

  /**
   * This field holds a binding object, not a view, so its child views are reached through its own
   * fields.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final ImageView fileFormatRightIcon;

  @NonNull
  public final ImageView fileNameRightArrow;

  @NonNull
  public final ImageView fileSortRightIcon;

  @NonNull
  public final TextView fileSortTitle;

  @NonNull
  public final TextView fileWaterMark;

  @NonNull
  public final ImageView fileWaterMarkRightIcon;

  @NonNull
  public final FrameLayout frPdfLayout;

  /**
   * Typed as AppCompatImageView, so the view under idcard_preview_image must be that class or a
   * subclass; otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView idcardPreviewImage;

  /**
   * The RelativeLayout fields, from this one to layoutToWord, are each checked separately in bind.
   * Removing any of them from the layout makes bind throw for every caller.
   */
  @NonNull
  public final RelativeLayout layoutFileFormat;

  @NonNull
  public final RelativeLayout layoutFileName;

  @NonNull
  public final RelativeLayout layoutFileSort;

  @NonNull
  public final RelativeLayout layoutFileWaterMark;

  @NonNull
  public final RelativeLayout layoutToExcel;

  @NonNull
  public final RelativeLayout layoutToWord;

  @NonNull
  public final ImageView toExcelRightIcon;

  @NonNull
  public final TextView toExcelTitle;

  @NonNull
  public final ImageView toWordRightIcon;

  @NonNull
  public final TextView toWordTitle;

  @NonNull
  public final TextView tvFileFormat;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSort;

  @NonNull
  public final TextView tvWaterMark;

  /**
   * The constructor is private, so bind is the only route in. Every argument reaching it has
   * already passed a null check.
   */
  private IdcardscanActivityScanPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btContinueScan, @NonNull Button btSaveFile,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull ImageView fileFormatRightIcon,
      @NonNull ImageView fileNameRightArrow, @NonNull ImageView fileSortRightIcon,
      @NonNull TextView fileSortTitle, @NonNull TextView fileWaterMark,
      @NonNull ImageView fileWaterMarkRightIcon, @NonNull FrameLayout frPdfLayout,
      @NonNull AppCompatImageView idcardPreviewImage, @NonNull RelativeLayout layoutFileFormat,
      @NonNull RelativeLayout layoutFileName, @NonNull RelativeLayout layoutFileSort,
      @NonNull RelativeLayout layoutFileWaterMark, @NonNull RelativeLayout layoutToExcel,
      @NonNull RelativeLayout layoutToWord, @NonNull ImageView toExcelRightIcon,
      @NonNull TextView toExcelTitle, @NonNull ImageView toWordRightIcon,
      @NonNull TextView toWordTitle, @NonNull TextView tvFileFormat, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSort, @NonNull TextView tvWaterMark) {
    this.rootView = rootView;
    this.btContinueScan = btContinueScan;
    this.btSaveFile = btSaveFile;
    this.commonTitleBar = commonTitleBar;
    this.fileFormatRightIcon = fileFormatRightIcon;
    this.fileNameRightArrow = fileNameRightArrow;
    this.fileSortRightIcon = fileSortRightIcon;
    this.fileSortTitle = fileSortTitle;
    this.fileWaterMark = fileWaterMark;
    this.fileWaterMarkRightIcon = fileWaterMarkRightIcon;
    this.frPdfLayout = frPdfLayout;
    this.idcardPreviewImage = idcardPreviewImage;
    this.layoutFileFormat = layoutFileFormat;
    this.layoutFileName = layoutFileName;
    this.layoutFileSort = layoutFileSort;
    this.layoutFileWaterMark = layoutFileWaterMark;
    this.layoutToExcel = layoutToExcel;
    this.layoutToWord = layoutToWord;
    this.toExcelRightIcon = toExcelRightIcon;
    this.toExcelTitle = toExcelTitle;
    this.toWordRightIcon = toWordRightIcon;
    this.toWordTitle = toWordTitle;
    this.tvFileFormat = tvFileFormat;
    this.tvFileName = tvFileName;
    this.tvFileSort = tvFileSort;
    this.tvWaterMark = tvWaterMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, so callers get layout-specific methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static IdcardscanActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardscanActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true it must be non-null,
    // or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.idcardscan_activity_scan_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardscanActivityScanPreviewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Checks run from bt_continue_scan to tv_water_mark alphabetically. If both file_sort_title
    // and tv_file_name are absent, the error names file_sort_title because it is checked earlier.
    missingId: {
      id = R.id.bt_continue_scan;
      Button btContinueScan = ViewBindings.findChildViewById(rootView, id);
      if (btContinueScan == null) {
        break missingId;
      }

      id = R.id.bt_save_file;
      Button btSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (btSaveFile == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      // The title bar is fetched as a plain View because it is handed to another binding rather
      // than stored directly.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes directly instead of producing the missing-id
      // message below.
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

      id = R.id.file_sort_right_icon;
      ImageView fileSortRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileSortRightIcon == null) {
        break missingId;
      }

      id = R.id.file_sort_title;
      TextView fileSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileSortTitle == null) {
        break missingId;
      }

      id = R.id.file_water_mark;
      TextView fileWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (fileWaterMark == null) {
        break missingId;
      }

      id = R.id.file_water_mark_right_icon;
      ImageView fileWaterMarkRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileWaterMarkRightIcon == null) {
        break missingId;
      }

      id = R.id.fr_pdf_layout;
      FrameLayout frPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (frPdfLayout == null) {
        break missingId;
      }

      id = R.id.idcard_preview_image;
      // The generic lookup is cast at this assignment, so a plain ImageView under this id throws
      // ClassCastException instead of reaching the null check.
      AppCompatImageView idcardPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (idcardPreviewImage == null) {
        break missingId;
      }

      id = R.id.layout_file_format;
      RelativeLayout layoutFileFormat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileFormat == null) {
        break missingId;
      }

      id = R.id.layout_file_name;
      RelativeLayout layoutFileName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileName == null) {
        break missingId;
      }

      id = R.id.layout_file_sort;
      RelativeLayout layoutFileSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileSort == null) {
        break missingId;
      }

      id = R.id.layout_file_water_mark;
      RelativeLayout layoutFileWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileWaterMark == null) {
        break missingId;
      }

      id = R.id.layout_to_excel;
      RelativeLayout layoutToExcel = ViewBindings.findChildViewById(rootView, id);
      if (layoutToExcel == null) {
        break missingId;
      }

      id = R.id.layout_to_word;
      RelativeLayout layoutToWord = ViewBindings.findChildViewById(rootView, id);
      if (layoutToWord == null) {
        break missingId;
      }

      id = R.id.to_excel_right_icon;
      ImageView toExcelRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (toExcelRightIcon == null) {
        break missingId;
      }

      id = R.id.to_excel_title;
      TextView toExcelTitle = ViewBindings.findChildViewById(rootView, id);
      if (toExcelTitle == null) {
        break missingId;
      }

      id = R.id.to_word_right_icon;
      ImageView toWordRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (toWordRightIcon == null) {
        break missingId;
      }

      id = R.id.to_word_title;
      TextView toWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (toWordTitle == null) {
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

      id = R.id.tv_file_sort;
      TextView tvFileSort = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSort == null) {
        break missingId;
      }

      id = R.id.tv_water_mark;
      TextView tvWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterMark == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type
      // (TextView, ImageView, RelativeLayout), so swapping two would compile and silently bind the
      // wrong views.
      return new IdcardscanActivityScanPreviewBinding((ConstraintLayout) rootView, btContinueScan,
          btSaveFile, binding_commonTitleBar, fileFormatRightIcon, fileNameRightArrow,
          fileSortRightIcon, fileSortTitle, fileWaterMark, fileWaterMarkRightIcon, frPdfLayout,
          idcardPreviewImage, layoutFileFormat, layoutFileName, layoutFileSort, layoutFileWaterMark,
          layoutToExcel, layoutToWord, toExcelRightIcon, toExcelTitle, toWordRightIcon, toWordTitle,
          tvFileFormat, tvFileName, tvFileSort, tvWaterMark);
    }
    // The resource name, for example "com.gallanor.idcardscan:id/tv_water_mark", is appended so
    // the exception names the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the cam_activity_scan_preview layout, whose root is a
 * RelativeLayout. The two inflate overloads build the view tree and pass it to bind. bind looks up
 * each required child by id and wraps the included common_title_bar view in its own binding. It
 * then calls the private constructor, so every instance has all twenty-two child references set. A
 * missing child makes bind throw a NullPointerException that names the resource, and the class
 * keeps no static state.
 */
package com.gallanor.camera.scan.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gallanor.camera.scan.R;
import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;

public final class CamActivityScanPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private and exposed only through getRoot; bind casts the view it
   * is given to RelativeLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btContinueScan;

  @NonNull
  public final Button btSaveFile;

  /**
   * A nested binding rather than a view: bind finds the title bar as a plain View and wraps it
   * with CommonTitleBarWhiteBinding.bind, so the title bar's children are reached through this
   * field.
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
  public final FrameLayout frPdfLayout;

  @NonNull
  public final ImageView ivPreviewEdit;

  @NonNull
  public final RelativeLayout layoutFileFormat;

  @NonNull
  public final RelativeLayout layoutFileName;

  @NonNull
  public final RelativeLayout layoutFileSort;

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
  public final ViewPager2 vpImageResult;

  /**
   * Private, so instances come only from bind or the inflate methods that call it; it stores the
   * references without checks because bind never calls it with a null.
   */
  private CamActivityScanPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btContinueScan, @NonNull Button btSaveFile,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull ImageView fileFormatRightIcon,
      @NonNull ImageView fileNameRightArrow, @NonNull ImageView fileSortRightIcon,
      @NonNull TextView fileSortTitle, @NonNull FrameLayout frPdfLayout,
      @NonNull ImageView ivPreviewEdit, @NonNull RelativeLayout layoutFileFormat,
      @NonNull RelativeLayout layoutFileName, @NonNull RelativeLayout layoutFileSort,
      @NonNull RelativeLayout layoutToExcel, @NonNull RelativeLayout layoutToWord,
      @NonNull ImageView toExcelRightIcon, @NonNull TextView toExcelTitle,
      @NonNull ImageView toWordRightIcon, @NonNull TextView toWordTitle,
      @NonNull TextView tvFileFormat, @NonNull TextView tvFileName, @NonNull TextView tvFileSort,
      @NonNull ViewPager2 vpImageResult) {
    this.rootView = rootView;
    this.btContinueScan = btContinueScan;
    this.btSaveFile = btSaveFile;
    this.commonTitleBar = commonTitleBar;
    this.fileFormatRightIcon = fileFormatRightIcon;
    this.fileNameRightArrow = fileNameRightArrow;
    this.fileSortRightIcon = fileSortRightIcon;
    this.fileSortTitle = fileSortTitle;
    this.frPdfLayout = frPdfLayout;
    this.ivPreviewEdit = ivPreviewEdit;
    this.layoutFileFormat = layoutFileFormat;
    this.layoutFileName = layoutFileName;
    this.layoutFileSort = layoutFileSort;
    this.layoutToExcel = layoutToExcel;
    this.layoutToWord = layoutToWord;
    this.toExcelRightIcon = toExcelRightIcon;
    this.toExcelTitle = toExcelTitle;
    this.toWordRightIcon = toWordRightIcon;
    this.toWordTitle = toWordTitle;
    this.tvFileFormat = tvFileFormat;
    this.tvFileName = tvFileName;
    this.tvFileSort = tvFileSort;
    this.vpImageResult = vpImageResult;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static CamActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it.
    // attachToRoot is always false here and attaching is done by hand below, so the inflater
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.cam_activity_scan_preview, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null because it is dereferenced here; the
      // one-argument overload passes false and skips this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityScanPreviewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first id that is not found is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block to the code after it, where id still
    // holds the resource id of the lookup that failed.
    missingId: {
      id = R.id.bt_continue_scan;
      // Lookups run in this fixed order and only the first absent view is reported; with both
      // bt_save_file and vp_image_result missing, the message names bt_save_file.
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
      // Fetched as a plain View because typed access to the title bar comes from the nested
      // binding built next.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it runs even if a later view
      // is missing and the whole result is then discarded.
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

      id = R.id.fr_pdf_layout;
      FrameLayout frPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (frPdfLayout == null) {
        break missingId;
      }

      id = R.id.iv_preview_edit;
      ImageView ivPreviewEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewEdit == null) {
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

      id = R.id.vp_image_result;
      ViewPager2 vpImageResult = ViewBindings.findChildViewById(rootView, id);
      if (vpImageResult == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast is what ties the binding to a layout
      // with a RelativeLayout root.
      return new CamActivityScanPreviewBinding((RelativeLayout) rootView, btContinueScan, btSaveFile,
          binding_commonTitleBar, fileFormatRightIcon, fileNameRightArrow, fileSortRightIcon,
          fileSortTitle, frPdfLayout, ivPreviewEdit, layoutFileFormat, layoutFileName,
          layoutFileSort, layoutToExcel, layoutToWord, toExcelRightIcon, toExcelTitle,
          toWordRightIcon, toWordTitle, tvFileFormat, tvFileName, tvFileSort, vpImageResult);
    }
    // Resolves the id of the failed lookup to its full resource name for the message; id is
    // reassigned before each lookup, so it never refers to a view that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

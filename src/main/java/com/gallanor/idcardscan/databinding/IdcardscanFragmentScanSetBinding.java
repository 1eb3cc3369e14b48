/*
 * Holds typed references to the views of the idcardscan_fragment_scan_set layout, so callers can
 * reach them without doing their own ID lookups. A caller either inflates the layout through
 * inflate, which passes the new tree to bind, or passes an existing tree straight to bind. bind
 * looks up each of the 21 child views in turn and builds the object only when all of them are
 * present. Otherwise it throws a NullPointerException naming the first missing ID. The root must
 * be a LinearLayout, and every public field is final and set once in the constructor, so one
 * instance always describes one inflated tree.
 */
package com.gallanor.idcardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.ScanAreaView;
import com.gallanor.idcardscan.R;
import com.lihang.ShadowLayout;

public final class IdcardscanFragmentScanSetBinding implements ViewBinding {
  /**
   * The top view of the inflated tree, kept private and reached only through getRoot; the cast in
   * bind guarantees it is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorRightArrow;

  @NonNull
  public final ImageView ivScannedFiles;

  @NonNull
  public final ImageView ivScannedFilesBack;

  @NonNull
  public final ImageView ivStartScan;

  @NonNull
  public final RelativeLayout layoutColorMode;

  @NonNull
  public final RelativeLayout layoutResolutionType;

  @NonNull
  public final RelativeLayout layoutScanArea;

  @NonNull
  public final ImageView resolutionRightArrow;

  @NonNull
  public final ShadowLayout sacnnerSettingLayout;

  @NonNull
  public final AppCompatImageView scanAreaImageview;

  @NonNull
  public final ImageView scanAreaRightArrow;

  @NonNull
  public final ScanAreaView scanAreaScanAreaView;

  @NonNull
  public final FrameLayout scanAreaView;

  @NonNull
  public final ConstraintLayout scanConstraintlayout;

  @NonNull
  public final ScrollView scanScrollview;

  @NonNull
  public final TextView scanTextview;

  @NonNull
  public final TextView tvColorMode;

  @NonNull
  public final TextView tvResolutionType;

  @NonNull
  public final TextView tvScanArea;

  @NonNull
  public final TextView tvScannedFilesSize;

  @NonNull
  public final TextView tvStartScan;

  private IdcardscanFragmentScanSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView colorRightArrow, @NonNull ImageView ivScannedFiles,
      @NonNull ImageView ivScannedFilesBack, @NonNull ImageView ivStartScan,
      @NonNull RelativeLayout layoutColorMode, @NonNull RelativeLayout layoutResolutionType,
      @NonNull RelativeLayout layoutScanArea, @NonNull ImageView resolutionRightArrow,
      @NonNull ShadowLayout sacnnerSettingLayout, @NonNull AppCompatImageView scanAreaImageview,
      @NonNull ImageView scanAreaRightArrow, @NonNull ScanAreaView scanAreaScanAreaView,
      @NonNull FrameLayout scanAreaView, @NonNull ConstraintLayout scanConstraintlayout,
      @NonNull ScrollView scanScrollview, @NonNull TextView scanTextview,
      @NonNull TextView tvColorMode, @NonNull TextView tvResolutionType,
      @NonNull TextView tvScanArea, @NonNull TextView tvScannedFilesSize,
      @NonNull TextView tvStartScan) {
    this.rootView = rootView;
    this.colorRightArrow = colorRightArrow;
    this.ivScannedFiles = ivScannedFiles;
    this.ivScannedFilesBack = ivScannedFilesBack;
    this.ivStartScan = ivStartScan;
    this.layoutColorMode = layoutColorMode;
    this.layoutResolutionType = layoutResolutionType;
    this.layoutScanArea = layoutScanArea;
    this.resolutionRightArrow = resolutionRightArrow;
    this.sacnnerSettingLayout = sacnnerSettingLayout;
    this.scanAreaImageview = scanAreaImageview;
    this.scanAreaRightArrow = scanAreaRightArrow;
    this.scanAreaScanAreaView = scanAreaScanAreaView;
    this.scanAreaView = scanAreaView;
    this.scanConstraintlayout = scanConstraintlayout;
    this.scanScrollview = scanScrollview;
    this.scanTextview = scanTextview;
    this.tvColorMode = tvColorMode;
    this.tvResolutionType = tvResolutionType;
    this.tvScanArea = tvScanArea;
    this.tvScannedFilesSize = tvScannedFilesSize;
    this.tvStartScan = tvStartScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, narrowed from the View return type of
    // ViewBinding, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static IdcardscanFragmentScanSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardscanFragmentScanSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container.
    // Attachment is always false here and is done by hand below, so root stays the inflated layout
    // rather than the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.idcardscan_fragment_scan_set, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a view is missing the exception is thrown while the
    // root is already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that already holds this layout. Lookups run in a fixed order that follows
   * the field names alphabetically, so when several views are missing only the first in that order
   * is reported, for example color_right_arrow before iv_scanned_files.
   */
  @NonNull
  public static IdcardscanFragmentScanSetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Each step stores the ID in id before searching, so a break leaves id holding exactly the ID
    // that was not found. Leaving the block without returning is the only path to the throw below.
    missingId: {
      id = R.id.color_right_arrow;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // an unrelated class raises ClassCastException rather than giving null.
      ImageView colorRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (colorRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_scanned_files;
      ImageView ivScannedFiles = ViewBindings.findChildViewById(rootView, id);
      if (ivScannedFiles == null) {
        break missingId;
      }

      id = R.id.iv_scanned_files_back;
      ImageView ivScannedFilesBack = ViewBindings.findChildViewById(rootView, id);
      if (ivScannedFilesBack == null) {
        break missingId;
      }

      id = R.id.iv_start_scan;
      ImageView ivStartScan = ViewBindings.findChildViewById(rootView, id);
      if (ivStartScan == null) {
        break missingId;
      }

      id = R.id.layout_color_mode;
      RelativeLayout layoutColorMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorMode == null) {
        break missingId;
      }

      id = R.id.layout_resolution_type;
      RelativeLayout layoutResolutionType = ViewBindings.findChildViewById(rootView, id);
      if (layoutResolutionType == null) {
        break missingId;
      }

      id = R.id.layout_scan_area;
      RelativeLayout layoutScanArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanArea == null) {
        break missingId;
      }

      id = R.id.resolution_right_arrow;
      ImageView resolutionRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (resolutionRightArrow == null) {
        break missingId;
      }

      id = R.id.sacnner_setting_layout;
      ShadowLayout sacnnerSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (sacnnerSettingLayout == null) {
        break missingId;
      }

      id = R.id.scan_area_imageview;
      AppCompatImageView scanAreaImageview = ViewBindings.findChildViewById(rootView, id);
      if (scanAreaImageview == null) {
        break missingId;
      }

      id = R.id.scan_area_right_arrow;
      ImageView scanAreaRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (scanAreaRightArrow == null) {
        break missingId;
      }

      id = R.id.scan_area_scan_area_view;
      ScanAreaView scanAreaScanAreaView = ViewBindings.findChildViewById(rootView, id);
      if (scanAreaScanAreaView == null) {
        break missingId;
      }

      id = R.id.scan_area_view;
      FrameLayout scanAreaView = ViewBindings.findChildViewById(rootView, id);
      if (scanAreaView == null) {
        break missingId;
      }

      id = R.id.scan_constraintlayout;
      ConstraintLayout scanConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (scanConstraintlayout == null) {
        break missingId;
      }

      id = R.id.scan_scrollview;
      ScrollView scanScrollview = ViewBindings.findChildViewById(rootView, id);
      if (scanScrollview == null) {
        break missingId;
      }

      id = R.id.scan_textview;
      TextView scanTextview = ViewBindings.findChildViewById(rootView, id);
      if (scanTextview == null) {
        break missingId;
      }

      id = R.id.tv_color_mode;
      TextView tvColorMode = ViewBindings.findChildViewById(rootView, id);
      if (tvColorMode == null) {
        break missingId;
      }

      id = R.id.tv_resolution_type;
      TextView tvResolutionType = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionType == null) {
        break missingId;
      }

      id = R.id.tv_scan_area;
      TextView tvScanArea = ViewBindings.findChildViewById(rootView, id);
      if (tvScanArea == null) {
        break missingId;
      }

      id = R.id.tv_scanned_files_size;
      TextView tvScannedFilesSize = ViewBindings.findChildViewById(rootView, id);
      if (tvScannedFilesSize == null) {
        break missingId;
      }

      id = R.id.tv_start_scan;
      TextView tvStartScan = ViewBindings.findChildViewById(rootView, id);
      if (tvStartScan == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout here, so a root of another type makes bind fail
      // with ClassCastException only after all 21 lookups have succeeded.
      return new IdcardscanFragmentScanSetBinding((LinearLayout) rootView, colorRightArrow,
          ivScannedFiles, ivScannedFilesBack, ivStartScan, layoutColorMode, layoutResolutionType,
          layoutScanArea, resolutionRightArrow, sacnnerSettingLayout, scanAreaImageview,
          scanAreaRightArrow, scanAreaScanAreaView, scanAreaView, scanConstraintlayout,
          scanScrollview, scanTextview, tvColorMode, tvResolutionType, tvScanArea,
          tvScannedFilesSize, tvStartScan);
    }
    // Reached only through a break. The integer ID is turned into its package:id/name resource
    // name, so the message names the view, for example tv_start_scan when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no catch, but a layout that lacks any one of
    // these IDs makes every bind call fail at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

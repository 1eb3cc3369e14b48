/*
 * Collects the views of the scan_fragment_scanning layout through view binding, including the
 * included transparent toolbar wrapped in its own binding. inflate builds the view tree and passes
 * its root to bind. bind resolves each child by id and either fails with a NullPointerException
 * naming the first missing id or constructs the holder. Nothing changes after construction, and
 * getRoot returns the top ConstraintLayout.
 */
package com.gallanor.scan_printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.scan_printer.R;
import com.lihang.ShadowLayout;

public final class ScanFragmentScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id iv_scanning_cover, while scanningCoverLayout comes from id
   * scanning_cover.
   */
  @NonNull
  public final ImageView scanningCover;

  @NonNull
  public final ShadowLayout scanBtn;

  @NonNull
  public final TextView scanBtnText;

  @NonNull
  public final ImageView scanResultIv;

  @NonNull
  public final RelativeLayout scanningCoverLayout;

  @NonNull
  public final ImageView scanningIv;

  /**
   * Same object as the root view, exposed again under this name.
   */
  @NonNull
  public final ConstraintLayout scanningLayout;

  @NonNull
  public final ShadowLayout scanningToast;

  @NonNull
  public final CommonToolbarTransparentBinding toolbarScanning;

  @NonNull
  public final TextView tvScanningToast;

  private ScanFragmentScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView scanningCover, @NonNull ShadowLayout scanBtn,
      @NonNull TextView scanBtnText, @NonNull ImageView scanResultIv,
      @NonNull RelativeLayout scanningCoverLayout, @NonNull ImageView scanningIv,
      @NonNull ConstraintLayout scanningLayout, @NonNull ShadowLayout scanningToast,
      @NonNull CommonToolbarTransparentBinding toolbarScanning,
      @NonNull TextView tvScanningToast) {
    this.rootView = rootView;
    this.scanningCover = scanningCover;
    this.scanBtn = scanBtn;
    this.scanBtnText = scanBtnText;
    this.scanResultIv = scanResultIv;
    this.scanningCoverLayout = scanningCoverLayout;
    this.scanningIv = scanningIv;
    this.scanningLayout = scanningLayout;
    this.scanningToast = scanningToast;
    this.toolbarScanning = toolbarScanning;
    this.tvScanningToast = tvScanningToast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanFragmentScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFragmentScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attachToParent true
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.scan_fragment_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched under rootView in a fixed order, and id is updated before each lookup so
   * the error path can report exactly which one was missing.
   */
  @NonNull
  public static ScanFragmentScanningBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to report its id below.
    int id;
    missingId: {
      id = R.id.iv_scanning_cover;
      ImageView scanningCover = ViewBindings.findChildViewById(rootView, id);
      if (scanningCover == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      ShadowLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn_text;
      TextView scanBtnText = ViewBindings.findChildViewById(rootView, id);
      if (scanBtnText == null) {
        break missingId;
      }

      id = R.id.scan_result_iv;
      ImageView scanResultIv = ViewBindings.findChildViewById(rootView, id);
      if (scanResultIv == null) {
        break missingId;
      }

      id = R.id.scanning_cover;
      RelativeLayout scanningCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanningCoverLayout == null) {
        break missingId;
      }

      id = R.id.scanning_iv;
      ImageView scanningIv = ViewBindings.findChildViewById(rootView, id);
      if (scanningIv == null) {
        break missingId;
      }

      // Not looked up, because the root itself is this layout; the cast requires the root to be a
      // ConstraintLayout and cannot report a missing id.
      ConstraintLayout scanningLayout = (ConstraintLayout) rootView;

      id = R.id.scanning_toast;
      ShadowLayout scanningToast = ViewBindings.findChildViewById(rootView, id);
      if (scanningToast == null) {
        break missingId;
      }

      id = R.id.toolbar_scanning;
      // Found as a plain View because it is the root of an included layout; the next step wraps it
      // in that layout's own binding.
      View toolbarScanning = ViewBindings.findChildViewById(rootView, id);
      if (toolbarScanning == null) {
        break missingId;
      }
      CommonToolbarTransparentBinding binding_toolbarScanning = CommonToolbarTransparentBinding.bind(toolbarScanning);

      id = R.id.tv_scanning_toast;
      TextView tvScanningToast = ViewBindings.findChildViewById(rootView, id);
      if (tvScanningToast == null) {
        break missingId;
      }

      // rootView is passed both as the root field and, through scanningLayout, as a view field, so
      // both refer to the same view.
      return new ScanFragmentScanningBinding((ConstraintLayout) rootView, scanningCover, scanBtn,
          scanBtnText, scanResultIv, scanningCoverLayout, scanningIv, scanningLayout, scanningToast,
          binding_toolbarScanning, tvScanningToast);
    }
    // Reached only through break missingId, with id holding the resource id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

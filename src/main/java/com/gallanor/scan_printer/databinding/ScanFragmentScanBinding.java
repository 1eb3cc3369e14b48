/*
 * Declares the abstract data-binding type for the scan_fragment_scan layout. It holds typed
 * references to the layout's views and the ScanDialogViewModel variable that drives them. The
 * static bind and inflate factories hand the layout id to the ViewDataBinding base, which creates
 * the concrete subclass. Callers then supply a model through setViewModel, whose implementation
 * marks the binding dirty so the views are refreshed on the next rebind. getViewModel just returns
 * the stored field, so it is null until a model has been set.
 */
package com.gallanor.scan_printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.comres.view.ScanAreaView;
import com.gallanor.scan_printer.R;
import com.gallanor.scan_printer.vm.ScanDialogViewModel;

/**
 * Subclasses must pass every view in constructor order and implement setViewModel; because the
 * view fields are final, a newly inflated layout needs a new binding instance.
 */
public abstract class ScanFragmentScanBinding extends ViewDataBinding {
  @Bindable
  protected ScanDialogViewModel viewModel;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivRightIcon1;

  @NonNull
  public final ImageView ivScannedFiles;

  @NonNull
  public final ImageView ivScannedFilesBack;

  @NonNull
  public final ImageView ivStartScan;

  @NonNull
  public final RelativeLayout colorModeLayout;

  @NonNull
  public final RelativeLayout documentTypeLayout;

  @NonNull
  public final RelativeLayout resolutionLayout;

  @NonNull
  public final RelativeLayout scanAreaLayout;

  @NonNull
  public final ImageView manualDuplexRightIcon;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ScanAreaView scanAreaView;

  @NonNull
  public final ConstraintLayout scanConstraintLayout;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final ScrollView scanScrollView;

  @NonNull
  public final TextView scanTextView;

  /**
   * A binding of the included toolbar layout rather than a single view, so the toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final CommonToolbarTransparentBinding toolbarBinding;

  @NonNull
  public final TextView tvColorMode;

  @NonNull
  public final TextView tvDocumentType;

  @NonNull
  public final TextView tvResolutionType;

  @NonNull
  public final TextView tvScanArea;

  @NonNull
  public final TextView tvScannedFilesSize;

  @NonNull
  public final TextView tvStartScan;

  /**
   * _localFieldCount tells the base class how many observable fields it may register listeners
   * for; the subclass passes 4, one for each LiveData it watches.
   */
  protected ScanFragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRightIcon, ImageView ivRightIcon1, ImageView ivScannedFiles,
      ImageView ivScannedFilesBack, ImageView ivStartScan, RelativeLayout colorModeLayout,
      RelativeLayout documentTypeLayout, RelativeLayout resolutionLayout, RelativeLayout scanAreaLayout,
      ImageView manualDuplexRightIcon, ImageView rightArrow, ScanAreaView scanAreaView,
      ConstraintLayout scanConstraintLayout, ConstraintLayout scanLayout, ScrollView scanScrollView,
      TextView scanTextView, CommonToolbarTransparentBinding toolbarBinding, TextView tvColorMode,
      TextView tvDocumentType, TextView tvResolutionType, TextView tvScanArea,
      TextView tvScannedFilesSize, TextView tvStartScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightIcon = ivRightIcon;
    this.ivRightIcon1 = ivRightIcon1;
    this.ivScannedFiles = ivScannedFiles;
    this.ivScannedFilesBack = ivScannedFilesBack;
    this.ivStartScan = ivStartScan;
    this.colorModeLayout = colorModeLayout;
    this.documentTypeLayout = documentTypeLayout;
    this.resolutionLayout = resolutionLayout;
    this.scanAreaLayout = scanAreaLayout;
    this.manualDuplexRightIcon = manualDuplexRightIcon;
    this.rightArrow = rightArrow;
    this.scanAreaView = scanAreaView;
    this.scanConstraintLayout = scanConstraintLayout;
    this.scanLayout = scanLayout;
    this.scanScrollView = scanScrollView;
    this.scanTextView = scanTextView;
    this.toolbarBinding = toolbarBinding;
    this.tvColorMode = tvColorMode;
    this.tvDocumentType = tvDocumentType;
    this.tvResolutionType = tvResolutionType;
    this.tvScanArea = tvScanArea;
    this.tvScannedFilesSize = tvScannedFilesSize;
    this.tvStartScan = tvStartScan;
  }

  /**
   * The layout id passed here selects which concrete binding class the base builds, and the result
   * is cast to this type.
   */
  @Deprecated
  public static ScanFragmentScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScanFragmentScanBinding)bind(component, view, R.layout.scan_fragment_scan);
  }

  /**
   * Same as the two-argument form, using DataBindingUtil's default component.
   */
  public static ScanFragmentScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the returned binding's
   * root is not added to it.
   */
  @NonNull
  public static ScanFragmentScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ScanFragmentScanBinding)inflateInternal(inflater, R.layout.scan_fragment_scan, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout parameters of the layout's top view are not resolved
   * against any container.
   */
  @Deprecated
  @NonNull
  public static ScanFragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ScanFragmentScanBinding)inflateInternal(inflater, R.layout.scan_fragment_scan, null, false, component);
  }

  @NonNull
  public static ScanFragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public ScanDialogViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ScanDialogViewModel viewModel);
}

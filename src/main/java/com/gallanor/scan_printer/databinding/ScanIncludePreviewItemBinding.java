/*
 * Declares the typed handle for the preview-item layout: fifteen view references plus the
 * ScanDialogViewModel variable that the layout's expressions read. Every inflate and bind overload
 * funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.scan_include_preview_item. When no component is passed, DataBindingUtil's default
 * component is used. How a model reaches the views is left to a subclass through setViewModel, and
 * getViewModel returns only what that subclass has put in mViewModel.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallanor.scan_printer.R;
import com.gallanor.scan_printer.vm.ScanDialogViewModel;

public abstract class ScanIncludePreviewItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileFormatRightIcon;

  @NonNull
  public final ImageView fileNameRightArrow;

  @NonNull
  public final ImageView fileSaveQualityRightIcon;

  @NonNull
  public final TextView fileSaveQualityTitle;

  @NonNull
  public final ImageView fileSortRightIcon;

  @NonNull
  public final TextView fileSortTitle;

  @NonNull
  public final RelativeLayout formatLayout;

  @NonNull
  public final RelativeLayout layoutFileName;

  @NonNull
  public final RelativeLayout saveQualityLayout;

  @NonNull
  public final RelativeLayout sortLayout;

  @NonNull
  public final TextView tvFileFormat;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileName1;

  @NonNull
  public final TextView tvFileSort;

  @NonNull
  public final TextView tvPreviewText;

  @Bindable
  protected ScanDialogViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable values the binding can watch at once. The subclass
   * in this package passes 4, one slot per LiveData it reads.
   */
  protected ScanIncludePreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fileFormatRightIcon, ImageView fileNameRightArrow,
      ImageView fileSaveQualityRightIcon, TextView fileSaveQualityTitle, ImageView fileSortRightIcon,
      TextView fileSortTitle, RelativeLayout formatLayout, RelativeLayout layoutFileName,
      RelativeLayout saveQualityLayout, RelativeLayout sortLayout, TextView tvFileFormat,
      TextView tvFileName, TextView tvFileName1, TextView tvFileSort, TextView tvPreviewText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileFormatRightIcon = fileFormatRightIcon;
    this.fileNameRightArrow = fileNameRightArrow;
    this.fileSaveQualityRightIcon = fileSaveQualityRightIcon;
    this.fileSaveQualityTitle = fileSaveQualityTitle;
    this.fileSortRightIcon = fileSortRightIcon;
    this.fileSortTitle = fileSortTitle;
    this.formatLayout = formatLayout;
    this.layoutFileName = layoutFileName;
    this.saveQualityLayout = saveQualityLayout;
    this.sortLayout = sortLayout;
    this.tvFileFormat = tvFileFormat;
    this.tvFileName = tvFileName;
    this.tvFileName1 = tvFileName1;
    this.tvFileSort = tvFileSort;
    this.tvPreviewText = tvPreviewText;
  }

  /**
   * Implementations decide how a new model reaches the views. Null is accepted and leaves the
   * expressions with no model to read.
   */
  public abstract void setViewModel(@Nullable ScanDialogViewModel viewModel);

  @Nullable
  public ScanDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ScanIncludePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the no-parent case with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanIncludePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScanIncludePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The component argument lets a caller supply binding adapters other than the default. When
    // attachToParent is true, the inflated root is added to parent.
    return (ScanIncludePreviewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scan_include_preview_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ScanIncludePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ScanIncludePreviewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scan_include_preview_item, null, false, component);
  }

  public static ScanIncludePreviewItemBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of creating a new one. The view must come from
    // scan_include_preview_item, since that layout id is what ViewDataBinding.bind is given.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanIncludePreviewItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ScanIncludePreviewItemBinding)ViewDataBinding.bind(component, view, R.layout.scan_include_preview_item);
  }
}

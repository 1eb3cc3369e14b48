/*
 * Abstract data binding for the print preview screen layout. It holds the preview frame, the
 * printer parameters include, the bottom blur frame, the three-button print include, the toolbar,
 * and a SmartScrollView with its control row and icon, plus the PrintPreviewViewModel variable.
 * Instances come only from inflateInternal or the static bind, which resolve the layout through
 * the data binding mapper. There DataBinderMapperImpl checks the root tag and builds
 * PrintPreviewActivityLayoutPrintPreviewBindingImpl, which supplies setVm.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.ui.SmartScrollView;
import com.gallanor.component.print_preview.vm.PrintPreviewViewModel;
import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;

public abstract class PrintPreviewActivityLayoutPrintPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frPdfLayout;

  /**
   * Included layouts are exposed as their own bindings rather than as raw views, so their children
   * are reached through these fields.
   */
  @NonNull
  public final PrintPreviewIncludePrinterParamsBinding layoutParams;

  @NonNull
  public final FrameLayout layoutPrintBottomBlur;

  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding layoutStartPrint;

  @NonNull
  public final CommonToolbarTransparentBinding printPreviewToolbar;

  @NonNull
  public final LinearLayout printSetScrollControl;

  @NonNull
  public final ImageView printSetScrollIcon;

  @NonNull
  public final TextView printSetScrollText;

  @NonNull
  public final SmartScrollView printSetScrollview;

  @Bindable
  protected PrintPreviewViewModel mVm;

  protected PrintPreviewActivityLayoutPrintPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frPdfLayout, PrintPreviewIncludePrinterParamsBinding layoutParams,
      FrameLayout layoutPrintBottomBlur, JiyinIncludeBottomBtnThreeBinding layoutStartPrint,
      CommonToolbarTransparentBinding printPreviewToolbar, LinearLayout printSetScrollControl,
      ImageView printSetScrollIcon, TextView printSetScrollText, SmartScrollView printSetScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frPdfLayout = frPdfLayout;
    this.layoutParams = layoutParams;
    this.layoutPrintBottomBlur = layoutPrintBottomBlur;
    this.layoutStartPrint = layoutStartPrint;
    this.printPreviewToolbar = printPreviewToolbar;
    this.printSetScrollControl = printSetScrollControl;
    this.printSetScrollIcon = printSetScrollIcon;
    this.printSetScrollText = printSetScrollText;
    this.printSetScrollview = printSetScrollview;
  }

  @NonNull
  public static PrintPreviewActivityLayoutPrintPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component registered on DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintPreviewActivityLayoutPrintPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates the layout with the given attach flag and then binds it through the
    // mapper, so the root tag check in DataBinderMapperImpl applies.
    return ViewDataBinding.<PrintPreviewActivityLayoutPrintPreviewBinding>inflateInternal(inflater, R.layout.print_preview_activity_layout_print_preview, parent, attachToParent, component);
  }

  @NonNull
  public static PrintPreviewActivityLayoutPrintPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintPreviewActivityLayoutPrintPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PrintPreviewActivityLayoutPrintPreviewBinding>inflateInternal(inflater, R.layout.print_preview_activity_layout_print_preview, null, false, component);
  }

  public static PrintPreviewActivityLayoutPrintPreviewBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrintPreviewActivityLayoutPrintPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning the Impl for this layout id. A view whose root tag
    // does not match makes the mapper throw IllegalArgumentException before the cast is reached.
    return (PrintPreviewActivityLayoutPrintPreviewBinding)bind(component, view, R.layout.print_preview_activity_layout_print_preview);
  }

  @Nullable
  public PrintPreviewViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable PrintPreviewViewModel vm);
}

/*
 * Declares the data-binding contract for the printer-parameters layout: typed references to its
 * LinearLayout rows, ImageView icons, TextView labels and a SwitchButton, plus a bindable
 * PrintPreviewViewModel. Unlike the ViewBinding classes, this one extends ViewDataBinding, so the
 * root view lives in the base class and setVm is left abstract for an implementing subclass. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.print_preview_include_printer_params. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.vm.PrintPreviewViewModel;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The class is abstract, so instances come from the inflate and bind methods below rather than
 * from new.
 */
public abstract class PrintPreviewIncludePrinterParamsBinding extends ViewDataBinding {
  /**
   * This and every view field below are public final, assigned once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ImageView directionRightIcon;

  @NonNull
  public final ImageView ivPrinters;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final ImageView ivRightIcon1;

  /**
   * These are the row containers, all LinearLayout; this class only stores them and attaches no
   * listeners.
   */
  @NonNull
  public final LinearLayout layoutColorMode;

  @NonNull
  public final LinearLayout layoutOnebyoneMode;

  @NonNull
  public final LinearLayout layoutPaperType;

  @NonNull
  public final LinearLayout layoutPrintCopy;

  @NonNull
  public final LinearLayout layoutPrintDensity;

  @NonNull
  public final LinearLayout layoutPrintDirection;

  @NonNull
  public final LinearLayout layoutPrintManualDuplex;

  @NonNull
  public final LinearLayout layoutPrintMargin;

  @NonNull
  public final LinearLayout layoutPrintNup;

  @NonNull
  public final LinearLayout layoutPrintOddEven;

  @NonNull
  public final LinearLayout layoutPrintQuality;

  @NonNull
  public final LinearLayout layoutPrintRange;

  @NonNull
  public final LinearLayout layoutPrintScale;

  @NonNull
  public final LinearLayout layoutPrinters;

  @NonNull
  public final LinearLayout layoutReverseMode;

  @NonNull
  public final ImageView manualDuplexRightIcon;

  @NonNull
  public final ImageView noReadyRedPoint;

  @NonNull
  public final ImageView nupRightIcon;

  @NonNull
  public final ImageView oddEvenRightIcon;

  @NonNull
  public final ImageView onebyoneModeRightIcon;

  @NonNull
  public final TextView onebyoneModeTitle;

  @NonNull
  public final ImageView printDensityRightIcon;

  @NonNull
  public final ImageView printMarginRightIcon;

  @NonNull
  public final ImageView rangeRightIcon;

  @NonNull
  public final ImageView reverseModeRightIcon;

  @NonNull
  public final TextView reverseModeTitle;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView scaleRightIcon;

  /**
   * This is a SwitchButton from the com.kyleduo.switchbutton library rather than a platform
   * Switch, so its API is that library's.
   */
  @NonNull
  public final SwitchButton switchCommonSet;

  @NonNull
  public final TextView tvPaperCopy;

  @NonNull
  public final TextView tvPaperType;

  @NonNull
  public final TextView tvPrintDensity;

  @NonNull
  public final TextView tvPrintDirection;

  @NonNull
  public final TextView tvPrintManualDuplex;

  @NonNull
  public final TextView tvPrintMargin;

  @NonNull
  public final TextView tvPrintNup;

  @NonNull
  public final TextView tvPrintOddEven;

  @NonNull
  public final TextView tvPrintQuality;

  @NonNull
  public final TextView tvPrintRange;

  @NonNull
  public final TextView tvPrintRange1;

  @NonNull
  public final TextView tvPrintScale;

  @NonNull
  public final TextView tvPrinters;

  @Bindable
  protected PrintPreviewViewModel mVm;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. Every other
   * argument is stored as given, with no null check here.
   */
  protected PrintPreviewIncludePrinterParamsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView directionRightIcon, ImageView ivPrinters, ImageView ivRightIcon,
      ImageView ivRightIcon1, LinearLayout layoutColorMode, LinearLayout layoutOnebyoneMode,
      LinearLayout layoutPaperType, LinearLayout layoutPrintCopy, LinearLayout layoutPrintDensity,
      LinearLayout layoutPrintDirection, LinearLayout layoutPrintManualDuplex,
      LinearLayout layoutPrintMargin, LinearLayout layoutPrintNup, LinearLayout layoutPrintOddEven,
      LinearLayout layoutPrintQuality, LinearLayout layoutPrintRange, LinearLayout layoutPrintScale,
      LinearLayout layoutPrinters, LinearLayout layoutReverseMode, ImageView manualDuplexRightIcon,
      ImageView noReadyRedPoint, ImageView nupRightIcon, ImageView oddEvenRightIcon,
      ImageView onebyoneModeRightIcon, TextView onebyoneModeTitle, ImageView printDensityRightIcon,
      ImageView printMarginRightIcon, ImageView rangeRightIcon, ImageView reverseModeRightIcon,
      TextView reverseModeTitle, ImageView rightArrow, ImageView scaleRightIcon,
      SwitchButton switchCommonSet, TextView tvPaperCopy, TextView tvPaperType,
      TextView tvPrintDensity, TextView tvPrintDirection, TextView tvPrintManualDuplex,
      TextView tvPrintMargin, TextView tvPrintNup, TextView tvPrintOddEven, TextView tvPrintQuality,
      TextView tvPrintRange, TextView tvPrintRange1, TextView tvPrintScale, TextView tvPrinters) {
    // The base constructor keeps _root, which ViewDataBinding's getRoot later returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.directionRightIcon = directionRightIcon;
    this.ivPrinters = ivPrinters;
    this.ivRightIcon = ivRightIcon;
    this.ivRightIcon1 = ivRightIcon1;
    this.layoutColorMode = layoutColorMode;
    this.layoutOnebyoneMode = layoutOnebyoneMode;
    this.layoutPaperType = layoutPaperType;
    this.layoutPrintCopy = layoutPrintCopy;
    this.layoutPrintDensity = layoutPrintDensity;
    this.layoutPrintDirection = layoutPrintDirection;
    this.layoutPrintManualDuplex = layoutPrintManualDuplex;
    this.layoutPrintMargin = layoutPrintMargin;
    this.layoutPrintNup = layoutPrintNup;
    this.layoutPrintOddEven = layoutPrintOddEven;
    this.layoutPrintQuality = layoutPrintQuality;
    this.layoutPrintRange = layoutPrintRange;
    this.layoutPrintScale = layoutPrintScale;
    this.layoutPrinters = layoutPrinters;
    this.layoutReverseMode = layoutReverseMode;
    this.manualDuplexRightIcon = manualDuplexRightIcon;
    this.noReadyRedPoint = noReadyRedPoint;
    this.nupRightIcon = nupRightIcon;
    this.oddEvenRightIcon = oddEvenRightIcon;
    this.onebyoneModeRightIcon = onebyoneModeRightIcon;
    this.onebyoneModeTitle = onebyoneModeTitle;
    this.printDensityRightIcon = printDensityRightIcon;
    this.printMarginRightIcon = printMarginRightIcon;
    this.rangeRightIcon = rangeRightIcon;
    this.reverseModeRightIcon = reverseModeRightIcon;
    this.reverseModeTitle = reverseModeTitle;
    this.rightArrow = rightArrow;
    this.scaleRightIcon = scaleRightIcon;
    this.switchCommonSet = switchCommonSet;
    this.tvPaperCopy = tvPaperCopy;
    this.tvPaperType = tvPaperType;
    this.tvPrintDensity = tvPrintDensity;
    this.tvPrintDirection = tvPrintDirection;
    this.tvPrintManualDuplex = tvPrintManualDuplex;
    this.tvPrintMargin = tvPrintMargin;
    this.tvPrintNup = tvPrintNup;
    this.tvPrintOddEven = tvPrintOddEven;
    this.tvPrintQuality = tvPrintQuality;
    this.tvPrintRange = tvPrintRange;
    this.tvPrintRange1 = tvPrintRange1;
    this.tvPrintScale = tvPrintScale;
    this.tvPrinters = tvPrinters;
  }

  /**
   * Abstract: the implementing class decides how a new view model is stored in mVm and when bound
   * expressions refresh.
   */
  public abstract void setVm(@Nullable PrintPreviewViewModel vm);

  @Nullable
  public PrintPreviewViewModel getVm() {
    // Returns mVm as stored, without triggering any binding pass.
    return mVm;
  }

  @NonNull
  public static PrintPreviewIncludePrinterParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrintPreviewIncludePrinterParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, reached by way of the
    // component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PrintPreviewIncludePrinterParamsBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PrintPreviewIncludePrinterParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding and returns the binding typed by
    // the explicit type argument; the parent and attach flag pass straight through.
    return ViewDataBinding.<PrintPreviewIncludePrinterParamsBinding>inflateInternal(inflater, R.layout.print_preview_include_printer_params, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PrintPreviewIncludePrinterParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is returned detached.
    return ViewDataBinding.<PrintPreviewIncludePrinterParamsBinding>inflateInternal(inflater, R.layout.print_preview_include_printer_params, null, false, component);
  }

  @Deprecated
  public static PrintPreviewIncludePrinterParamsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind maps the view and layout id to a binding object, and the cast narrows
    // that ViewDataBinding result to this type.
    return (PrintPreviewIncludePrinterParamsBinding)bind(component, view, R.layout.print_preview_include_printer_params);
  }
}

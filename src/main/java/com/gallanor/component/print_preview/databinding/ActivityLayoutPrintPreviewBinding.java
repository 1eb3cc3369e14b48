/*
 * Holds typed references to the views of the print-preview activity layout and to its
 * PrintPreviewViewModel, and builds instances from that layout. Every static factory ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_layout_print_preview, which
 * produce the concrete subclass. The factory then casts the result to this type. Variants without
 * a component argument pass DataBindingUtil's default component.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.vm.PrintPreviewViewModel;
import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;

public abstract class ActivityLayoutPrintPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frPdfLayout;

  /**
   * Binding of the included printer-parameters layout; the subclass hands the view model on to it.
   */
  @NonNull
  public final IncludePrinterParamsBinding printerParams;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Bindings of shared button and toolbar layouts, which the subclass builds from their root
   * views.
   */
  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding bottomButtons;

  @NonNull
  public final CommonToolbarTransparentBinding toolbar;

  /**
   * Returned by getViewModel and written by the subclass's setViewModel, which also schedules a
   * rebind.
   */
  @Bindable
  protected PrintPreviewViewModel mViewModel;

  /**
   * Receives views the subclass has already found in the inflated hierarchy; _localFieldCount
   * tells the base class how many observed fields the subclass tracks.
   */
  protected ActivityLayoutPrintPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frPdfLayout, IncludePrinterParamsBinding printerParams,
      FrameLayout contentFrame, JiyinIncludeBottomBtnThreeBinding bottomButtons,
      CommonToolbarTransparentBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frPdfLayout = frPdfLayout;
    this.printerParams = printerParams;
    this.contentFrame = contentFrame;
    this.bottomButtons = bottomButtons;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the model and marks it dirty, so the next binding pass gives it to the
   * printer-parameters binding.
   */
  public abstract void setViewModel(@Nullable PrintPreviewViewModel viewModel);

  @Nullable
  public PrintPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static ActivityLayoutPrintPreviewBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the cast expects a view from this layout.
    return (ActivityLayoutPrintPreviewBinding)bind(component, view, R.layout.activity_layout_print_preview);
  }

  public static ActivityLayoutPrintPreviewBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLayoutPrintPreviewBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches only when attachToRoot is true.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLayoutPrintPreviewBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityLayoutPrintPreviewBinding)inflateInternal(inflater, R.layout.activity_layout_print_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLayoutPrintPreviewBinding inflateDetached(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return (ActivityLayoutPrintPreviewBinding)inflateInternal(inflater, R.layout.activity_layout_print_preview, null, false, component);
  }

  @NonNull
  public static ActivityLayoutPrintPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}

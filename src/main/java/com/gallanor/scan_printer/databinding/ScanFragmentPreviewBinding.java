/*
 * Defines the data binding for the scan preview layout. Its public fields hold a fragment
 * container, a three-button bottom bar, an included preview-item binding and a transparent toolbar
 * binding. It also carries a ScanDialogViewModel variable whose setter is left to the concrete
 * implementation. Every static inflate and bind helper reaches ViewDataBinding, using either the
 * default binding component or one passed in. The concrete object returned is chosen by the layout
 * id and root tag.
 */
package com.gallanor.scan_printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;
import com.gallanor.scan_printer.R;
import com.gallanor.scan_printer.vm.ScanDialogViewModel;

public abstract class ScanFragmentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding scanPreviewBtnLayout;

  @NonNull
  public final ScanIncludePreviewItemBinding scanPreviewImageLayout;

  @NonNull
  public final CommonToolbarTransparentBinding scanPreviewToolbar;

  /**
   * Read through getViewModel and written only by the subclass's setViewModel, which also
   * schedules a rebind.
   */
  @Bindable
  protected ScanDialogViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track for this layout.
   */
  protected ScanFragmentPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragment, JiyinIncludeBottomBtnThreeBinding scanPreviewBtnLayout,
      ScanIncludePreviewItemBinding scanPreviewImageLayout,
      CommonToolbarTransparentBinding scanPreviewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.scanPreviewBtnLayout = scanPreviewBtnLayout;
    this.scanPreviewImageLayout = scanPreviewImageLayout;
    this.scanPreviewToolbar = scanPreviewToolbar;
  }

  /**
   * Implementations must store the value in mViewModel and mark it dirty so the next binding pass
   * applies it.
   */
  public abstract void setViewModel(@Nullable ScanDialogViewModel viewModel);

  @Nullable
  public ScanDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ScanFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overloads delegate with the default component so callers need not supply
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScanFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates scan_fragment_preview and returns the binding built for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ScanFragmentPreviewBinding>inflateInternal(inflater, R.layout.scan_fragment_preview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ScanFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent, so the result is never attached.
    return ViewDataBinding.<ScanFragmentPreviewBinding>inflateInternal(inflater, R.layout.scan_fragment_preview, null, false, component);
  }

  public static ScanFragmentPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScanFragmentPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this type, which holds when the view's tag matches this
    // layout.
    return (ScanFragmentPreviewBinding)bind(component, view, R.layout.scan_fragment_preview);
  }
}

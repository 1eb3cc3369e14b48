/*
 * Declares the binding for the fragment_document_upload layout in the data binding style: it holds
 * eight view references and a bindable view-model slot, while the concrete subclass in this
 * package supplies the view lookup and setViewModel. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding's static bind, both
 * keyed by the fragment_document_upload layout id. The overloads without a component argument fill
 * it with DataBindingUtil's default component.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallanor.component.print_upload.vm.PrintUploadViewModel;
import com.gallanor.component.print_upoad.R;
import com.gallanor.comres.view.CircleProgressView;
import com.gallanor.comres.view.UploadProgressView;

public abstract class FragmentDocumentUploadBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutUploadJiyin;

  @NonNull
  public final CircleProgressView pvUpload;

  @NonNull
  public final TextView textviewSubmit;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final UploadProgressView updateDownloadingProgress;

  @NonNull
  public final ImageView uploadImage;

  @NonNull
  public final TextView uploadTxt;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  protected PrintUploadViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  protected FragmentDocumentUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutProgress, ConstraintLayout layoutUploadJiyin,
      CircleProgressView pvUpload, TextView textviewSubmit, TextView tvProgress,
      UploadProgressView updateDownloadingProgress, ImageView uploadImage, TextView uploadTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutProgress = layoutProgress;
    this.layoutUploadJiyin = layoutUploadJiyin;
    this.pvUpload = pvUpload;
    this.textviewSubmit = textviewSubmit;
    this.tvProgress = tvProgress;
    this.updateDownloadingProgress = updateDownloadingProgress;
    this.uploadImage = uploadImage;
    this.uploadTxt = uploadTxt;
  }

  public abstract void setViewModel(@Nullable PrintUploadViewModel viewModel);

  @Nullable
  public PrintUploadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // DataBindingUtil.getDefaultComponent returns whatever component was set globally, or null if
    // none was.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Unlike the view-binding classes here, attachToParent is passed straight to the library,
    // which inflates, optionally attaches and binds in one call.
    return ViewDataBinding.<FragmentDocumentUploadBinding>inflateInternal(inflater, R.layout.fragment_document_upload, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDocumentUploadBinding>inflateInternal(inflater, R.layout.fragment_document_upload, null, false, component);
  }

  public static FragmentDocumentUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDocumentUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind picks the concrete binding class registered for the layout id;
    // the cast narrows that result to this type.
    return (FragmentDocumentUploadBinding)bind(component, view, R.layout.fragment_document_upload);
  }
}

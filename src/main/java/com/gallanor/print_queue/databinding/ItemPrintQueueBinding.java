/*
 * Declares the data binding for the item_print_queue layout, exposing its icon, state container,
 * progress bar, state text and two job text views as final fields set once in the constructor.
 * Every inflate and bind overload passes the layout id to the ViewDataBinding helpers, using the
 * default binding component unless one is given. The concrete object they return is created by the
 * data binding library; ItemPrintQueueBindingImpl is the subclass that fills these fields.
 */
package com.gallanor.print_queue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallanor.print_queue.R;
import com.lihang.ShadowLayout;

public abstract class ItemPrintQueueBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ShadowLayout layoutState;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvJobSubtitle;

  protected ItemPrintQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, ShadowLayout layoutState, ProgressBar progress, TextView stateText,
      TextView tvJobName, TextView tvJobSubtitle) {
    // _localFieldCount is the number of observable fields the subclass tracks;
    // ItemPrintQueueBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutState = layoutState;
    this.progress = progress;
    this.stateText = stateText;
    this.tvJobName = tvJobName;
    this.tvJobSubtitle = tvJobSubtitle;
  }

  @NonNull
  public static ItemPrintQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemPrintQueueBinding>inflateInternal(inflater, R.layout.item_print_queue, null, false, component);
  }

  @NonNull
  public static ItemPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root, so root must then be non-null.
    return ViewDataBinding.<ItemPrintQueueBinding>inflateInternal(inflater, R.layout.item_print_queue, root, attachToRoot, component);
  }

  public static ItemPrintQueueBinding bind(@NonNull View view) {
    // Uses the default binding component, like the single-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintQueueBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrintQueueBinding)bind(component, view, R.layout.item_print_queue);
  }
}

/*
 * Declares the data-binding contract for the test B data layout: one bindable string held in
 * mName, whose setter a subclass must supply. Every static entry point goes through
 * ViewDataBinding with the activity_test_b_data layout ID. The shorter overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take a
 * component.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public abstract class ActivityTestBDataBinding extends ViewDataBinding {
  /**
   * Starts as null; getName reads it and the subclass's setName writes it.
   */
  @Bindable
  protected String mName;

  @NonNull
  public static ActivityTestBDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBDataBinding>inflateInternal(inflater, R.layout.activity_test_b_data, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTestBDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestBDataBinding>inflateInternal(inflater, R.layout.activity_test_b_data, null, false, component);
  }

  public static ActivityTestBDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind producing an instance for the activity_test_b_data layout ID passed
    // here.
    return (ActivityTestBDataBinding)bind(component, view, R.layout.activity_test_b_data);
  }

  /**
   * Protected so that only subclasses create instances. _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected ActivityTestBDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setName(@Nullable String name);
}

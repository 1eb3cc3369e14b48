/*
 * Abstract data binding for the black title bar layout: it holds the bar's views as final fields
 * along with the bound CameraViewModel. The Impl subclass maps the inflated views into the
 * constructor and implements setVm. getVm returns whatever was last set, which may be null.
 */
package com.gallanor.camera.scan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gallanor.camera.scan.vm.CameraViewModel;

/**
 * Holder for the views of camera_title_bar_black, the black title bar of the camera screen, and
 * the CameraViewModel it is bound to.
 */
public abstract class CameraTitleBarBlackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * Written by the subclass's setVm.
   */
  @Bindable
  protected CameraViewModel mVm;

  /**
   * The views come from the subclass's mapping of the inflated layout; _localFieldCount is the
   * number of observed fields.
   */
  protected CameraTitleBarBlackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFlash, ImageView ivHelp, ImageView ivSet, LinearLayout titleBar,
      FrameLayout titleBarReturn, TextView titleBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlash = ivFlash;
    this.ivHelp = ivHelp;
    this.ivSet = ivSet;
    this.titleBar = titleBar;
    this.titleBarReturn = titleBarReturn;
    this.titleBarTitle = titleBarTitle;
  }

  public abstract void setVm(@Nullable CameraViewModel vm);

  @Nullable
  public CameraViewModel getVm() {
    return mVm;
  }
}

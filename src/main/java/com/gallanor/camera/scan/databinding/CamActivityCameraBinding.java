/*
 * Declares the data-binding base for the camera screen layout: public view references, a nested
 * title bar binding, and a bindable CameraViewModel. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal, and every bind overload into ViewDataBinding.bind, each with
 * the cam_activity_camera layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). setVm is abstract, so the subclass that implements it
 * decides how a new view model reaches the views.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.vm.CameraViewModel;
import com.gallanor.camera.scan.widget.CameraMaskView;

public abstract class CamActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final CameraMaskView cameraView;

  @NonNull
  public final CameraTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final ConstraintLayout flSelectImage;

  @NonNull
  public final ConstraintLayout footLayout;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivDoc;

  @NonNull
  public final ImageView ivFun;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final RelativeLayout layoutCamera;

  @NonNull
  public final RadioButton rbMultiple;

  @NonNull
  public final RadioButton rbMultipleQuestion;

  @NonNull
  public final RadioButton rbSingle;

  @NonNull
  public final RadioButton rbSingleQuestion;

  @NonNull
  public final RadioGroup rgPage;

  @NonNull
  public final RadioGroup rgQuestion;

  @NonNull
  public final RecyclerView rvFun;

  @NonNull
  public final RecyclerView rvSubFun;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvFun;

  @NonNull
  public final TextView tvLockedTitle;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvTips;

  @Bindable
  protected CameraViewModel mVm;

  /**
   * The three underscored arguments go straight to ViewDataBinding; the remaining views are stored
   * in the order declared, so a caller must pass them in exactly this parameter order or fields of
   * the same type would be silently swapped.
   */
  protected CamActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraMaskView cameraView, CameraTitleBarBlackBinding commonTitleBar,
      ConstraintLayout flSelectImage, ConstraintLayout footLayout, ImageView ivAlbum, ImageView ivDoc,
      ImageView ivFun, ImageView ivReturn, ImageView ivSelectImage, ImageView ivTakePicture,
      RelativeLayout layoutCamera, RadioButton rbMultiple, RadioButton rbMultipleQuestion,
      RadioButton rbSingle, RadioButton rbSingleQuestion, RadioGroup rgPage, RadioGroup rgQuestion,
      RecyclerView rvFun, RecyclerView rvSubFun, TextView tvAlbum, TextView tvBadge, TextView tvDoc,
      TextView tvFun, TextView tvLockedTitle, TextView tvReturn, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.commonTitleBar = commonTitleBar;
    this.flSelectImage = flSelectImage;
    this.footLayout = footLayout;
    this.ivAlbum = ivAlbum;
    this.ivDoc = ivDoc;
    this.ivFun = ivFun;
    this.ivReturn = ivReturn;
    this.ivSelectImage = ivSelectImage;
    this.ivTakePicture = ivTakePicture;
    this.layoutCamera = layoutCamera;
    this.rbMultiple = rbMultiple;
    this.rbMultipleQuestion = rbMultipleQuestion;
    this.rbSingle = rbSingle;
    this.rbSingleQuestion = rbSingleQuestion;
    this.rgPage = rgPage;
    this.rgQuestion = rgQuestion;
    this.rvFun = rvFun;
    this.rvSubFun = rvSubFun;
    this.tvAlbum = tvAlbum;
    this.tvBadge = tvBadge;
    this.tvDoc = tvDoc;
    this.tvFun = tvFun;
    this.tvLockedTitle = tvLockedTitle;
    this.tvReturn = tvReturn;
    this.tvTips = tvTips;
  }

  /**
   * Implementations are expected to store vm in mVm so that getVm reflects it; null is allowed.
   */
  public abstract void setVm(@Nullable CameraViewModel vm);

  @Nullable
  public CameraViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static CamActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CamActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, supplying only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CamActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which layout to inflate; the result is typed by the explicit
    // generic argument.
    return ViewDataBinding.<CamActivityCameraBinding>inflateInternal(inflater, R.layout.cam_activity_camera, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CamActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<CamActivityCameraBinding>inflateInternal(inflater, R.layout.cam_activity_camera, null, false, component);
  }

  public static CamActivityCameraBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CamActivityCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library build the binding registered for cam_activity_camera,
    // which is what makes this downcast hold for views inflated from that layout.
    return (CamActivityCameraBinding)bind(component, view, R.layout.cam_activity_camera);
  }
}

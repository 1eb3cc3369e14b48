/*
 * Holds typed references to the views of the photo-preview activity layout and to its
 * PhotoPreviewViewModel, and builds instances from that layout. These views cover the preview list
 * and its page text, the image-count buttons, the settings panel with its paper-type and
 * color-mode rows, and two shared included layouts. Every static factory ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.activity_photo_preview, and the concrete
 * subclass fills in the fields and implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.vm.PhotoPreviewViewModel;
import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;
import com.lihang.ShadowLayout;

public abstract class ActivityPhotoPreviewBinding extends ViewDataBinding {
  /**
   * Views the activity uses directly, for example to attach click listeners or an adapter; this
   * class only holds them.
   */
  @NonNull
  public final ImageView editImageButton;

  @NonNull
  public final TextView imageCountText;

  @NonNull
  public final ImageView addCountButton;

  @NonNull
  public final ImageView removeCountButton;

  @NonNull
  public final LinearLayout colorModeLayout;

  @NonNull
  public final LinearLayout paperTypeLayout;

  @NonNull
  public final FrameLayout previewListLayout;

  /**
   * Bindings of shared bottom-button and toolbar layouts, which the subclass builds from their
   * root views rather than through data-binding includes.
   */
  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding bottomButtons;

  @NonNull
  public final ShadowLayout settingLayout;

  @NonNull
  public final JiyinToolbarBinding toolbar;

  @NonNull
  public final TextView pageText;

  @NonNull
  public final RecyclerView previewList;

  /**
   * Returned by getViewModel and written by the subclass's setViewModel, which marks the model
   * dirty and requests a rebind.
   */
  @Bindable
  protected PhotoPreviewViewModel mViewModel;

  /**
   * The subclass passes views it has already located in the inflated hierarchy; _localFieldCount
   * is the number of LiveData fields it observes.
   */
  protected ActivityPhotoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editImageButton, TextView imageCountText, ImageView addCountButton,
      ImageView removeCountButton, LinearLayout colorModeLayout, LinearLayout paperTypeLayout,
      FrameLayout previewListLayout, JiyinIncludeBottomBtnThreeBinding bottomButtons,
      ShadowLayout settingLayout, JiyinToolbarBinding toolbar, TextView pageText,
      RecyclerView previewList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editImageButton = editImageButton;
    this.imageCountText = imageCountText;
    this.addCountButton = addCountButton;
    this.removeCountButton = removeCountButton;
    this.colorModeLayout = colorModeLayout;
    this.paperTypeLayout = paperTypeLayout;
    this.previewListLayout = previewListLayout;
    this.bottomButtons = bottomButtons;
    this.settingLayout = settingLayout;
    this.toolbar = toolbar;
    this.pageText = pageText;
    this.previewList = previewList;
  }

  /**
   * The subclass binds two text views to LiveData taken from this model.
   */
  public abstract void setViewModel(@Nullable PhotoPreviewViewModel viewModel);

  @Nullable
  public PhotoPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static ActivityPhotoPreviewBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view; the cast expects a view from this layout.
    return (ActivityPhotoPreviewBinding)bind(component, view, R.layout.activity_photo_preview);
  }

  public static ActivityPhotoPreviewBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflateInParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches only when attachToRoot is true.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoPreviewBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityPhotoPreviewBinding)inflateInternal(inflater, R.layout.activity_photo_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoPreviewBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return (ActivityPhotoPreviewBinding)inflateInternal(inflater, R.layout.activity_photo_preview, null, false, component);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateDetached with DataBindingUtil's default component.
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}

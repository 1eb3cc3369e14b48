/*
 * Declares the data-binding type for the dy_book_bottom_advertisement_camp_layout layout, with
 * public final fields for its views that a subclass fills through the protected constructor. The
 * static inflate and bind overloads do no view lookup themselves. They pass this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the result comes back as this type.
 * Overloads without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public abstract class DyBookBottomAdvertisementCampLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView campInfoLabel;

  @NonNull
  public final ConstraintLayout campInfoLayout;

  @NonNull
  public final TextView campInfoTime;

  @NonNull
  public final TextView campInfoTitle;

  @NonNull
  public final ConstraintLayout campInfoTopLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * _localFieldCount tells the base class how many observable values this binding tracks. The
   * views arrive already found and are only stored here.
   */
  protected DyBookBottomAdvertisementCampLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView campInfoLabel, ConstraintLayout campInfoLayout,
      TextView campInfoTime, TextView campInfoTitle, ConstraintLayout campInfoTopLayout,
      ImageView icon, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campInfoLabel = campInfoLabel;
    this.campInfoLayout = campInfoLayout;
    this.campInfoTime = campInfoTime;
    this.campInfoTitle = campInfoTitle;
    this.campInfoTopLayout = campInfoTopLayout;
    this.icon = icon;
    this.rootView = rootView;
  }

  @NonNull
  public static DyBookBottomAdvertisementCampLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no root, no attach and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DyBookBottomAdvertisementCampLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DyBookBottomAdvertisementCampLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The type argument makes inflateInternal's result come back as this class; the library
    // creates the instance from the layout id passed with it.
    return ViewDataBinding.<DyBookBottomAdvertisementCampLayoutBinding>inflateInternal(inflater, R.layout.dy_book_bottom_advertisement_camp_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DyBookBottomAdvertisementCampLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DyBookBottomAdvertisementCampLayoutBinding>inflateInternal(inflater, R.layout.dy_book_bottom_advertisement_camp_layout, null, false, component);
  }

  public static DyBookBottomAdvertisementCampLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DyBookBottomAdvertisementCampLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from this layout, whose id is passed to the base bind.
    return (DyBookBottomAdvertisementCampLayoutBinding)bind(component, view, R.layout.dy_book_bottom_advertisement_camp_layout);
  }
}

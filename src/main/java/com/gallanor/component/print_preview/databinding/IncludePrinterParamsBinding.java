/*
 * Abstract data-binding holder for the printer-parameters layout: it keeps final references to
 * that layout's nine icons, ten LinearLayout rows, two ConstraintLayouts, two switches and twelve
 * text views, plus the PrintPreviewViewModel the layout is bound to. Every static factory goes
 * through ViewDataBinding, either inflating include_printer_params or binding an existing view.
 * Each uses the default binding component unless one is passed explicitly. Since the class is
 * abstract, the object a factory returns is a subclass that implements setViewModel, while
 * getViewModel here only reads mViewModel.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.vm.PrintPreviewViewModel;

/**
 * Each view field is assigned once in the constructor and never reassigned, so a reference taken
 * from the binding stays the same for its whole lifetime.
 */
public abstract class IncludePrinterParamsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final ConstraintLayout constraintOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final LinearLayout layoutSeven;

  @NonNull
  public final LinearLayout layoutEight;

  @NonNull
  public final LinearLayout layoutNine;

  @NonNull
  public final LinearLayout layoutTen;

  @NonNull
  public final ConstraintLayout constraintTwo;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final Switch switchOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final Switch switchTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconNine;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  /**
   * The constructor never sets this field, so it starts as null, and getViewModel returns null
   * until something assigns it.
   */
  @Bindable
  protected PrintPreviewViewModel mViewModel;

  /**
   * Views arrive in a fixed positional order and each is stored in the field of the same name.
   * Many arguments share a type (the ten LinearLayouts, twelve TextViews, two Switches), so a call
   * that swaps two of them still compiles and silently binds the wrong view.
   */
  protected IncludePrinterParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree, LinearLayout layoutOne,
      ConstraintLayout constraintOne, LinearLayout layoutTwo, LinearLayout layoutThree,
      LinearLayout layoutFour, LinearLayout layoutFive, LinearLayout layoutSix,
      LinearLayout layoutSeven, LinearLayout layoutEight, LinearLayout layoutNine,
      LinearLayout layoutTen, ConstraintLayout constraintTwo, ImageView iconFour,
      ImageView iconFive, Switch switchOne, TextView textOne, ImageView iconSix,
      ImageView iconSeven, Switch switchTwo, TextView textTwo, ImageView iconEight,
      ImageView iconNine, TextView textThree, TextView textFour, TextView textFive, TextView textSix,
      TextView textSeven, TextView textEight, TextView textNine, TextView textTen,
      TextView textEleven, TextView textTwelve) {
    // The superclass records the binding component and root and sizes its tracking of observed
    // fields from _localFieldCount; this runs before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.layoutOne = layoutOne;
    this.constraintOne = constraintOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.layoutEight = layoutEight;
    this.layoutNine = layoutNine;
    this.layoutTen = layoutTen;
    this.constraintTwo = constraintTwo;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.switchOne = switchOne;
    this.textOne = textOne;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.switchTwo = switchTwo;
    this.textTwo = textTwo;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
  }

  /**
   * Abstract, so how a model (or null) is stored and pushed into the views is left to the concrete
   * binding.
   */
  public abstract void setViewModel(@Nullable PrintPreviewViewModel viewModel);

  @Nullable
  public PrintPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludePrinterParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, which inflates with no
    // parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePrinterParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludePrinterParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates include_printer_params into root, attaching only when attachToRoot
    // is true, and returns the binding object created for that layout; the type argument only
    // fixes the return type.
    return ViewDataBinding.<IncludePrinterParamsBinding>inflateInternal(inflater, R.layout.include_printer_params, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludePrinterParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the caller must place the returned root view in a
    // hierarchy itself.
    return ViewDataBinding.<IncludePrinterParamsBinding>inflateInternal(inflater, R.layout.include_printer_params, null, false, component);
  }

  public static IncludePrinterParamsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePrinterParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind builds the binding for the view with this layout id; the
    // cast to this class depends on that id being include_printer_params, as it is here.
    return (IncludePrinterParamsBinding)bind(component, view, R.layout.include_printer_params);
  }
}

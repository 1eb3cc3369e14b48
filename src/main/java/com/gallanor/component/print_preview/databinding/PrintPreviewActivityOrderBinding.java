/*
 * Gives typed access to the views of the print_preview_activity_order layout. The root is a
 * LinearLayout with two order choices, each made of button text, a checkbox, an image and a text
 * view, plus a transparent toolbar include. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and pass the root to bind. bind finds each required
 * view by id in a fixed order, looking up the toolbar last. It returns the binding only if every
 * lookup succeeds, and otherwise throws a NullPointerException with the resource name of the first
 * missing id.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_preview.R;
import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * returned instance never holds null views.
 */
public final class PrintPreviewActivityOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderButton1;

  @NonNull
  public final TextView orderButton2;

  @NonNull
  public final CheckBox orderCheckbox1;

  @NonNull
  public final CheckBox orderCheckbox2;

  @NonNull
  public final ImageView orderImage1;

  @NonNull
  public final ImageView orderImage2;

  @NonNull
  public final TextView orderText1;

  @NonNull
  public final TextView orderText2;

  /**
   * Holds the toolbar include's own binding rather than a view; its inner views are reached
   * through this object.
   */
  @NonNull
  public final CommonToolbarTransparentBinding printOrderToolbar;

  private PrintPreviewActivityOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderButton1, @NonNull TextView orderButton2,
      @NonNull CheckBox orderCheckbox1, @NonNull CheckBox orderCheckbox2,
      @NonNull ImageView orderImage1, @NonNull ImageView orderImage2, @NonNull TextView orderText1,
      @NonNull TextView orderText2, @NonNull CommonToolbarTransparentBinding printOrderToolbar) {
    this.rootView = rootView;
    this.orderButton1 = orderButton1;
    this.orderButton2 = orderButton2;
    this.orderCheckbox1 = orderCheckbox1;
    this.orderCheckbox2 = orderCheckbox2;
    this.orderImage1 = orderImage1;
    this.orderImage2 = orderImage2;
    this.orderText1 = orderText1;
    this.orderText2 = orderText2;
    this.printOrderToolbar = printOrderToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root rather than the parent. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.print_preview_activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewActivityOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The success path returns inside the block, so reaching the code after it means a break
    // occurred, with id still set to the failing lookup.
    missingId: {
      id = R.id.order_button1;
      TextView orderButton1 = ViewBindings.findChildViewById(rootView, id);
      if (orderButton1 == null) {
        break missingId;
      }

      id = R.id.order_button2;
      TextView orderButton2 = ViewBindings.findChildViewById(rootView, id);
      if (orderButton2 == null) {
        break missingId;
      }

      id = R.id.order_checkbox1;
      CheckBox orderCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (orderCheckbox1 == null) {
        break missingId;
      }

      id = R.id.order_checkbox2;
      CheckBox orderCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (orderCheckbox2 == null) {
        break missingId;
      }

      id = R.id.order_image1;
      ImageView orderImage1 = ViewBindings.findChildViewById(rootView, id);
      if (orderImage1 == null) {
        break missingId;
      }

      id = R.id.order_image2;
      ImageView orderImage2 = ViewBindings.findChildViewById(rootView, id);
      if (orderImage2 == null) {
        break missingId;
      }

      id = R.id.order_text1;
      TextView orderText1 = ViewBindings.findChildViewById(rootView, id);
      if (orderText1 == null) {
        break missingId;
      }

      id = R.id.order_text2;
      TextView orderText2 = ViewBindings.findChildViewById(rootView, id);
      if (orderText2 == null) {
        break missingId;
      }

      // The toolbar is checked last, so it is reported only when all eight earlier views are
      // present.
      id = R.id.print_order_toolbar;
      View printOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (printOrderToolbar == null) {
        break missingId;
      }
      // The include's root is wrapped here, and only the wrapper is stored in the binding.
      CommonToolbarTransparentBinding binding_printOrderToolbar = CommonToolbarTransparentBinding.bind(printOrderToolbar);

      // The root cast assumes the layout's top element is a LinearLayout, which matches the type
      // getRoot returns.
      return new PrintPreviewActivityOrderBinding((LinearLayout) rootView, orderButton1,
          orderButton2, orderCheckbox1, orderCheckbox2, orderImage1, orderImage2, orderText1,
          orderText2, binding_printOrderToolbar);
    }
    // getResourceName turns the failing integer id into the name declared in the resources, so the
    // exception identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the print_preview_activity_nup layout. The root is a
 * LinearLayout holding a toolbar include, a switch, title and text views, and two choices, 2-in-1
 * and 4-in-1, each with button text, a checkbox and an image. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and hand the root to bind. bind looks up every
 * required view by id in a fixed order and builds the object only when all are found; otherwise it
 * throws a NullPointerException naming the first id that failed.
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
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Every field is final and assigned once, in the private constructor, which only bind calls.
 */
public final class PrintPreviewActivityNupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nupButton2In1;

  @NonNull
  public final TextView nupButton4In1;

  @NonNull
  public final CheckBox nupCheckbox2In1;

  @NonNull
  public final CheckBox nupCheckbox4In1;

  @NonNull
  public final ImageView nupImage2In1;

  @NonNull
  public final ImageView nupImage4In1;

  @NonNull
  public final TextView nupText;

  @NonNull
  public final TextView nupTitle;

  @NonNull
  public final LinearLayout nupTypes;

  /**
   * Holds the toolbar include's binding, not a view, so the toolbar's children are reached through
   * this object.
   */
  @NonNull
  public final CommonToolbarTransparentBinding printNupToolbar;

  @NonNull
  public final SwitchButton switchNup;

  private PrintPreviewActivityNupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nupButton2In1, @NonNull TextView nupButton4In1,
      @NonNull CheckBox nupCheckbox2In1, @NonNull CheckBox nupCheckbox4In1,
      @NonNull ImageView nupImage2In1, @NonNull ImageView nupImage4In1,
      @NonNull TextView nupText, @NonNull TextView nupTitle, @NonNull LinearLayout nupTypes,
      @NonNull CommonToolbarTransparentBinding printNupToolbar, @NonNull SwitchButton switchNup) {
    this.rootView = rootView;
    this.nupButton2In1 = nupButton2In1;
    this.nupButton4In1 = nupButton4In1;
    this.nupCheckbox2In1 = nupCheckbox2In1;
    this.nupCheckbox4In1 = nupCheckbox4In1;
    this.nupImage2In1 = nupImage2In1;
    this.nupImage4In1 = nupImage4In1;
    this.nupText = nupText;
    this.nupTitle = nupTitle;
    this.nupTypes = nupTypes;
    this.printNupToolbar = printNupToolbar;
    this.switchNup = switchNup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewActivityNupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no parent to build layout params from,
    // so the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewActivityNupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a parent supply layout params while the returned view is still the
    // layout's own root. When attachToParent is true, parent must be non-null, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.print_preview_activity_nup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewActivityNupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each successful step falls through to the next lookup, and the complete case returns inside
    // the block. The code after the block therefore runs only on a failure, with id still holding
    // the failing lookup.
    missingId: {
      id = R.id.nup_button_2_in_1;
      TextView nupButton2In1 = ViewBindings.findChildViewById(rootView, id);
      if (nupButton2In1 == null) {
        break missingId;
      }

      id = R.id.nup_button_4_in_1;
      TextView nupButton4In1 = ViewBindings.findChildViewById(rootView, id);
      if (nupButton4In1 == null) {
        break missingId;
      }

      id = R.id.nup_checkbox_2_in_1;
      CheckBox nupCheckbox2In1 = ViewBindings.findChildViewById(rootView, id);
      if (nupCheckbox2In1 == null) {
        break missingId;
      }

      id = R.id.nup_checkbox_4_in_1;
      CheckBox nupCheckbox4In1 = ViewBindings.findChildViewById(rootView, id);
      if (nupCheckbox4In1 == null) {
        break missingId;
      }

      id = R.id.nup_image_2_in_1;
      ImageView nupImage2In1 = ViewBindings.findChildViewById(rootView, id);
      if (nupImage2In1 == null) {
        break missingId;
      }

      id = R.id.nup_image_4_in_1;
      ImageView nupImage4In1 = ViewBindings.findChildViewById(rootView, id);
      if (nupImage4In1 == null) {
        break missingId;
      }

      id = R.id.nup_text;
      TextView nupText = ViewBindings.findChildViewById(rootView, id);
      if (nupText == null) {
        break missingId;
      }

      id = R.id.nup_title;
      TextView nupTitle = ViewBindings.findChildViewById(rootView, id);
      if (nupTitle == null) {
        break missingId;
      }

      id = R.id.nup_types;
      LinearLayout nupTypes = ViewBindings.findChildViewById(rootView, id);
      if (nupTypes == null) {
        break missingId;
      }

      id = R.id.print_nup_toolbar;
      // The include is found as a plain View by the id set on its include tag, then wrapped in its
      // own binding below.
      View printNupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (printNupToolbar == null) {
        break missingId;
      }
      CommonToolbarTransparentBinding binding_printNupToolbar = CommonToolbarTransparentBinding.bind(printNupToolbar);

      id = R.id.switch_nup;
      SwitchButton switchNup = ViewBindings.findChildViewById(rootView, id);
      if (switchNup == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout, which matches the return type
      // of getRoot.
      return new PrintPreviewActivityNupBinding((LinearLayout) rootView, nupButton2In1,
          nupButton4In1, nupCheckbox2In1, nupCheckbox4In1, nupImage2In1, nupImage4In1, nupText,
          nupTitle, nupTypes, binding_printNupToolbar, switchNup);
    }
    // getResourceName turns the integer id into its resource name, so the exception message names
    // the view as it is declared in XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

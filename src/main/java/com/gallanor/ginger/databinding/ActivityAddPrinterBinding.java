/*
 * Gives typed access to the two LinearLayout children of the add-printer layout, found once by id.
 * Both inflate overloads end in bind, which checks the children in a fixed order. It either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first id it could not find. The layout's root view is cast to LinearLayout and served by
 * getRoot.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityAddPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout addExistedPrinter;

  @NonNull
  public final LinearLayout addNewPrinter;

  /**
   * Private, so instances come only from bind after each view has been checked.
   */
  private ActivityAddPrinterBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout addExistedPrinter, @NonNull LinearLayout addNewPrinter) {
    this.root = root;
    this.addExistedPrinter = addExistedPrinter;
    this.addNewPrinter = addNewPrinter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it, while attaching by hand
    // keeps root as the inflated view rather than the parent that inflating with attach would
    // return.
    View root = inflater.inflate(R.layout.activity_add_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPrinterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each successful path returns inside this block, so the code after it runs only after a break
    // for a missing view.
    missingId: {
      id = R.id.ll_add_existed_printer;
      LinearLayout addExistedPrinter = ViewBindings.findChildViewById(rootView, id);
      if (addExistedPrinter == null) {
        break missingId;
      }

      id = R.id.ll_add_new_printer;
      LinearLayout addNewPrinter = ViewBindings.findChildViewById(rootView, id);
      if (addNewPrinter == null) {
        break missingId;
      }

      return new ActivityAddPrinterBinding((LinearLayout) rootView, addExistedPrinter,
          addNewPrinter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

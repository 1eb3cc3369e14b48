/*
 * Binds the empty-state layout, holding its root LinearLayout plus an add-printer icon and the
 * RelativeLayout around it. Callers either inflate the layout, optionally attaching it to a
 * parent, or hand an existing view to bind. Both paths end in the same lookup, which throws rather
 * than return a binding with a null view.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class LayoutMainEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addPrinterIcon;

  @NonNull
  public final RelativeLayout addPrinterLayout;

  private LayoutMainEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView addPrinterIcon,
      @NonNull RelativeLayout addPrinterLayout) {
    this.rootView = rootView;
    this.addPrinterIcon = addPrinterIcon;
    this.addPrinterLayout = addPrinterLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated layout's own root rather than the
    // parent, which is the view bind must receive and cast.
    View root = inflater.inflate(R.layout.layout_main_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainEmptyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and jumps to the exception below with id still set. For example, if
    // the icon is found but the layout is not, id is R.id.rv_add_printer when the message is
    // built.
    missingId: {
      id = R.id.iv_add_printer;
      ImageView addPrinterIcon = ViewBindings.findChildViewById(rootView, id);
      if (addPrinterIcon == null) {
        break missingId;
      }

      id = R.id.rv_add_printer;
      RelativeLayout addPrinterLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPrinterLayout == null) {
        break missingId;
      }

      return new LayoutMainEmptyBinding((LinearLayout) rootView, addPrinterIcon, addPrinterLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

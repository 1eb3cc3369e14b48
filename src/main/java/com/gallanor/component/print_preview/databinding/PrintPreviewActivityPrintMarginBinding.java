/*
 * Wraps the print-margin screen layout so callers reach its toolbar, two RadioButtons and
 * RadioGroup through typed fields instead of repeated id lookups. inflate builds the view tree
 * from R.layout.print_preview_activity_print_margin and passes the root to bind. bind finds each
 * child by id, wraps the toolbar view in its own nested binding and returns one object holding
 * them all. It stops at the first child it cannot find and throws, so a binding it returns has
 * every field set.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_preview.R;
import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;

public final class PrintPreviewActivityPrintMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding that bind builds over the view with id print_margin_toolbar, not that
   * view itself.
   */
  @NonNull
  public final CommonToolbarTransparentBinding printMarginToolbar;

  @NonNull
  public final RadioButton rbWithMargin;

  @NonNull
  public final RadioButton rbWithoutMargin;

  @NonNull
  public final RadioGroup rgMargin;

  private PrintPreviewActivityPrintMarginBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolbarTransparentBinding printMarginToolbar,
      @NonNull RadioButton rbWithMargin, @NonNull RadioButton rbWithoutMargin,
      @NonNull RadioGroup rgMargin) {
    this.rootView = rootView;
    this.printMarginToolbar = printMarginToolbar;
    this.rbWithMargin = rbWithMargin;
    this.rbWithoutMargin = rbWithoutMargin;
    this.rgMargin = rgMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewActivityPrintMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewActivityPrintMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for the root's layout
    // params without attaching it; the next step does the attaching.
    View root = inflater.inflate(R.layout.print_preview_activity_print_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewActivityPrintMarginBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are missing the exception names only
      // the first. For example, if print_margin_toolbar and rg_margin are both absent, only
      // print_margin_toolbar is reported.
      id = R.id.print_margin_toolbar;
      View printMarginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (printMarginToolbar == null) {
        break missingId;
      }
      CommonToolbarTransparentBinding binding_printMarginToolbar = CommonToolbarTransparentBinding.bind(printMarginToolbar);

      id = R.id.rb_with_margin;
      RadioButton rbWithMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbWithMargin == null) {
        break missingId;
      }

      id = R.id.rb_without_margin;
      RadioButton rbWithoutMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbWithoutMargin == null) {
        break missingId;
      }

      id = R.id.rg_margin;
      RadioGroup rgMargin = ViewBindings.findChildViewById(rootView, id);
      if (rgMargin == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new PrintPreviewActivityPrintMarginBinding((LinearLayout) rootView,
          binding_printMarginToolbar, rbWithMargin, rbWithoutMargin, rgMargin);
    }
    // getResourceName gives the full package:id/entry name, for example ending in
    // id/rb_with_margin, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

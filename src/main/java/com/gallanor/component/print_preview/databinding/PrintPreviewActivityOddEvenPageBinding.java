/*
 * Gives typed access to the views of the print_preview_activity_odd_even_page layout. The root is
 * a ConstraintLayout with a white title bar include, three guidelines, a RadioGroup with all, even
 * and odd buttons, and a tips text. inflate always inflates detached, optionally adds the root to
 * a parent, and then calls bind. bind resolves each view by id, starting with the title bar, and
 * throws a NullPointerException naming the first missing id instead of returning a partly filled
 * object.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_preview.R;

public final class PrintPreviewActivityOddEvenPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included title bar, so its inner views are reached through this object rather
   * than as views of this layout.
   */
  @NonNull
  public final PrintPreviewTitleBarWhiteBinding commonTitleBar;

  /**
   * The three guidelines are required like every other field, so bind fails if the layout drops
   * any one of them.
   */
  @NonNull
  public final Guideline glAll;

  @NonNull
  public final Guideline glEven;

  @NonNull
  public final Guideline glOdd;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbEven;

  @NonNull
  public final RadioButton rbOdd;

  @NonNull
  public final TextView tvTips;

  private PrintPreviewActivityOddEvenPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrintPreviewTitleBarWhiteBinding commonTitleBar, @NonNull Guideline glAll,
      @NonNull Guideline glEven, @NonNull Guideline glOdd, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbEven, @NonNull RadioButton rbOdd,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.glAll = glAll;
    this.glEven = glEven;
    this.glOdd = glOdd;
    this.radioGroup = radioGroup;
    this.rbAll = rbAll;
    this.rbEven = rbEven;
    this.rbOdd = rbOdd;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewActivityOddEvenPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params for the root are left to whoever adds the view
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewActivityOddEvenPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.print_preview_activity_odd_even_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewActivityOddEvenPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The title bar is checked first, so a layout missing both it and a radio button reports the
    // title bar.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The include's root view is wrapped at once; only the wrapper is kept for the constructor.
      PrintPreviewTitleBarWhiteBinding binding_commonTitleBar = PrintPreviewTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.gl_all;
      Guideline glAll = ViewBindings.findChildViewById(rootView, id);
      if (glAll == null) {
        break missingId;
      }

      id = R.id.gl_even;
      Guideline glEven = ViewBindings.findChildViewById(rootView, id);
      if (glEven == null) {
        break missingId;
      }

      id = R.id.gl_odd;
      Guideline glOdd = ViewBindings.findChildViewById(rootView, id);
      if (glOdd == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_even;
      RadioButton rbEven = ViewBindings.findChildViewById(rootView, id);
      if (rbEven == null) {
        break missingId;
      }

      id = R.id.rb_odd;
      RadioButton rbOdd = ViewBindings.findChildViewById(rootView, id);
      if (rbOdd == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast assumes the layout's top element
      // is a ConstraintLayout, matching getRoot.
      return new PrintPreviewActivityOddEvenPageBinding((ConstraintLayout) rootView,
          binding_commonTitleBar, glAll, glEven, glOdd, radioGroup, rbAll, rbEven, rbOdd, tvTips);
    }
    // Runs only after a break, and converts the failing integer id into its declared resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

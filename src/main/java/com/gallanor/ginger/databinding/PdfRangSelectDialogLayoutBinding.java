/*
 * Inflates pdf_rang_select_dialog_layout and binds six views from its LinearLayout root: a title,
 * three more TextViews named centerLeft, centerRight and confirm, and two ScrollChoice pickers,
 * startPos and endPos. Both inflate methods end in bind, which searches the IDs in a fixed order
 * and throws on the first one absent, so a built binding never holds a null view.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;
import com.gallanor.circledialog.widget.ScrollChoice;

public final class PdfRangSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView centerLeft;

  @NonNull
  public final TextView centerRight;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ScrollChoice endPos;

  @NonNull
  public final ScrollChoice startPos;

  @NonNull
  public final TextView title;

  /**
   * The constructor takes endPos before startPos, and bind passes them in that same order.
   * Changing one parameter list without the other would put each picker into the wrong field,
   * since both have the same type.
   */
  private PdfRangSelectDialogLayoutBinding(@NonNull LinearLayout root,
      @NonNull TextView centerLeft, @NonNull TextView centerRight, @NonNull TextView confirm,
      @NonNull ScrollChoice endPos, @NonNull ScrollChoice startPos, @NonNull TextView title) {
    this.root = root;
    this.centerLeft = centerLeft;
    this.centerRight = centerRight;
    this.confirm = confirm;
    this.endPos = endPos;
    this.startPos = startPos;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PdfRangSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfRangSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters only; attaching happens below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pdf_rang_select_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfRangSelectDialogLayoutBinding bind(@NonNull View rootView) {
    // id is updated before every search so the error path can name the first missing view. For
    // example, if only startPos is absent, id is R.id.startPos when the block is left.
    int id;
    missingId: {
      id = R.id.center_left;
      TextView centerLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerLeft == null) {
        break missingId;
      }

      id = R.id.center_right;
      TextView centerRight = ViewBindings.findChildViewById(rootView, id);
      if (centerRight == null) {
        break missingId;
      }

      // R.id.confirm and R.id.title are also looked up by
      // PdfNumberSelectDialogLayoutBinding. Each search is confined to its own rootView, so
      // sharing an ID does not mix up the two dialogs.
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.endPos;
      ScrollChoice endPos = ViewBindings.findChildViewById(rootView, id);
      if (endPos == null) {
        break missingId;
      }

      id = R.id.startPos;
      ScrollChoice startPos = ViewBindings.findChildViewById(rootView, id);
      if (startPos == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PdfRangSelectDialogLayoutBinding((LinearLayout) rootView, centerLeft, centerRight,
          confirm, endPos, startPos, title);
    }
    // The name is resolved through the resources of rootView, the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

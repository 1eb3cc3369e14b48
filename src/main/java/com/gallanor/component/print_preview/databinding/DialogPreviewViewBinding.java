/*
 * Binds the dialog_preview_view layout, a LinearLayout root holding three buttons, and exposes
 * each button as a field. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up every button by id and builds the binding only when all three are found; otherwise
 * it throws, naming the missing id.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_preview.R;

public final class DialogPreviewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancelScan;

  @NonNull
  public final Button btConfirmScan;

  @NonNull
  public final Button btReplaceScan;

  private DialogPreviewViewBinding(@NonNull LinearLayout rootView, @NonNull Button btCancelScan,
      @NonNull Button btConfirmScan, @NonNull Button btReplaceScan) {
    this.rootView = rootView;
    this.btCancelScan = btCancelScan;
    this.btConfirmScan = btConfirmScan;
    this.btReplaceScan = btReplaceScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent, and
    // attaching is then done by hand. Passing attachToParent true with a null parent therefore
    // throws.
    View root = inflater.inflate(R.layout.dialog_preview_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bt_cancel_scan;
      Button btCancelScan = ViewBindings.findChildViewById(rootView, id);
      if (btCancelScan == null) {
        break missingId;
      }

      id = R.id.bt_confirm_scan;
      Button btConfirmScan = ViewBindings.findChildViewById(rootView, id);
      if (btConfirmScan == null) {
        break missingId;
      }

      id = R.id.bt_replace_scan;
      Button btReplaceScan = ViewBindings.findChildViewById(rootView, id);
      if (btReplaceScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogPreviewViewBinding((LinearLayout) rootView, btCancelScan, btConfirmScan,
          btReplaceScan);
    }
    // Reached only by break, with id holding the first view not found. For example, if the cancel
    // button exists but the confirm button does not, bt_confirm_scan is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the bottom_loading_dialog layout: its ConstraintLayout
 * root and the ImageView with ID dialog_icon. Both inflate overloads end in bind, which does the
 * one lookup and either returns a binding or throws an exception naming the missing ID.
 */
package com.gallanor.comres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.R;

public final class BottomLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogIcon;

  private BottomLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogIcon) {
    this.rootView = rootView;
    this.dialogIcon = dialogIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, so bind receives the ConstraintLayout itself. A non-null parent still supplies the
    // layout params, but parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block falls through to the throw, with id still holding the ID
    // whose lookup came back null.
    missingId: {
      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      return new BottomLoadingDialogBinding((ConstraintLayout) rootView, dialogIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

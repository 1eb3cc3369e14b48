/*
 * Gives typed access to the views of layout_load_dialog. inflate always inflates without
 * attaching, adds the view to the parent itself when asked, and then hands the root to bind. bind
 * looks up each required child by ID and throws as soon as one is absent, so a binding never holds
 * a null view. The root RelativeLayout is both rootView and dialogLoadLayout.
 */
package com.gallanor.common_config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common_config.R;

@SuppressWarnings("unused")
public final class LayoutLoadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final AppCompatImageView dialogIcon;

  /**
   * The same object as the root, since bind casts rootView for both.
   */
  @NonNull
  public final RelativeLayout dialogLoadLayout;

  @NonNull
  public final TextView dialogMessage;

  private LayoutLoadDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogButton, @NonNull AppCompatImageView dialogIcon,
      @NonNull RelativeLayout dialogLoadLayout, @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogIcon = dialogIcon;
    this.dialogLoadLayout = dialogLoadLayout;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout's own root and not the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.layout_load_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup leaves its ID in id and breaks out, so the code after the block reports
    // exactly the first missing view.
    missingId: {
      id = R.id.dialog_button;
      TextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      AppCompatImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      // The root has no ID lookup, but the cast throws ClassCastException unless it is a
      // RelativeLayout.
      RelativeLayout dialogLoadLayout = (RelativeLayout) rootView;

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      return new LayoutLoadDialogBinding((RelativeLayout) rootView, dialogButton, dialogIcon,
          dialogLoadLayout, dialogMessage);
    }
    // Turns the failing ID into a name of the form package:id/dialog_message for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

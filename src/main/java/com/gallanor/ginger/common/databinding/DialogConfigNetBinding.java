/*
 * Gives typed access to the three TextViews of the dialog_config_net layout and to its
 * LinearLayout root. inflate builds the tree from that layout and passes it to bind. bind looks up
 * tv_dialog_bold, tv_dialog_help and tv_dialog_text in that order and throws on the first that is
 * absent.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class DialogConfigNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogBold;

  @NonNull
  public final TextView tvDialogHelp;

  @NonNull
  public final TextView tvDialogText;

  /**
   * Called only by bind, once all three TextViews have been found.
   */
  private DialogConfigNetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialogBold,
      @NonNull TextView tvDialogHelp, @NonNull TextView tvDialogText) {
    this.rootView = rootView;
    this.tvDialogBold = tvDialogBold;
    this.tvDialogHelp = tvDialogHelp;
    this.tvDialogText = tvDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigNetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below.
    View root = inflater.inflate(R.layout.dialog_config_net, parent, false);
    // Needs a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigNetBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id goes into the exception.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the failing id. If tv_dialog_help is
      // missing, the message names it even though tv_dialog_bold was found.
      id = R.id.tv_dialog_bold;
      TextView tvDialogBold = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogBold == null) {
        break missingId;
      }

      id = R.id.tv_dialog_help;
      TextView tvDialogHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHelp == null) {
        break missingId;
      }

      id = R.id.tv_dialog_text;
      TextView tvDialogText = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a tree whose root is not a
      // LinearLayout.
      return new DialogConfigNetBinding((LinearLayout) rootView, tvDialogBold, tvDialogHelp,
          tvDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the network-configuration dialog layout, a LinearLayout root with three required text
 * views. inflate builds the tree and hands the root to bind. bind verifies each id in a fixed
 * order, throws on the first one that is absent, and only then constructs the binding.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.hcd.R;

public final class HcdDialogConfigNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogBold;

  @NonNull
  public final TextView tvDialogHelp;

  @NonNull
  public final TextView tvDialogText;

  /**
   * Private, so every instance comes from bind with all three text views already checked for null.
   */
  private HcdDialogConfigNetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogBold, @NonNull TextView tvDialogHelp,
      @NonNull TextView tvDialogText) {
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
  public static HcdDialogConfigNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdDialogConfigNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.hcd_dialog_config_net, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdDialogConfigNetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Order is tv_dialog_bold, tv_dialog_help, tv_dialog_text; if the last two are both absent,
    // the message names tv_dialog_help.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new HcdDialogConfigNetBinding((LinearLayout) rootView, tvDialogBold, tvDialogHelp,
          tvDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

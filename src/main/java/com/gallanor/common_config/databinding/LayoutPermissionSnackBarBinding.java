/*
 * Gives typed access to the title and message TextViews of layout_permission_snack_bar. inflate
 * always inflates detached and then adds the view to the parent when asked. bind checks both
 * children by ID, throws NullPointerException naming the first one missing, and casts the root to
 * FrameLayout.
 */
package com.gallanor.common_config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common_config.R;

@SuppressWarnings("unused")
public final class LayoutPermissionSnackBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSnackMessage;

  @NonNull
  public final TextView tvSnackTitle;

  private LayoutPermissionSnackBarBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvSnackMessage, @NonNull TextView tvSnackTitle) {
    this.rootView = rootView;
    this.tvSnackMessage = tvSnackMessage;
    this.tvSnackTitle = tvSnackTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionSnackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the layout's own root comes back and can be passed to bind.
    View root = inflater.inflate(R.layout.layout_permission_snack_bar, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionSnackBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The message is looked up before the title, so if both are missing only tv_snack_message is
    // reported.
    missingId: {
      id = R.id.tv_snack_message;
      TextView tvSnackMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackMessage == null) {
        break missingId;
      }

      id = R.id.tv_snack_title;
      TextView tvSnackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSnackTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutPermissionSnackBarBinding((FrameLayout) rootView, tvSnackMessage,
          tvSnackTitle);
    }
    // Example message: Missing required view with ID: package:id/tv_snack_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

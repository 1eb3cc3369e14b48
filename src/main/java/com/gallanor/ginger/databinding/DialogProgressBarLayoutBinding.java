/*
 * Binds the dialog_progress_bar_layout layout, rooted in a RelativeLayout, to a ProgressBar and
 * two TextViews. Inflate creates the tree, and bind finds each child by id and passes them to the
 * private constructor. The progressBar field is found under the id progressbar, written in lower
 * case.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class DialogProgressBarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so every instance holds three views that bind has already found.
   */
  private DialogProgressBarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvMessage,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvMessage = tvMessage;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent container is used, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters. Adding it to the parent happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_progress_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBarLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // A missing progress bar is reported as package:id/progressbar, the id name rather than the
      // field name.
      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogProgressBarLayoutBinding((RelativeLayout) rootView, progressBar, tvMessage,
          tvProgress);
    }
    // id is left at the lookup that returned null, since the block returns on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the queue status panel: a RelativeLayout root holding an arrow icon, a PrintQueueAnimation
 * view and two text labels for status and description. It can be inflated on its own or bound to
 * an existing view. MainActivityJobQueueBinding.bind calls bind here with the view it finds for
 * its status panel, so both paths share the same four checks and the same missing-view error.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;
import com.mi.print.widget.PrintQueueAnimation;

public final class LayoutQueueStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Custom animation view, held with its own type so callers can use its methods without a cast.
   */
  @NonNull
  public final PrintQueueAnimation printingAnimation;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView statusText;

  private LayoutQueueStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull PrintQueueAnimation printingAnimation, @NonNull TextView descriptionText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.printingAnimation = printingAnimation;
    this.descriptionText = descriptionText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQueueStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQueueStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the panel's root itself rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.layout_queue_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQueueStatusBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_printing;
      // findChildViewById is generic, so the result is cast to PrintQueueAnimation at this
      // assignment. A view of another type under this id throws ClassCastException rather than the
      // missing-view error.
      PrintQueueAnimation printingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (printingAnimation == null) {
        break missingId;
      }

      id = R.id.tv_prop_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_prop_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root cast requires the panel's
      // top element to be a RelativeLayout.
      return new LayoutQueueStatusBinding((RelativeLayout) rootView, arrowIcon, printingAnimation,
          descriptionText, statusText);
    }
    // Runs only after a break, so id is the last id assigned, the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

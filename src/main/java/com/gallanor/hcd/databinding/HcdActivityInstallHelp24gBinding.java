/*
 * Wraps the 2.4 GHz install-help layout, whose only bound child is one text view. Inflation
 * creates the root and passes it to bind, which requires that child and a LinearLayout root before
 * calling the private constructor.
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

public final class HcdActivityInstallHelp24gBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpMiRouter;

  private HcdActivityInstallHelp24gBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpMiRouter) {
    this.rootView = rootView;
    this.tvHelpMiRouter = tvHelpMiRouter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityInstallHelp24gBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityInstallHelp24gBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView call that follows.
    View root = inflater.inflate(R.layout.hcd_activity_install_help_2_4g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityInstallHelp24gBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // With one lookup, a missing tv_help_mi_router is the only case that reaches the exception,
    // and the message names that id.
    missingId: {
      id = R.id.tv_help_mi_router;
      TextView tvHelpMiRouter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpMiRouter == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new HcdActivityInstallHelp24gBinding((LinearLayout) rootView, tvHelpMiRouter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

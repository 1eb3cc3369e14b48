/*
 * Binds the mi_layout_ota_progressbar layout, a FrameLayout root holding a ProgressBar and an
 * OtaProgressTextView. inflate creates the tree and passes its root to bind. bind finds the two
 * children by id, progress bar first, and constructs the binding only when both exist. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mires.R;
import com.gallanor.mires.widget.OtaProgressTextView;

public final class MiLayoutOtaProgressbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbOtaProgress;

  /**
   * Typed as the module's own OtaProgressTextView, so the view at tv_progress must be that class.
   * A plain TextView there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final OtaProgressTextView tvProgress;

  private MiLayoutOtaProgressbarBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbOtaProgress, @NonNull OtaProgressTextView tvProgress) {
    this.rootView = rootView;
    this.pbOtaProgress = pbOtaProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiLayoutOtaProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiLayoutOtaProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the FrameLayout root instead of parent.
    // Attaching, when requested, happens on the next lines, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.mi_layout_ota_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiLayoutOtaProgressbarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If pb_ota_progress is missing, the break happens before tv_progress is searched, so only the
    // first absent view is reported even when both are gone.
    missingId: {
      id = R.id.pb_ota_progress;
      ProgressBar pbOtaProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbOtaProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      OtaProgressTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only with both children non-null. The root cast requires the layout's top element
      // to be a FrameLayout.
      return new MiLayoutOtaProgressbarBinding((FrameLayout) rootView, pbOtaProgress, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

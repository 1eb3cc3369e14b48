/*
 * Binds the fragment_scan_settings layout, rooted at a FrameLayout, to seven typed fields. inflate
 * builds the view tree from the layout and forwards it to bind. bind can also be called on a view
 * inflated elsewhere, as long as it contains the same IDs. Lookups run in declaration order and
 * stop at the first absent view, which becomes a NullPointerException instead of a partly filled
 * binding.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class FragmentScanSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView progressMessageView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView retryMessageView;

  @NonNull
  public final ListView scanSettingsView;

  /**
   * Found by ID under the root and distinct from it, even though both are FrameLayouts; getRoot
   * returns the outer one.
   */
  @NonNull
  public final FrameLayout validationProgressView;

  /**
   * Private, so bind is the one path to an instance; every reference passed in has already been
   * checked for null there.
   */
  private FragmentScanSettingsBinding(@NonNull FrameLayout rootView, @NonNull Button doneButton,
      @NonNull TextView progressMessageView, @NonNull Button retryButton,
      @NonNull LinearLayout retryContainer, @NonNull TextView retryMessageView,
      @NonNull ListView scanSettingsView, @NonNull FrameLayout validationProgressView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.progressMessageView = progressMessageView;
    this.retryButton = retryButton;
    this.retryContainer = retryContainer;
    this.retryMessageView = retryMessageView;
    this.scanSettingsView = scanSettingsView;
    this.validationProgressView = validationProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot derive layout params for the root, so its layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller wants attachment, so the inflater
    // returns the layout's own root and bind runs on it rather than on parent.
    View root = inflater.inflate(R.layout.fragment_scan_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Suppose done_button, progress_message_view and retry_button are found but retry_container is
    // not. The break then leaves id at R.id.retry_container, and the remaining three lookups are
    // skipped.
    missingId: {
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.progress_message_view;
      TextView progressMessageView = ViewBindings.findChildViewById(rootView, id);
      if (progressMessageView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_container;
      LinearLayout retryContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryContainer == null) {
        break missingId;
      }

      id = R.id.retry_message_view;
      TextView retryMessageView = ViewBindings.findChildViewById(rootView, id);
      if (retryMessageView == null) {
        break missingId;
      }

      id = R.id.scan_settings_view;
      ListView scanSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (scanSettingsView == null) {
        break missingId;
      }

      id = R.id.validation_progress_view;
      FrameLayout validationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (validationProgressView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentScanSettingsBinding((FrameLayout) rootView, doneButton,
          progressMessageView, retryButton, retryContainer, retryMessageView, scanSettingsView,
          validationProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

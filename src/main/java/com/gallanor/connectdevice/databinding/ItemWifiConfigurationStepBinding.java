/*
 * Holds the views of one Wi-Fi configuration step item: a back image, a step indicator image and a
 * step-name label under a ConstraintLayout root. Both inflate overloads end in bind, so every
 * instance has passed the same lookup of all three ids. bind checks the ids in order (back,
 * indicator, name) and throws on the first one that is missing.
 */
package com.gallanor.connectdevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.connectdevice.R;

/**
 * The fields are final and set only in the private constructor, so a binding always refers to the
 * view tree it was built from.
 */
public final class ItemWifiConfigurationStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStepBack;

  @NonNull
  public final ImageView ivStepIndicator;

  @NonNull
  public final TextView tvStepName;

  private ItemWifiConfigurationStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStepBack, @NonNull ImageView ivStepIndicator,
      @NonNull TextView tvStepName) {
    this.rootView = rootView;
    this.ivStepBack = ivStepBack;
    this.ivStepIndicator = ivStepIndicator;
    this.tvStepName = tvStepName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiConfigurationStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiConfigurationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; when attachToParent is true it is added afterwards
    // with addView, so passing true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_wifi_configuration_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiConfigurationStepBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If only the indicator is missing, id equals R.id.iv_step_indicator when the block is left,
    // and getResourceName turns it into the full resource name for the message.
    missingId: {
      id = R.id.iv_step_back;
      ImageView ivStepBack = ViewBindings.findChildViewById(rootView, id);
      if (ivStepBack == null) {
        break missingId;
      }

      id = R.id.iv_step_indicator;
      ImageView ivStepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivStepIndicator == null) {
        break missingId;
      }

      id = R.id.tv_step_name;
      TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
      if (tvStepName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type raises ClassCastException
      // here.
      return new ItemWifiConfigurationStepBinding((ConstraintLayout) rootView, ivStepBack,
          ivStepIndicator, tvStepName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

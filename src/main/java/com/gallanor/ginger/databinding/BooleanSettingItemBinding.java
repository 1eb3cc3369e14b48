/*
 * Binds the boolean_setting_item layout, a LinearLayout holding a name TextView and a Switch.
 * Inflate creates the tree, and bind finds both children by id before building the instance. No
 * instance is ever built with a missing child, because bind throws first.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class BooleanSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView settingNameView;

  @NonNull
  public final Switch settingSwitchView;

  /**
   * Called only by bind once both views have been found.
   */
  private BooleanSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView settingNameView, @NonNull Switch settingSwitchView) {
    this.rootView = rootView;
    this.settingNameView = settingNameView;
    this.settingSwitchView = settingSwitchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooleanSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooleanSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent if given; attaching is handled separately below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.boolean_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooleanSettingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.setting_name_view;
      TextView settingNameView = ViewBindings.findChildViewById(rootView, id);
      if (settingNameView == null) {
        break missingId;
      }

      // Runs only when setting_name_view was found, so a missing switch is reported by its own id.
      id = R.id.setting_switch_view;
      Switch settingSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or ClassCastException is thrown.
      return new BooleanSettingItemBinding((LinearLayout) rootView, settingNameView,
          settingSwitchView);
    }
    // id holds whichever lookup failed last, turned into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the choice_setting_item layout, rooted in a RelativeLayout, to an ImageView and two
 * TextViews. Inflate produces the tree and bind looks up the three children by id in turn. The
 * name and value views use the same ids as the boolean item's name view; the ids repeat, but each
 * binding searches only its own root.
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

public final class ChoiceSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final TextView settingNameView;

  @NonNull
  public final TextView settingValueView;

  /**
   * Private, so only bind creates instances, after all three lookups have succeeded.
   */
  private ChoiceSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull TextView settingNameView,
      @NonNull TextView settingValueView) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.settingNameView = settingNameView;
    this.settingValueView = settingValueView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoiceSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the next step adds the root when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.choice_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceSettingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked before the text views, so a layout missing both the arrow and setting_name_view
      // reports iv_arrow_right.
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.setting_name_view;
      TextView settingNameView = ViewBindings.findChildViewById(rootView, id);
      if (settingNameView == null) {
        break missingId;
      }

      id = R.id.setting_value_view;
      TextView settingValueView = ViewBindings.findChildViewById(rootView, id);
      if (settingValueView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new ChoiceSettingItemBinding((RelativeLayout) rootView, ivArrowRight, settingNameView,
          settingValueView);
    }
    // Only a failed lookup reaches here, and id is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates scan_area_setting_item, a RelativeLayout row, and binds its arrow icon and two
 * TextViews, one holding a setting name and one its value. inflate passes the new view to bind,
 * which looks up iv_arrow_right, setting_name_view and setting_value_view in that order and throws
 * on the first absent one.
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

public final class ScanAreaSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The field name differs from its ID, iv_arrow_right. The lookup uses the ID, so renaming the
   * field does not change which view is found.
   */
  @NonNull
  public final ImageView arrowRightIcon;

  @NonNull
  public final TextView settingNameView;

  @NonNull
  public final TextView settingValueView;

  private ScanAreaSettingItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView arrowRightIcon, @NonNull TextView settingNameView,
      @NonNull TextView settingValueView) {
    this.root = root;
    this.arrowRightIcon = arrowRightIcon;
    this.settingNameView = settingNameView;
    this.settingValueView = settingValueView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScanAreaSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanAreaSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, while a non-null parent still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.scan_area_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanAreaSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView arrowRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIcon == null) {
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

      // The RelativeLayout cast happens after the three lookups, so a wrong root type fails with a
      // ClassCastException rather than the missing-ID error.
      return new ScanAreaSettingItemBinding((RelativeLayout) rootView, arrowRightIcon,
          settingNameView, settingValueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.deviceshare.R;

import java.util.Objects;

/**
 * A view binding class for the layout {@code adapter_share_device_list_item.xml}.
 */
public final class AdapterShareDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterShareDeviceListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Inflates a new instance of this view binding class and attaches it to the given parent. If
   * {@code attachToParent} is true, the new view hierarchy is connected to the parent layout.
   */
  @NonNull
  public static AdapterShareDeviceListItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {

    // The view is always inflated unattached and then added by hand, so the binding's root is the
    // inflated layout rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.adapter_share_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the provided view hierarchy to a new instance of this view binding class.
   */
  @NonNull
  public static AdapterShareDeviceListItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The root of this layout must be a LinearLayout, or this cast throws ClassCastException.
    return new AdapterShareDeviceListItemBinding((LinearLayout) rootView);
  }

  /**
   * Inflates a new instance of this view binding class. The new inflated layout is <em>not</em>
   * attached to a parent view hierarchy. The returned view binding provides complete access to all
   * views.
   * <p>
   * Prefer to use {@link #inflateAndAttach} if there is a parent view hierarchy and the view
   * being inflated should be attached to it. Specifying true for
   * {@link #inflateAndAttach(LayoutInflater, ViewGroup, boolean)} is more performant as no
   * intermediate hierarchy will be created which must be destroyed when un-parenting the inflated
   * views.
   */
  @NonNull
  public static AdapterShareDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no LayoutParams to go into until the
    // view is added to a list.
    return inflateAndAttach(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

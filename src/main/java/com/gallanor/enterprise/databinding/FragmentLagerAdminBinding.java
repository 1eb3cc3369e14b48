package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

/**
 * View Binding implementation class for layout file fragment_lager_admin.xml.
 */
public final class FragmentLagerAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /** Refers to LinearLayout with ID ll_add_device. */
  @NonNull
  public final LinearLayout addDeviceLayout;

  /** Refers to LinearLayout with ID ll_device_manager. */
  @NonNull
  public final LinearLayout deviceManagerLayout;

  /** Refers to LinearLayout with ID ll_team_info. */
  @NonNull
  public final LinearLayout teamInfoLayout;

  /** Refers to LinearLayout with ID ll_team_manager. */
  @NonNull
  public final LinearLayout teamManagerLayout;

  /** Refers to LinearLayout with ID ll_use_printer. */
  @NonNull
  public final LinearLayout usePrinterLayout;

  private FragmentLagerAdminBinding(@NonNull LinearLayout root, @NonNull LinearLayout addDeviceLayout,
      @NonNull LinearLayout deviceManagerLayout, @NonNull LinearLayout teamInfoLayout,
      @NonNull LinearLayout teamManagerLayout, @NonNull LinearLayout usePrinterLayout) {
    this.root = root;
    this.addDeviceLayout = addDeviceLayout;
    this.deviceManagerLayout = deviceManagerLayout;
    this.teamInfoLayout = teamInfoLayout;
    this.teamManagerLayout = teamManagerLayout;
    this.usePrinterLayout = usePrinterLayout;
  }

  /**
   * Inflate the binding objects associated with the layout and obtain an instance of the binding class
   *
   * @param inflater The layout inflater of the application.
   * @param parent Parent view that will be used by the binding object.
   * @param attachToParent Whether the inflated view should be added to the parent view.
   * @return Binding objects used to obtain the root view and reference the views with id.
   */
  @NonNull
  public static FragmentLagerAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_lager_admin, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the binding object to the provided root view and return an instance of the binding class.
   *
   * @param rootView The root view, which should contain all views that will be bound to this binding object.
   * @return Bound binding object.
   */
  @NonNull
  public static FragmentLagerAdminBinding bind(@NonNull View rootView) {
    // Five required LinearLayouts are looked up in this fixed order. Each step sets id first, so a
    // failure reports the view that was actually missing.
    int id = R.id.ll_add_device;
    LinearLayout addDeviceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (addDeviceLayout != null) {
      id = R.id.ll_device_manager;
      LinearLayout deviceManagerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceManagerLayout != null) {
        id = R.id.ll_team_info;
        LinearLayout teamInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (teamInfoLayout != null) {
          id = R.id.ll_team_manager;
          LinearLayout teamManagerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
          if (teamManagerLayout != null) {
            id = R.id.ll_use_printer;
            LinearLayout usePrinterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (usePrinterLayout != null) {
              // The root cast happens only after all five children are found. A root that is not a
              // LinearLayout throws a ClassCastException here.
              return new FragmentLagerAdminBinding((LinearLayout) rootView, addDeviceLayout, deviceManagerLayout, teamInfoLayout,
                  teamManagerLayout, usePrinterLayout);
            }
          }
        }
      }
    }
    // Later lookups are skipped after a miss. If ll_team_info is absent, ll_team_manager and
    // ll_use_printer are never searched, and the message names ll_team_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate the binding objects associated with the layout and obtain an instance of the binding class
   *
   * @param inflater The layout inflater of the application.
   * @return Binding objects used to obtain the root view and reference the views with id.
   */
  @NonNull
  public static FragmentLagerAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Returns the root view of the layout.
   *
   * @return The root view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}

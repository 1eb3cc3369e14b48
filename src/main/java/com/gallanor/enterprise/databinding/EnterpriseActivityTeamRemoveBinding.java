package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallanor.enterprise.R;

/**
 * View Binding implementation class for layout file enterprise_activity_team_remove.xml.
 */
public final class EnterpriseActivityTeamRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private EnterpriseActivityTeamRemoveBinding(@NonNull ConstraintLayout root) {
    this.root = root;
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
  public static EnterpriseActivityTeamRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, so the layout
    // itself is bound. The parent only shapes its layout params.
    View root = inflater.inflate(R.layout.enterprise_activity_team_remove, parent, false);
    // A true attachToParent with a null parent throws at addView.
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
  public static EnterpriseActivityTeamRemoveBinding bind(@NonNull View rootView) {
    // This layout binds no child views by ID, so a null root is the only failure checked. It fails
    // here with the message "rootView".
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
    return new EnterpriseActivityTeamRemoveBinding((ConstraintLayout) rootView);
  }

  /**
   * Inflate the binding objects associated with the layout and obtain an instance of the binding class
   *
   * @param inflater The layout inflater of the application.
   * @return Binding objects used to obtain the root view and reference the views with id.
   */
  @NonNull
  public static EnterpriseActivityTeamRemoveBinding inflate(@NonNull LayoutInflater inflater) {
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
  public ConstraintLayout getRoot() {
    return root;
  }
}

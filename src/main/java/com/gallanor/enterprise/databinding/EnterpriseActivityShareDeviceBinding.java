package com.gallanor.enterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.enterprise.R;

/**
 * View Binding implementation class for layout file enterprise_activity_share_device.xml.
 */
public final class EnterpriseActivityShareDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /** Refers to ImageView with ID iv_sharing. */
  @NonNull
  public final ImageView sharingImage;

  /** Refers to TextView with ID tv_state_content. */
  @NonNull
  public final TextView stateContent;

  private EnterpriseActivityShareDeviceBinding(@NonNull LinearLayout root, @NonNull ImageView sharingImage, @NonNull TextView stateContent) {
    this.root = root;
    this.sharingImage = sharingImage;
    this.stateContent = stateContent;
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
  public static EnterpriseActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params. Because attachToRoot is false,
    // the new root is returned instead of the parent, and that root is what gets bound.
    View root = inflater.inflate(R.layout.enterprise_activity_share_device, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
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
  public static EnterpriseActivityShareDeviceBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on failure it holds the ID of the first view that was not
    // found.
    int id = R.id.iv_sharing;
    ImageView sharingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (sharingImage != null) {
      id = R.id.tv_state_content;
      TextView stateContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateContent != null) {
        // The root must be a LinearLayout, or this cast throws a ClassCastException.
        return new EnterpriseActivityShareDeviceBinding((LinearLayout) rootView, sharingImage, stateContent);
      }
    }
    // This is reached only when a required view is missing. If both views are absent, the message
    // names iv_sharing, because the lookup stops there.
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
  public static EnterpriseActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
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

package com.gallanor.foundation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.foundation.R;

/**
 * View Binding implementation class for layout file activity_span_utils.xml.
 */
public final class ActivitySpanUtilsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /** Refers to TextView with ID tv_span. */
  @NonNull
  public final TextView spanText;

  private ActivitySpanUtilsBinding(@NonNull LinearLayout root, @NonNull TextView spanText) {
    this.root = root;
    this.spanText = spanText;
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
  public static ActivitySpanUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_span_utils, parent, false);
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
  public static ActivitySpanUtilsBinding bind(@NonNull View rootView) {
    // The lookup searches only below rootView, so a root that itself carries tv_span does not
    // satisfy it.
    int id = R.id.tv_span;
    TextView spanText = (TextView) ViewBindings.findChildViewById(rootView, id);
    // With a single required view, the missing case throws right away instead of falling through
    // to a shared error path.
    if (spanText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws a ClassCastException.
    return new ActivitySpanUtilsBinding((LinearLayout) rootView, spanText);
  }

  /**
   * Inflate the binding objects associated with the layout and obtain an instance of the binding class
   *
   * @param inflater The layout inflater of the application.
   * @return Binding objects used to obtain the root view and reference the views with id.
   */
  @NonNull
  public static ActivitySpanUtilsBinding inflate(@NonNull LayoutInflater inflater) {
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

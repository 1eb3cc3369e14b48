/*
 * Binds the activity_test_display layout, a LinearLayout root holding a startPrint button and a
 * tv_display text view, into one object with typed fields. inflate creates the view tree and hands
 * it to bind. bind checks the children in a fixed order and fails on the first one missing, so the
 * error names only that id.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityTestDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button startPrint;

  @NonNull
  public final TextView tvDisplay;

  private ActivityTestDisplayBinding(@NonNull LinearLayout rootView, @NonNull Button startPrint,
      @NonNull TextView tvDisplay) {
    this.rootView = rootView;
    this.startPrint = startPrint;
    this.tvDisplay = tvDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the view is attached afterwards, so with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_test_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestDisplayBinding bind(@NonNull View rootView) {
    // Leaves the block when a required view is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.startPrint;
      Button startPrint = ViewBindings.findChildViewById(rootView, id);
      if (startPrint == null) {
        break missingId;
      }

      id = R.id.tv_display;
      TextView tvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplay == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityTestDisplayBinding((LinearLayout) rootView, startPrint, tvDisplay);
    }
    // id still holds the last id tried, the one whose lookup returned null, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

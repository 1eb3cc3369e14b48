/*
 * Holds typed references to the views of the activity_adjust layout. inflate builds the layout and
 * hands it to bind. bind looks up each required child by id and either returns a filled binding or
 * throws, naming the first id it could not find. The root is reachable both through getRoot and
 * through the rootview field, and both point to the same LinearLayout.
 */
package com.gallanor.visa_photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.visa_photo.R;

public final class ActivityAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton cropped;

  @NonNull
  public final RadioGroup footer;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioButton increase;

  /**
   * Same object as rootView, cast from the view passed to bind rather than looked up by id.
   */
  @NonNull
  public final LinearLayout rootview;

  private ActivityAdjustBinding(@NonNull LinearLayout rootView, @NonNull RadioButton cropped,
      @NonNull RadioGroup footer, @NonNull FrameLayout fragmentLayout,
      @NonNull RadioButton increase, @NonNull LinearLayout rootview) {
    this.rootView = rootView;
    this.cropped = cropped;
    this.footer = footer;
    this.fragmentLayout = fragmentLayout;
    this.increase = increase;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. Attaching is done by the addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdjustBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so after a break the code below the block reports
    // exactly the id that was missing.
    missingId: {
      id = R.id.cropped;
      RadioButton cropped = ViewBindings.findChildViewById(rootView, id);
      if (cropped == null) {
        break missingId;
      }

      id = R.id.footer;
      RadioGroup footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.increase;
      RadioButton increase = ViewBindings.findChildViewById(rootView, id);
      if (increase == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view itself. A root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-id error.
      LinearLayout rootview = (LinearLayout) rootView;

      return new ActivityAdjustBinding((LinearLayout) rootView, cropped, footer, fragmentLayout,
          increase, rootview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

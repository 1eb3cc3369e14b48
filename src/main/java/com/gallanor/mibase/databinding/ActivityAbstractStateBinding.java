/*
 * Binds the activity_abstract_state layout to typed fields: a LinearLayout root holding one
 * ImageView and six TextViews. Both inflate overloads create the view tree and pass it to bind.
 * bind finds each child by id and only then calls the private constructor, so a built instance
 * never holds a null view. A missing child makes bind throw a NullPointerException that names the
 * first id not found. Callers reach the views through the public final fields and through getRoot.
 */
package com.gallanor.mibase.databinding;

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

import com.gallanor.mibase.R;

/**
 * Every view reference is final and set once in the constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public final class ActivityAbstractStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView buttonBottom;

  @NonNull
  public final TextView buttonMiddle;

  @NonNull
  public final TextView buttonTop;

  @NonNull
  public final TextView stateContent;

  @NonNull
  public final TextView stateLink;

  @NonNull
  public final TextView stateTips;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every lookup has returned
   * non-null.
   */
  private ActivityAbstractStateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView stateIcon, @NonNull TextView buttonBottom,
      @NonNull TextView buttonMiddle, @NonNull TextView buttonTop,
      @NonNull TextView stateContent, @NonNull TextView stateLink, @NonNull TextView stateTips) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.buttonBottom = buttonBottom;
    this.buttonMiddle = buttonMiddle;
    this.buttonTop = buttonTop;
    this.stateContent = stateContent;
    this.stateLink = stateLink;
    this.stateTips = stateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbstractStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbstractStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches below with addView. With true, inflate would return
    // the parent instead of the inflated layout, and bind needs the layout itself.
    View root = inflater.inflate(R.layout.activity_abstract_state, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbstractStateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, with id still
    // holding the id that failed. For example, if the ImageView is found but
    // tv_state_button_bottom is not, id is left at tv_state_button_bottom and the remaining five
    // views are never looked up.
    missingId: {
      id = R.id.iv_state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tv_state_button_bottom;
      TextView buttonBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonBottom == null) {
        break missingId;
      }

      id = R.id.tv_state_button_middle;
      TextView buttonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (buttonMiddle == null) {
        break missingId;
      }

      id = R.id.tv_state_button_top;
      TextView buttonTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonTop == null) {
        break missingId;
      }

      id = R.id.tv_state_content;
      TextView stateContent = ViewBindings.findChildViewById(rootView, id);
      if (stateContent == null) {
        break missingId;
      }

      id = R.id.tv_state_link;
      TextView stateLink = ViewBindings.findChildViewById(rootView, id);
      if (stateLink == null) {
        break missingId;
      }

      id = R.id.tv_state_tips;
      TextView stateTips = ViewBindings.findChildViewById(rootView, id);
      if (stateTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAbstractStateBinding((LinearLayout) rootView, stateIcon, buttonBottom,
          buttonMiddle, buttonTop, stateContent, stateLink, stateTips);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // message shows a readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

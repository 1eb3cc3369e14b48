/*
 * Holds typed references to the views of the idcardscan_title_bar_white layout: two ImageViews,
 * two FrameLayouts, a TextView, a RadioGroup and two RadioButtons. An instance is created by
 * inflate or by calling bind on an existing tree. bind finds eight children by ID and throws a
 * NullPointerException naming the first one that is absent. titleBar is the LinearLayout root
 * itself, so it is never searched for.
 */
package com.gallanor.idcardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.idcardscan.R;

public final class IdcardscanTitleBarWhiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReturn;

  /**
   * The same object as rootView, exposed under a public name because rootView itself is private.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final RadioButton titleBarEmblem;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final RadioButton titleBarPortrait;

  @NonNull
  public final RadioGroup titleBarRadioGroup;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * Private, and every argument comes from bind after its null check, so no field is ever null.
   */
  private IdcardscanTitleBarWhiteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivReturn, @NonNull LinearLayout titleBar,
      @NonNull RadioButton titleBarEmblem, @NonNull FrameLayout titleBarNext,
      @NonNull RadioButton titleBarPortrait, @NonNull RadioGroup titleBarRadioGroup,
      @NonNull FrameLayout titleBarReturn, @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarEmblem = titleBarEmblem;
    this.titleBarNext = titleBarNext;
    this.titleBarPortrait = titleBarPortrait;
    this.titleBarRadioGroup = titleBarRadioGroup;
    this.titleBarReturn = titleBarReturn;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardscanTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no container layout parameters and the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardscanTitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idcardscan_title_bar_white, parent, false);
    // parent must not be null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardscanTitleBarWhiteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Each ID is written to id before its search, so a break carries the missing ID out of the
    // block.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it is never reported missing. A root that is
      // not a LinearLayout throws ClassCastException at this point, after ivNext and ivReturn have
      // already been found.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.title_bar_emblem;
      // Each lookup starts from the root and searches all of its descendants, so the radio buttons
      // are found whether or not they sit inside the radio group.
      RadioButton titleBarEmblem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarEmblem == null) {
        break missingId;
      }

      id = R.id.title_bar_next;
      FrameLayout titleBarNext = ViewBindings.findChildViewById(rootView, id);
      if (titleBarNext == null) {
        break missingId;
      }

      id = R.id.title_bar_portrait;
      RadioButton titleBarPortrait = ViewBindings.findChildViewById(rootView, id);
      if (titleBarPortrait == null) {
        break missingId;
      }

      id = R.id.title_bar_radio_group;
      RadioGroup titleBarRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRadioGroup == null) {
        break missingId;
      }

      id = R.id.title_bar_return;
      FrameLayout titleBarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarReturn == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      return new IdcardscanTitleBarWhiteBinding((LinearLayout) rootView, ivNext, ivReturn, titleBar,
          titleBarEmblem, titleBarNext, titleBarPortrait, titleBarRadioGroup, titleBarReturn,
          titleBarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

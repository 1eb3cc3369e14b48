/*
 * Binds the main screen: inflates activity_main and exposes a FrameLayout, a RadioGroup and three
 * RadioButtons found under a LinearLayout root. inflate always creates the root unattached, adds
 * it to the parent only on request, then hands it to bind. bind looks the views up one at a time
 * and either builds the binding with all five or throws for the first id it cannot find.
 */
package com.mi.print.databinding;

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

import com.mi.print.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final RadioButton rbMainHome;

  @NonNull
  public final RadioButton rbMainStudy;

  @NonNull
  public final RadioButton rbMainUserCenter;

  @NonNull
  public final RadioGroup rgBottomMenu;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull RadioButton rbMainHome,
      @NonNull RadioButton rbMainStudy, @NonNull RadioButton rbMainUserCenter,
      @NonNull RadioGroup rgBottomMenu) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.rbMainHome = rbMainHome;
    this.rbMainStudy = rbMainStudy;
    this.rbMainUserCenter = rbMainUserCenter;
    this.rgBottomMenu = rgBottomMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching only after inflating with false keeps a single path into bind; a null parent here
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first failure wins: if both rb_main_study and
    // rg_bottom_menu are missing, the message names rb_main_study only.
    missingId: {
      id = R.id.fragment_layout;
      // The result is cast to the declared type on assignment, so a view with the right id but
      // another class throws ClassCastException here, not the missing-id error.
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.rb_main_home;
      RadioButton rbMainHome = ViewBindings.findChildViewById(rootView, id);
      if (rbMainHome == null) {
        break missingId;
      }

      id = R.id.rb_main_study;
      RadioButton rbMainStudy = ViewBindings.findChildViewById(rootView, id);
      if (rbMainStudy == null) {
        break missingId;
      }

      id = R.id.rb_main_user_center;
      RadioButton rbMainUserCenter = ViewBindings.findChildViewById(rootView, id);
      if (rbMainUserCenter == null) {
        break missingId;
      }

      id = R.id.rg_bottom_menu;
      RadioGroup rgBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (rgBottomMenu == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, fragmentLayout, rbMainHome,
          rbMainStudy, rbMainUserCenter, rgBottomMenu);
    }
    // getResourceName turns the numeric id still held in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the title bar of the image pick page: a LinearLayout root holding a RadioGroup with album
 * and photo RadioButtons, two ImageViews and two FrameLayouts for the return and next areas.
 * inflate inflates the layout and passes the root to bind. bind resolves seven children by id in
 * field order and stops at the first one missing with a NullPointerException that names it.
 * titleBar is not looked up; it is the root itself, so titleBar and getRoot() return the same
 * object.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpTittleBarPickImagePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton album;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final RadioButton photo;

  @NonNull
  public final RadioGroup pickRadioGroup;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final FrameLayout titleBarReturn;

  private PpTittleBarPickImagePageBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton album, @NonNull ImageView ivNext, @NonNull ImageView ivReturn,
      @NonNull RadioButton photo, @NonNull RadioGroup pickRadioGroup,
      @NonNull LinearLayout titleBar, @NonNull FrameLayout titleBarNext,
      @NonNull FrameLayout titleBarReturn) {
    this.rootView = rootView;
    this.album = album;
    this.ivNext = ivNext;
    this.ivReturn = ivReturn;
    this.photo = photo;
    this.pickRadioGroup = pickRadioGroup;
    this.titleBar = titleBar;
    this.titleBarNext = titleBarNext;
    this.titleBarReturn = titleBarReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpTittleBarPickImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpTittleBarPickImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here so the inflater returns the bar's own LinearLayout, which
    // bind requires; passing true would return parent instead.
    View root = inflater.inflate(R.layout.pp_tittle_bar_pick_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpTittleBarPickImagePageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    // Each id is assigned before its lookup, so the exit leaves id on the first view that could
    // not be found. For example, if album and iv_next exist but iv_return does not, the message
    // names iv_return.
    missingId: {
      id = R.id.album;
      RadioButton album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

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

      id = R.id.photo;
      RadioButton photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.pick_radio_group;
      RadioGroup pickRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickRadioGroup == null) {
        break missingId;
      }

      // The root doubles as titleBar, so this step neither searches nor can break out. id still
      // holds R.id.pick_radio_group until the next lookup reassigns it. A root that is not a
      // LinearLayout throws ClassCastException here, before title_bar_next and title_bar_return
      // are checked.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.title_bar_next;
      FrameLayout titleBarNext = ViewBindings.findChildViewById(rootView, id);
      if (titleBarNext == null) {
        break missingId;
      }

      id = R.id.title_bar_return;
      FrameLayout titleBarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarReturn == null) {
        break missingId;
      }

      return new PpTittleBarPickImagePageBinding((LinearLayout) rootView, album, ivNext, ivReturn,
          photo, pickRadioGroup, titleBar, titleBarNext, titleBarReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

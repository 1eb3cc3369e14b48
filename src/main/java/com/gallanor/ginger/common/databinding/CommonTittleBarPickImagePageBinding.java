/*
 * Gives typed access to the common_tittle_bar_pick_image_page layout. Two RadioButtons, a
 * RadioGroup, an ImageView and a title TextView are found by id, and the FrameLayout root is also
 * exposed as rootLayout. The inflate overloads build the tree and pass it to bind. bind looks the
 * ids up in a fixed order and throws on the first absent one.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class CommonTittleBarPickImagePageBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton album;

  @NonNull
  public final RadioButton photo;

  @NonNull
  public final RadioGroup pickRadioGroup;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView titleBarReturn;

  @NonNull
  public final TextView titleBarTitle;

  /**
   * Reached only from bind, which has already checked every view for null.
   */
  private CommonTittleBarPickImagePageBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton album, @NonNull RadioButton photo, @NonNull RadioGroup pickRadioGroup,
      @NonNull FrameLayout rootLayout, @NonNull ImageView titleBarReturn,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.album = album;
    this.photo = photo;
    this.pickRadioGroup = pickRadioGroup;
    this.rootLayout = rootLayout;
    this.titleBarReturn = titleBarReturn;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTittleBarPickImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTittleBarPickImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through the addView call below. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_tittle_bar_pick_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTittleBarPickImagePageBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.album;
      RadioButton album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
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

      // Not looked up: this is the root itself, cast to FrameLayout. A root of another type throws
      // ClassCastException after album, photo and pick_radio_group have been found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.title_bar_return;
      ImageView titleBarReturn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarReturn == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // Runs only once all five lookups have succeeded; the root is cast again for the rootView
      // parameter.
      return new CommonTittleBarPickImagePageBinding((FrameLayout) rootView, album, photo,
          pickRadioGroup, rootLayout, titleBarReturn, titleBarTitle);
    }
    // For example, a missing title_bar_title gives a name of the form package:id/title_bar_title
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

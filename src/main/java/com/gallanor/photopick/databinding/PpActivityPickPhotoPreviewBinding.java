/*
 * Wraps the pp_activity_pick_photo_preview layout, exposing an action bar container, a Button and
 * a ViewPager as typed fields. inflate creates the tree from that layout and forwards it to bind,
 * which resolves each child by id in a fixed order and builds the binding only after all three are
 * found; otherwise it throws naming the first absent id.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.gallanor.photopick.R;

public final class PpActivityPickPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final Button checkboxPreviewPickPhoto;

  /**
   * This is the androidx.viewpager ViewPager, so callers give it a PagerAdapter.
   */
  @NonNull
  public final ViewPager viewpagerPreviewPickphoto;

  private PpActivityPickPhotoPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull Button checkboxPreviewPickPhoto,
      @NonNull ViewPager viewpagerPreviewPickphoto) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.checkboxPreviewPickPhoto = checkboxPreviewPickPhoto;
    this.viewpagerPreviewPickphoto = viewpagerPreviewPickphoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpActivityPickPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpActivityPickPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater; attaching is done by addView so the root is
    // added once.
    View root = inflater.inflate(R.layout.pp_activity_pick_photo_preview, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpActivityPickPhotoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run action_bar, then checkbox_preview_pick_photo, then viewpager_preview_pickphoto;
    // e.g. if only the ViewPager is missing, both earlier views are found and the message names
    // viewpager_preview_pickphoto.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.checkbox_preview_pick_photo;
      // A view with this id that is not a Button fails with ClassCastException, not the
      // missing-view error.
      Button checkboxPreviewPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPreviewPickPhoto == null) {
        break missingId;
      }

      id = R.id.viewpager_preview_pickphoto;
      ViewPager viewpagerPreviewPickphoto = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPreviewPickphoto == null) {
        break missingId;
      }

      return new PpActivityPickPhotoPreviewBinding((LinearLayout) rootView, actionBar,
          checkboxPreviewPickPhoto, viewpagerPreviewPickphoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

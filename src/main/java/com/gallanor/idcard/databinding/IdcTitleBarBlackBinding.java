/*
 * Binds the black title bar used by the crop and ID-card camera screens: return and next
 * FrameLayouts with their ImageViews, and a RadioGroup with two RadioButtons named for emblem and
 * portrait. bind resolves seven children by id, throwing at the first missing one, and also stores
 * the root itself as titleBar, so titleBar and getRoot() return the same LinearLayout. Other
 * bindings call bind on their included subtree, which makes the checks here part of theirs.
 */
package com.gallanor.idcard.databinding;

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

import com.gallanor.idcard.R;

public final class IdcTitleBarBlackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivReturn;

  /**
   * Not looked up by id: it is the root view, so changing the root's type in the layout breaks
   * both this field and getRoot().
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final RadioButton titleBarEmblem;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final RadioButton titleBarPortrait;

  /**
   * Both RadioButtons are held separately from their group; which one is checked is read from the
   * views, since this binding stores no state of its own.
   */
  @NonNull
  public final RadioGroup titleBarRadioGroup;

  @NonNull
  public final FrameLayout titleBarReturn;

  private IdcTitleBarBlackBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNext,
      @NonNull ImageView ivReturn, @NonNull LinearLayout titleBar,
      @NonNull RadioButton titleBarEmblem, @NonNull FrameLayout titleBarNext,
      @NonNull RadioButton titleBarPortrait, @NonNull RadioGroup titleBarRadioGroup,
      @NonNull FrameLayout titleBarReturn) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivReturn = ivReturn;
    this.titleBar = titleBar;
    this.titleBarEmblem = titleBarEmblem;
    this.titleBarNext = titleBarNext;
    this.titleBarPortrait = titleBarPortrait;
    this.titleBarRadioGroup = titleBarRadioGroup;
    this.titleBarReturn = titleBarReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcTitleBarBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcTitleBarBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idc_title_bar_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcTitleBarBlackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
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

      // The root is taken directly instead of through findChildViewById, which searches only below
      // the root. The cast runs before the emblem, next, portrait, radio group and return lookups,
      // so a root of another type throws ClassCastException even if those ids are missing.
      LinearLayout titleBar = (LinearLayout) rootView;

      id = R.id.title_bar_emblem;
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

      // rootView is passed twice, once as the root and once as titleBar, both already cast to
      // LinearLayout.
      return new IdcTitleBarBlackBinding((LinearLayout) rootView, ivNext, ivReturn, titleBar,
          titleBarEmblem, titleBarNext, titleBarPortrait, titleBarRadioGroup, titleBarReturn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

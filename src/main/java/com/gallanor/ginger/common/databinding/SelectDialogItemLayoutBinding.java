/*
 * Binds the select_dialog_item_layout layout, a RelativeLayout root holding a TextView under desc
 * and an ImageView under icon_arrow, to the descView and iconArrowView fields. Both inflate and
 * inflateAndBind inflate the layout and return bind's result. bind builds an instance only after
 * both children resolve.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

/**
 * LayoutBinding for file select_dialog_item_layout.xml.
 */
public final class SelectDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descView;

  /**
   * Bound from the icon_arrow ID; bind checks it for null before construction.
   */
  @NonNull
  public final ImageView iconArrowView;

  private SelectDialogItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descView, @NonNull ImageView iconArrowView) {
    this.rootView = rootView;
    this.descView = descView;
    this.iconArrowView = iconArrowView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogItemLayoutBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    View root = inflater.inflate(R.layout.select_dialog_item_layout, parent, false);
    if (attached) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run desc first, then icon_arrow. id tracks the one being tried so that a break
    // reports it, and a missing desc stops the search before icon_arrow.
    missingId: {
      id = R.id.desc;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrowView = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new SelectDialogItemLayoutBinding((RelativeLayout) rootView, descView, iconArrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}

/*
 * Binds layout_empty, a RelativeLayout root holding a required image and a required text view, and
 * exposes the root a second time as container. bind checks iv_empty_photo, takes the root as
 * container, then checks tv_empty. It throws for the first of the two children it cannot find.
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

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView emptyPhoto;

  @NonNull
  public final TextView emptyText;

  private LayoutEmptyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView emptyPhoto, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.emptyPhoto = emptyPhoto;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it by name.
    int id;
    missingId: {
      id = R.id.iv_empty_photo;
      ImageView emptyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (emptyPhoto == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup and cannot be missing. This cast runs
      // only after iv_empty_photo is found, so if that image is missing, a non-RelativeLayout root
      // still reports the missing view and not a ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView and container are the same object, so binding.container == binding.getRoot().
      return new LayoutEmptyBinding((RelativeLayout) rootView, container, emptyPhoto, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty-state layout, a RelativeLayout root holding an image and a description text, to
 * typed fields so callers need no findViewById. Both inflate overloads create the view tree and
 * pass it to bind. bind looks up each required child, casts the root and builds the holder, and it
 * can also be called on a tree inflated elsewhere. layoutNoting and getRoot return the same
 * object.
 */
package com.gallanor.common.databinding;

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

import com.gallanor.common.R;

public final class LayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout layoutNoting;

  @NonNull
  public final TextView tvEmptyDesc;

  private LayoutEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RelativeLayout layoutNoting, @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.layoutNoting = layoutNoting;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, not the parent, which bind
    // needs for its casts. A non-null parent still supplies layout params, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id naming the
    // first child that was not found.
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      // layoutNoting is not searched for; it is the root itself, cast, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout layoutNoting = (RelativeLayout) rootView;

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      return new LayoutEmptyViewBinding((RelativeLayout) rootView, ivEmpty, layoutNoting,
          tvEmptyDesc);
    }
    // If iv_empty is found but tv_empty_desc is not, id still holds tv_empty_desc, so the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_abstract_state layout, whose root is a LinearLayout, to typed
 * fields: an icon, tips, content and link texts, and three button texts. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by id and calls the
 * private constructor only when every lookup succeeds, so no field of a returned binding is ever
 * null.
 */
package com.gallanor.common.databinding;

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

import com.gallanor.common.R;

public final class ActivityAbstractStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStateIcon;

  @NonNull
  public final TextView tvStateButtonBottom;

  @NonNull
  public final TextView tvStateButtonMiddle;

  @NonNull
  public final TextView tvStateButtonTop;

  @NonNull
  public final TextView tvStateContent;

  @NonNull
  public final TextView tvStateLink;

  @NonNull
  public final TextView tvStateTips;

  /**
   * Only bind calls this, after all seven lookups have succeeded, so each final field is set once
   * and is non-null.
   */
  private ActivityAbstractStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStateIcon,
      @NonNull TextView tvStateButtonBottom, @NonNull TextView tvStateButtonMiddle,
      @NonNull TextView tvStateButtonTop, @NonNull TextView tvStateContent,
      @NonNull TextView tvStateLink, @NonNull TextView tvStateTips) {
    this.rootView = rootView;
    this.ivStateIcon = ivStateIcon;
    this.tvStateButtonBottom = tvStateButtonBottom;
    this.tvStateButtonMiddle = tvStateButtonMiddle;
    this.tvStateButtonTop = tvStateButtonTop;
    this.tvStateContent = tvStateContent;
    this.tvStateLink = tvStateLink;
    this.tvStateTips = tvStateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbstractStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbstractStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the inflater can build layout params for
    // the root without attaching it. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_abstract_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbstractStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view just missed.
    // Lookups run in field order: if both tv_state_link and tv_state_tips are absent, the message
    // names tv_state_link.
    missingId: {
      id = R.id.iv_state_icon;
      ImageView ivStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStateIcon == null) {
        break missingId;
      }

      id = R.id.tv_state_button_bottom;
      TextView tvStateButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvStateButtonBottom == null) {
        break missingId;
      }

      id = R.id.tv_state_button_middle;
      TextView tvStateButtonMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateButtonMiddle == null) {
        break missingId;
      }

      id = R.id.tv_state_button_top;
      TextView tvStateButtonTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStateButtonTop == null) {
        break missingId;
      }

      id = R.id.tv_state_content;
      TextView tvStateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvStateContent == null) {
        break missingId;
      }

      id = R.id.tv_state_link;
      TextView tvStateLink = ViewBindings.findChildViewById(rootView, id);
      if (tvStateLink == null) {
        break missingId;
      }

      id = R.id.tv_state_tips;
      TextView tvStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTips == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a LinearLayout fails
      // here with a ClassCastException, not with the missing-id error.
      return new ActivityAbstractStateBinding((LinearLayout) rootView, ivStateIcon,
          tvStateButtonBottom, tvStateButtonMiddle, tvStateButtonTop, tvStateContent, tvStateLink,
          tvStateTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

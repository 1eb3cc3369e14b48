/*
 * Holds typed references to the views of the jiyin_include_bottom_btn_three layout: a
 * ConstraintLayout root with three ShadowLayout buttons, each paired with a TextView label. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up each required child
 * by id and constructs the holder only when all six are found; otherwise it throws, naming the
 * resource of the first id that was missing.
 */
package com.gallanor.jyres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.jyres.R;
import com.lihang.ShadowLayout;

public final class JiyinIncludeBottomBtnThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout btnAll;

  @NonNull
  public final TextView btnAllText;

  @NonNull
  public final ShadowLayout btnLeft;

  @NonNull
  public final TextView btnLeftText;

  @NonNull
  public final ShadowLayout btnRight;

  @NonNull
  public final TextView btnRightText;

  private JiyinIncludeBottomBtnThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout btnAll, @NonNull TextView btnAllText, @NonNull ShadowLayout btnLeft,
      @NonNull TextView btnLeftText, @NonNull ShadowLayout btnRight,
      @NonNull TextView btnRightText) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnAllText = btnAllText;
    this.btnLeft = btnLeft;
    this.btnLeftText = btnLeftText;
    this.btnRight = btnRight;
    this.btnRightText = btnRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiyinIncludeBottomBtnThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to make layout params for the root element, so
    // the root's XML layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiyinIncludeBottomBtnThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout params, then adds the view
    // only on request; passing true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.jiyin_include_bottom_btn_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiyinIncludeBottomBtnThreeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was not
    // found; for example, if btn_all and btn_all_text exist but btn_left does not, id still holds
    // R.id.btn_left.
    missingId: {
      id = R.id.btn_all;
      ShadowLayout btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_all_text;
      TextView btnAllText = ViewBindings.findChildViewById(rootView, id);
      if (btnAllText == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ShadowLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_left_text;
      TextView btnLeftText = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftText == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ShadowLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_right_text;
      TextView btnRightText = ViewBindings.findChildViewById(rootView, id);
      if (btnRightText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new JiyinIncludeBottomBtnThreeBinding((ConstraintLayout) rootView, btnAll, btnAllText,
          btnLeft, btnLeftText, btnRight, btnRightText);
    }
    // Reached only through a break; getResourceName converts the int id into its
    // package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

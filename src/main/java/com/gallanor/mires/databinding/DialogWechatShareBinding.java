/*
 * Binds the dialog_wechat_share layout, giving direct access to a Guideline and two LinearLayouts
 * beneath a ConstraintLayout root. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the three children in order and fails fast, naming the first missing id. The
 * fields are final and set only by the private constructor.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mires.R;

public final class DialogWechatShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a typed reference like the other children. Because the lookup is required, a layout
   * without this guideline cannot be bound at all.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llSession;

  @NonNull
  public final LinearLayout llTimeLine;

  private DialogWechatShareBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull LinearLayout llSession, @NonNull LinearLayout llTimeLine) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.llSession = llSession;
    this.llTimeLine = llTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the returned view is the inflated root, not parent. parent, when given,
    // only supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.dialog_wechat_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatShareBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. For example, if
    // ll_session is absent, guideline is found first and the exception names ll_session, and
    // ll_time_line is never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_session;
      LinearLayout llSession = ViewBindings.findChildViewById(rootView, id);
      if (llSession == null) {
        break missingId;
      }

      id = R.id.ll_time_line;
      LinearLayout llTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (llTimeLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all three children were found.
      return new DialogWechatShareBinding((ConstraintLayout) rootView, guideline, llSession,
          llTimeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

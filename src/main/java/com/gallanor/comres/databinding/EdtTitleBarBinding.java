/*
 * Binds the edt_title_bar layout, whose LinearLayout root doubles as titleBar, to two FrameLayouts
 * and three TextViews found by ID beneath it. inflate creates the views and hands the root to
 * bind. bind casts the root, then looks up each child in turn and throws on the first one missing,
 * so a returned binding has every field non-null.
 */
package com.gallanor.comres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.R;

public final class EdtTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout titleBarNext;

  @NonNull
  public final FrameLayout titleBarReturn;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvReturn;

  private EdtTitleBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar,
      @NonNull FrameLayout titleBarNext, @NonNull FrameLayout titleBarReturn,
      @NonNull TextView titleBarTitle, @NonNull TextView tvNext, @NonNull TextView tvReturn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleBarNext = titleBarNext;
    this.titleBarReturn = titleBarReturn;
    this.titleBarTitle = titleBarTitle;
    this.tvNext = tvNext;
    this.tvReturn = tvReturn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the LinearLayout root, not parent, comes back and can be
    // bound. The explicit addView that follows needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.edt_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the throw, where id names the lookup
    // that failed.
    missingId: {
      // Cast first and without a null check: the root is the title bar. A root of another type
      // throws ClassCastException before any child is searched.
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

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as titleBar, so both fields refer to
      // one view.
      return new EdtTitleBarBinding((LinearLayout) rootView, titleBar, titleBarNext, titleBarReturn,
          titleBarTitle, tvNext, tvReturn);
    }
    // The resource name, rather than the raw integer ID, is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

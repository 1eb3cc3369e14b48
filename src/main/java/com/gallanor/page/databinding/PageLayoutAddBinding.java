/*
 * Typed binding for page_layout_add, whose only bound view is its root LinearLayout. That view is
 * exposed both as the root and as layoutFoot. bind looks up no children, so all it does is reject
 * a null view and cast.
 */
package com.gallanor.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallanor.page.R;

public final class PageLayoutAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFoot;

  private PageLayoutAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutFoot) {
    this.rootView = rootView;
    this.layoutFoot = layoutFoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageLayoutAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_layout_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageLayoutAddBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only failure bind reports itself. It names the
    // parameter rather than a resource ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutFoot is the root itself, so both fields hold the same view. A root of any other type
    // fails on the cast.
    LinearLayout layoutFoot = (LinearLayout) rootView;

    return new PageLayoutAddBinding((LinearLayout) rootView, layoutFoot);
  }
}

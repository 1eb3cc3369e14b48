/*
 * Binds the activity_common_test layout: a nested white title bar binding, a LinearLayout
 * container and a callback text view. inflate builds the tree and hands it to bind, which resolves
 * each child by id. The title bar child is passed on to CommonTitleBarWhiteBinding.bind, so that
 * layout's own views are checked before this layout's remaining children.
 */
package com.gallanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.R;

public final class ActivityCommonTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a whole binding for the included title bar rather than a single view. Its inner views
   * are reached through it, for example commonTitleBar.titleBarTitle.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTestCallback;

  private ActivityCommonTestBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull LinearLayout container,
      @NonNull TextView tvTestCallback) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.container = container;
    this.tvTestCallback = tvTestCallback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_test, parent, false);
    // Attachment is manual, so a true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // If the included view exists but lacks one of its own children, the nested bind throws with
      // that inner id. In that case container and tv_test_callback are never checked.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_test_callback;
      TextView tvTestCallback = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCallback == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityCommonTestBinding((LinearLayout) rootView, binding_commonTitleBar,
          container, tvTestCallback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

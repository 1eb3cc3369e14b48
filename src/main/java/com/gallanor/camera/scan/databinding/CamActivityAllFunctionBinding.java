/*
 * Wraps a view tree whose root is a LinearLayout and holds direct references to its nested title
 * bar and its RecyclerView. Both inflate overloads build the tree and pass it to bind. bind looks
 * up each required child by id in a fixed order and returns a binding only when every lookup
 * succeeds.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;
import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;

public final class CamActivityAllFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  private CamActivityAllFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamActivityAllFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityAllFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned root is the layout's own LinearLayout rather
    // than the parent; the optional attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.cam_activity_all_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityAllFunctionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so the error names the first missing view; if the title bar is absent, the message
    // names common_title_bar and the RecyclerView is never looked up.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The included title bar view is wrapped in its own binding type rather than kept as a plain
      // View.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CamActivityAllFunctionBinding((LinearLayout) rootView, binding_commonTitleBar,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the ori_activity_combine_sort layout, whose LinearLayout root holds an included title bar,
 * the ll_notice LinearLayout, an ImageView and a RecyclerView. inflate produces the view tree and
 * bind resolves each child by id, so callers get every view through a final field, or a
 * NullPointerException naming the id that could not be found.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.orion.R;

public final class OriActivityCombineSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included title bar; its views come from CommonTitleBarWhiteBinding's
   * fields, and its root view comes through getRoot.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final RecyclerView recyclerView;

  private OriActivityCombineSortBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull ImageView ivCloseTip,
      @NonNull LinearLayout llNotice, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivCloseTip = ivCloseTip;
    this.llNotice = llNotice;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityCombineSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityCombineSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater read layout parameters from parent
    // without adding the view; with a null parent the root is inflated without them.
    View root = inflater.inflate(R.layout.ori_activity_combine_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityCombineSortBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Binding the include here means a missing view inside the title bar throws from the nested
      // bind before any later id in this layout is checked.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.iv_close_tip;
      ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new OriActivityCombineSortBinding((LinearLayout) rootView, binding_commonTitleBar,
          ivCloseTip, llNotice, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

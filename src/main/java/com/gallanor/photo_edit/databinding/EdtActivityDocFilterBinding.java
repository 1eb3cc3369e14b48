/*
 * Binds the views of the edt_activity_doc_filter layout, rooted at a ConstraintLayout, to typed
 * final fields; two included layouts are exposed as their own bindings. The inflate methods create
 * the tree and pass its root to bind. bind resolves each child by id in order and either returns a
 * fully filled binding or throws a NullPointerException naming the first id it could not find.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.photo_edit.R;

public final class EdtActivityDocFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Nested binding for the included confirm layout, produced by EdtLayoutConfirmBinding.bind from
   * the layout_confirm view.
   */
  @NonNull
  public final EdtLayoutConfirmBinding layoutConfirm;

  @NonNull
  public final RecyclerView rvFilter;

  private EdtActivityDocFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull ImageView ivFilter,
      @NonNull EdtLayoutConfirmBinding layoutConfirm, @NonNull RecyclerView rvFilter) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivFilter = ivFilter;
    this.layoutConfirm = layoutConfirm;
    this.rvFilter = rvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtActivityDocFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtActivityDocFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it instead of the parent; it is
    // added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.edt_activity_doc_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtActivityDocFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw, with id left at
    // the failed lookup.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      // Found as a plain View first, because the included layout is wrapped in its own binding on
      // the next step.
      View layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }
      EdtLayoutConfirmBinding binding_layoutConfirm = EdtLayoutConfirmBinding.bind(layoutConfirm);

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast, which runs only after all four lookups
      // succeed.
      return new EdtActivityDocFilterBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          ivFilter, binding_layoutConfirm, rvFilter);
    }
    // Example: if iv_filter is absent, bind breaks before layout_confirm is looked up, so the
    // message names iv_filter even when later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

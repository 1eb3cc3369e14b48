/*
 * Holds typed references to the ori_activity_img2ofc_edit layout, rooted at a LinearLayout. Its
 * children are a title bar wrapped in its own binding, an ImageView, three LinearLayouts, a
 * TextView and a PreviewRecyclerView from this project's widget package. The inflate overloads
 * create the tree and call bind. bind finds the seven children in a fixed order, returning an
 * instance only when all exist and otherwise throwing with the first missing id.
 */
package com.gallanor.orion.databinding;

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

import com.gallanor.comres.databinding.EdtTitleBarBinding;
import com.gallanor.orion.R;
import com.gallanor.orion.widget.PreviewRecyclerView;

public final class OriActivityImg2ofcEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdtTitleBarBinding commonTitleBar;

  /**
   * Despite its layout prefix, this is an ImageView, so only ImageView members are available
   * without a cast.
   */
  @NonNull
  public final ImageView layoutCompared;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final LinearLayout layoutDelete;

  /**
   * Also a TextView rather than a container, whatever its name suggests.
   */
  @NonNull
  public final TextView layoutSave;

  @NonNull
  public final LinearLayout layoutSort;

  /**
   * Typed as the project's own PreviewRecyclerView, so the layout must declare that class under
   * recycler_view for the assignment in bind to succeed.
   */
  @NonNull
  public final PreviewRecyclerView recyclerView;

  private OriActivityImg2ofcEditBinding(@NonNull LinearLayout rootView,
      @NonNull EdtTitleBarBinding commonTitleBar, @NonNull ImageView layoutCompared,
      @NonNull LinearLayout layoutCrop, @NonNull LinearLayout layoutDelete,
      @NonNull TextView layoutSave, @NonNull LinearLayout layoutSort,
      @NonNull PreviewRecyclerView recyclerView) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.layoutCompared = layoutCompared;
    this.layoutCrop = layoutCrop;
    this.layoutDelete = layoutDelete;
    this.layoutSave = layoutSave;
    this.layoutSort = layoutSort;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityImg2ofcEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root without a parent or parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityImg2ofcEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the inflater still uses the parent to build layout params, while
    // attaching happens explicitly so the method gets back the layout root and not the parent.
    View root = inflater.inflate(R.layout.ori_activity_img2ofc_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityImg2ofcEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar's inner views are bound here through its own binding, and any exception from
      // that call escapes before the later lookups run.
      EdtTitleBarBinding binding_commonTitleBar = EdtTitleBarBinding.bind(commonTitleBar);

      id = R.id.layout_compared;
      ImageView layoutCompared = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompared == null) {
        break missingId;
      }

      id = R.id.layout_crop;
      LinearLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_save;
      TextView layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      LinearLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The lookup is typed to PreviewRecyclerView, so a plain RecyclerView under this id fails on
      // assignment instead of returning null.
      PreviewRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new OriActivityImg2ofcEditBinding((LinearLayout) rootView, binding_commonTitleBar,
          layoutCompared, layoutCrop, layoutDelete, layoutSave, layoutSort, recyclerView);
    }
    // Reached only by a break. id is whichever lookup failed last, e.g. R.id.layout_save when the
    // first four views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

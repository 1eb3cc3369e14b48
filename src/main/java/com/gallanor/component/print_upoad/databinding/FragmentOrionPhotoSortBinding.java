/*
 * Binds the fragment_orion_photo_sort layout: bind walks its children in a fixed order. For the
 * two included layouts, orion_bottom_btn and orion_sort_toolbar, it finds the include's root view
 * and hands it to the included layout's own binding class. The result exposes a nested binding
 * object for each include plus the plain views, over a ConstraintLayout root. As with the other
 * bindings, the first missing id ends the walk and is named in a thrown NullPointerException.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_upoad.R;
import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;

public final class FragmentOrionPhotoSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTipsTitle;

  @NonNull
  public final LinearLayout layoutErrorTips;

  /**
   * A nested binding over the included layout's views, not a view itself; those views are reached
   * through this object.
   */
  @NonNull
  public final JiyinIncludeBottomBtnThreeBinding orionBottomBtn;

  @NonNull
  public final CommonToolbarTransparentBinding orionSortToolbar;

  @NonNull
  public final RecyclerView rvOrionSort;

  @NonNull
  public final TextView tvTopTips;

  private FragmentOrionPhotoSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTipsTitle, @NonNull LinearLayout layoutErrorTips,
      @NonNull JiyinIncludeBottomBtnThreeBinding orionBottomBtn,
      @NonNull CommonToolbarTransparentBinding orionSortToolbar, @NonNull RecyclerView rvOrionSort,
      @NonNull TextView tvTopTips) {
    this.rootView = rootView;
    this.errorTipsTitle = errorTipsTitle;
    this.layoutErrorTips = layoutErrorTips;
    this.orionBottomBtn = orionBottomBtn;
    this.orionSortToolbar = orionSortToolbar;
    this.rvOrionSort = rvOrionSort;
    this.tvTopTips = tvTopTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrionPhotoSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrionPhotoSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind casts;
    // attachment is done afterwards, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_orion_photo_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrionPhotoSortBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.error_tips_title;
      TextView errorTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsTitle == null) {
        break missingId;
      }

      id = R.id.layout_error_tips;
      LinearLayout layoutErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorTips == null) {
        break missingId;
      }

      id = R.id.orion_bottom_btn;
      // Looked up as a plain View because the include's root type comes from the included layout.
      View orionBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (orionBottomBtn == null) {
        break missingId;
      }
      // Runs before the toolbar and list lookups, so anything it throws surfaces ahead of a later
      // missing id.
      JiyinIncludeBottomBtnThreeBinding binding_orionBottomBtn = JiyinIncludeBottomBtnThreeBinding.bind(orionBottomBtn);

      id = R.id.orion_sort_toolbar;
      View orionSortToolbar = ViewBindings.findChildViewById(rootView, id);
      if (orionSortToolbar == null) {
        break missingId;
      }
      // Built from the toolbar include's root, the same way the bottom buttons are wrapped above.
      CommonToolbarTransparentBinding binding_orionSortToolbar = CommonToolbarTransparentBinding.bind(orionSortToolbar);

      id = R.id.rv_orion_sort;
      RecyclerView rvOrionSort = ViewBindings.findChildViewById(rootView, id);
      if (rvOrionSort == null) {
        break missingId;
      }

      id = R.id.tv_top_tips;
      TextView tvTopTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTips == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new FragmentOrionPhotoSortBinding((ConstraintLayout) rootView, errorTipsTitle,
          layoutErrorTips, binding_orionBottomBtn, binding_orionSortToolbar, rvOrionSort,
          tvTopTips);
    }
    // For example, if rv_orion_sort is missing, id still holds it here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the filter fragment layout and exposes its ConstraintLayout root plus ten child views:
 * confirm and cancel icons, a GPUImageView, a RatioLayout, a RelativeLayout, two RecyclerViews, a
 * seek bar, a title text and a ConstraintLayout. bind checks the ten ids one after another and
 * builds the binding only after every one is found. The first missing id stops the search and is
 * reported by resource name in a NullPointerException. The inflate overloads only create the view
 * tree and delegate to bind.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.SeekBarView;
import com.gallanor.photo_edit.R;
import com.gallanor.comres.view.RatioLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class EdtFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelFilter;

  @NonNull
  public final ImageView confirmFilter;

  /**
   * GPUImageView comes from the GPUImage library, which draws images with OpenGL filters applied.
   */
  @NonNull
  public final GPUImageView gpuImageview;

  @NonNull
  public final ConstraintLayout llConfirm;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvIncrease;

  @NonNull
  public final SeekBarView seekBar;

  @NonNull
  public final TextView tvIncreaseTitle;

  /**
   * Private, so an instance can only come from bind, after every view has been found to be
   * non-null.
   */
  private EdtFragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelFilter, @NonNull ImageView confirmFilter,
      @NonNull GPUImageView gpuImageview, @NonNull ConstraintLayout llConfirm,
      @NonNull RatioLayout ratioLayout, @NonNull RelativeLayout relativeLayout2,
      @NonNull RecyclerView rvFilter, @NonNull RecyclerView rvIncrease,
      @NonNull SeekBarView seekBar, @NonNull TextView tvIncreaseTitle) {
    this.rootView = rootView;
    this.cancelFilter = cancelFilter;
    this.confirmFilter = confirmFilter;
    this.gpuImageview = gpuImageview;
    this.llConfirm = llConfirm;
    this.ratioLayout = ratioLayout;
    this.relativeLayout2 = relativeLayout2;
    this.rvFilter = rvFilter;
    this.rvIncrease = rvIncrease;
    this.seekBar = seekBar;
    this.tvIncreaseTitle = tvIncreaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and with attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root and not
    // the parent. That root is the view bind expects.
    View root = inflater.inflate(R.layout.edt_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtFragmentFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each lookup stores its id before searching, so when a check breaks out, id names exactly the
    // missing view. For example, a layout without seek_bar passes eight lookups and then reports
    // seek_bar.
    missingId: {
      id = R.id.cancel_filter;
      // findChildViewById searches the root's descendants, so these views may sit at any depth,
      // not only as direct children.
      ImageView cancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (cancelFilter == null) {
        break missingId;
      }

      id = R.id.confirm_filter;
      ImageView confirmFilter = ViewBindings.findChildViewById(rootView, id);
      if (confirmFilter == null) {
        break missingId;
      }

      id = R.id.gpu_imageview;
      GPUImageView gpuImageview = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageview == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      ConstraintLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ratio_layout;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.rv_filter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rv_increase;
      RecyclerView rvIncrease = ViewBindings.findChildViewById(rootView, id);
      if (rvIncrease == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBarView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_increase_title;
      TextView tvIncreaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new EdtFragmentFilterBinding((ConstraintLayout) rootView, cancelFilter, confirmFilter,
          gpuImageview, llConfirm, ratioLayout, relativeLayout2, rvFilter, rvIncrease, seekBar,
          tvIncreaseTitle);
    }
    // Reached only through a break, so id always holds the view that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the photo increase screen, so callers reach them without
 * repeated lookups. An instance comes from either inflate overload, which inflates the layout and
 * hands its root to bind, or from calling bind on a root that is already inflated. bind resolves
 * six children by id in a fixed order and wraps the title bar and the confirm bar in their own
 * binding classes. It throws as soon as one child is absent, so a built instance never holds a
 * null reference. The root must be a ConstraintLayout.
 */
package com.gallanor.photo_edit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.photo_edit.R;
import com.gallanor.comres.view.RatioLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class EdtActivityPhotoIncreaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  /**
   * Found directly by id with no wrapper binding, unlike the two included bars.
   */
  @NonNull
  public final GPUImageView gpuImageview;

  /**
   * Built by EdtLayoutConfirmBinding.bind on the view with id layout_confirm, so that view must
   * itself be a ConstraintLayout holding iv_cancel, iv_confirm and tv_restore.
   */
  @NonNull
  public final EdtLayoutConfirmBinding layoutConfirm;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final RecyclerView rvIncrease;

  @NonNull
  public final SeekBarView seekBar;

  private EdtActivityPhotoIncreaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar,
      @NonNull GPUImageView gpuImageview, @NonNull EdtLayoutConfirmBinding layoutConfirm,
      @NonNull RatioLayout ratioLayout, @NonNull RecyclerView rvIncrease,
      @NonNull SeekBarView seekBar) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.gpuImageview = gpuImageview;
    this.layoutConfirm = layoutConfirm;
    this.ratioLayout = ratioLayout;
    this.rvIncrease = rvIncrease;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdtActivityPhotoIncreaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height attributes do not become layout
    // params; use the three-argument overload when the view will sit in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdtActivityPhotoIncreaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply layout params while
    // attaching stays under the flag below; when attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.edt_activity_photo_increase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdtActivityPhotoIncreaseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break reports the first missing view in this
    // order: title bar, image view, confirm bar, ratio layout, list, seek bar.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so a missing view inside the title bar
      // throws from that bind before a missing gpu_imageview would be reported.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.gpu_imageview;
      GPUImageView gpuImageview = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageview == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      View layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }
      EdtLayoutConfirmBinding binding_layoutConfirm = EdtLayoutConfirmBinding.bind(layoutConfirm);

      id = R.id.ratio_layout;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new EdtActivityPhotoIncreaseBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          gpuImageview, binding_layoutConfirm, ratioLayout, rvIncrease, seekBar);
    }
    // getResourceName gives the qualified form package:id/name, for example a name ending in
    // id/seek_bar when only the seek bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

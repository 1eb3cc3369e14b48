/*
 * Wraps the filter screen layout: a GPUImageView preview, cancel and confirm icons, an option
 * RecyclerView, a SeekBarView, two TextViews, two containers and an included tips layout. inflate
 * creates the tree from edit_fragment_visa_filter and passes it to bind. bind resolves the ten
 * children by id in a fixed order and returns a binding holding them, or throws naming the first
 * id it could not find. The fields are final and set once, so a binding reflects one view tree for
 * its lifetime.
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

import com.gallanor.common.databinding.VisaPhotoTipsViewBinding;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.photo_edit.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class EditFragmentVisaFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelFilter;

  @NonNull
  public final ImageView confirmFilter;

  /**
   * Typed as the library's GPUImageView, so the layout element with id gpu_imageview must be that
   * class or a subclass.
   */
  @NonNull
  public final GPUImageView gpuImageview;

  @NonNull
  public final ConstraintLayout llConfirm;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RecyclerView rvIncrease;

  @NonNull
  public final SeekBarView seekBar;

  @NonNull
  public final TextView tvCurrentItem;

  @NonNull
  public final TextView tvVisaType;

  /**
   * Holds a binding of the included tips layout, not the view itself; its root is reachable
   * through that binding's getRoot.
   */
  @NonNull
  public final VisaPhotoTipsViewBinding visaTipsLayout;

  private EditFragmentVisaFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelFilter, @NonNull ImageView confirmFilter,
      @NonNull GPUImageView gpuImageview, @NonNull ConstraintLayout llConfirm,
      @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView rvIncrease,
      @NonNull SeekBarView seekBar, @NonNull TextView tvCurrentItem, @NonNull TextView tvVisaType,
      @NonNull VisaPhotoTipsViewBinding visaTipsLayout) {
    this.rootView = rootView;
    this.cancelFilter = cancelFilter;
    this.confirmFilter = confirmFilter;
    this.gpuImageview = gpuImageview;
    this.llConfirm = llConfirm;
    this.relativeLayout2 = relativeLayout2;
    this.rvIncrease = rvIncrease;
    this.seekBar = seekBar;
    this.tvCurrentItem = tvCurrentItem;
    this.tvVisaType = tvVisaType;
    this.visaTipsLayout = visaTipsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFragmentVisaFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent and no parent-derived layout parameters; attaching it is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFragmentVisaFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a non-null parent only supplies layout parameters; attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.edit_fragment_visa_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFragmentVisaFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block gives one shared failure path: every failed lookup breaks to the throw
    // below, and id still holds the id that failed, so a missing seek_bar reports seek_bar.
    missingId: {
      id = R.id.cancel_filter;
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

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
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

      id = R.id.tv_current_item;
      TextView tvCurrentItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentItem == null) {
        break missingId;
      }

      id = R.id.tv_visa_type;
      TextView tvVisaType = ViewBindings.findChildViewById(rootView, id);
      if (tvVisaType == null) {
        break missingId;
      }

      id = R.id.visa_tips_layout;
      // Looked up as a plain View because it is an included layout; the next statement wraps it in
      // its own binding.
      View visaTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (visaTipsLayout == null) {
        break missingId;
      }
      VisaPhotoTipsViewBinding binding_visaTipsLayout = VisaPhotoTipsViewBinding.bind(visaTipsLayout);

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new EditFragmentVisaFilterBinding((ConstraintLayout) rootView, cancelFilter,
          confirmFilter, gpuImageview, llConfirm, relativeLayout2, rvIncrease, seekBar,
          tvCurrentItem, tvVisaType, binding_visaTipsLayout);
    }
    // getResourceName turns the int id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the cam_activity_filter layout, so a screen can reach the
 * cancel and confirm buttons, the rotate icon, the GPU preview, the filter list and the seek bar
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by id and stops at the first absent one; otherwise it builds the
 * binding. The constructor is private, so bind is the only way to create an instance.
 */
package com.gallanor.camera.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.widget.SeekBarViewNew;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class CamActivityFilterBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; bind casts the same root view for contentLayout, so the two
   * fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterCancel;

  @NonNull
  public final ImageView filterOk;

  @NonNull
  public final ImageView icRotate;

  @NonNull
  public final GPUImageView increaseImageView;

  @NonNull
  public final RecyclerView increaseRecyclerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final SeekBarViewNew seekBar;

  @NonNull
  public final ConstraintLayout seekBarGroup;

  private CamActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterCancel, @NonNull ImageView filterOk, @NonNull ImageView icRotate,
      @NonNull GPUImageView increaseImageView, @NonNull RecyclerView increaseRecyclerView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout relativeLayout,
      @NonNull SeekBarViewNew seekBar, @NonNull ConstraintLayout seekBarGroup) {
    this.rootView = rootView;
    this.filterCancel = filterCancel;
    this.filterOk = filterOk;
    this.icRotate = icRotate;
    this.increaseImageView = increaseImageView;
    this.increaseRecyclerView = increaseRecyclerView;
    this.contentLayout = contentLayout;
    this.relativeLayout = relativeLayout;
    this.seekBar = seekBar;
    this.seekBarGroup = seekBarGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not resolved against any container, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root rather
    // than the parent; when attaching is asked for, it is done separately by addView.
    View root = inflater.inflate(R.layout.cam_activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamActivityFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching. When a lookup returns null, the break leaves id
    // holding the id of the absent view, and the code after the block reports it.
    missingId: {
      id = R.id.filter_cancel;
      ImageView filterCancel = ViewBindings.findChildViewById(rootView, id);
      if (filterCancel == null) {
        break missingId;
      }

      id = R.id.filter_ok;
      ImageView filterOk = ViewBindings.findChildViewById(rootView, id);
      if (filterOk == null) {
        break missingId;
      }

      id = R.id.ic_rotate;
      ImageView icRotate = ViewBindings.findChildViewById(rootView, id);
      if (icRotate == null) {
        break missingId;
      }

      id = R.id.increase_imageView;
      GPUImageView increaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (increaseImageView == null) {
        break missingId;
      }

      id = R.id.increase_recyclerview;
      RecyclerView increaseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (increaseRecyclerView == null) {
        break missingId;
      }

      // The root itself is used here rather than a child lookup, so bind requires the passed view
      // to be a ConstraintLayout. Any other root type fails with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.relativeLayout2;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBarViewNew seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_group;
      ConstraintLayout seekBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (seekBarGroup == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new CamActivityFilterBinding((ConstraintLayout) rootView, filterCancel, filterOk,
          icRotate, increaseImageView, increaseRecyclerView, contentLayout, relativeLayout, seekBar,
          seekBarGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name such as
    // com.gallanor.camera.scan:id/seek_bar, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

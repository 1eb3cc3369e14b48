/*
 * Binds the photo filter layout: a LinearLayout root with eleven views found by id, among them two
 * RecyclerViews, a GPUImageView, a PhotoFrameView, a seek bar with its group, a name text and ok
 * and cancel frames. inflate creates the layout and hands it to bind. bind resolves each id in
 * order and builds the binding only when none is missing; otherwise it throws with the missing
 * id's name.
 */
package com.gallanor.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ucrop.R;
import com.gallanor.common.android.widget.PhotoFrameView;
import com.gallanor.comres.view.SeekBarView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class FragmentPhotoFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final RecyclerView filterRecyclerview;

  /**
   * GPUImageView from the GPUImage library, bound to R.id.increase_imageView. The id is mixed
   * case, and bind uses that exact spelling.
   */
  @NonNull
  public final GPUImageView increaseImageView;

  @NonNull
  public final RecyclerView increaseRecyclerview;

  @NonNull
  public final PhotoFrameView layoutShapeType;

  @NonNull
  public final RelativeLayout layoutType;

  @NonNull
  public final FrameLayout ok;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final SeekBarView seekBar;

  @NonNull
  public final LinearLayout seekBarGroup;

  @NonNull
  public final TextView tvFilterName;

  /**
   * Reachable only from bind after all eleven lookups succeed, so each stored field is non-null.
   */
  private FragmentPhotoFilterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cancel,
      @NonNull RecyclerView filterRecyclerview, @NonNull GPUImageView increaseImageView,
      @NonNull RecyclerView increaseRecyclerview, @NonNull PhotoFrameView layoutShapeType,
      @NonNull RelativeLayout layoutType, @NonNull FrameLayout ok, @NonNull RelativeLayout rlImage,
      @NonNull SeekBarView seekBar, @NonNull LinearLayout seekBarGroup,
      @NonNull TextView tvFilterName) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.filterRecyclerview = filterRecyclerview;
    this.increaseImageView = increaseImageView;
    this.increaseRecyclerview = increaseRecyclerview;
    this.layoutShapeType = layoutShapeType;
    this.layoutType = layoutType;
    this.ok = ok;
    this.rlImage = rlImage;
    this.seekBar = seekBar;
    this.seekBarGroup = seekBarGroup;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, never for attaching, so the
   * inflater returns the layout root rather than the parent. Attaching is then done with addView
   * when requested, before bind runs.
   */
  @NonNull
  public static FragmentPhotoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photo_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. The first null breaks out of the labelled block with id still set
   * to the failing id, and a NullPointerException naming that id follows. A root that is not a
   * LinearLayout fails at the cast, but only after all views were found.
   */
  @NonNull
  public static FragmentPhotoFilterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel;
      FrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filter_recyclerview;
      RecyclerView filterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerview == null) {
        break missingId;
      }

      id = R.id.increase_imageView;
      GPUImageView increaseImageView = ViewBindings.findChildViewById(rootView, id);
      if (increaseImageView == null) {
        break missingId;
      }

      id = R.id.increase_recyclerview;
      RecyclerView increaseRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (increaseRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_shape_type;
      PhotoFrameView layoutShapeType = ViewBindings.findChildViewById(rootView, id);
      if (layoutShapeType == null) {
        break missingId;
      }

      id = R.id.layout_type;
      RelativeLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBarView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_group;
      LinearLayout seekBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (seekBarGroup == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // This cast is the only check of the root's type.
      return new FragmentPhotoFilterBinding((LinearLayout) rootView, cancel, filterRecyclerview,
          increaseImageView, increaseRecyclerview, layoutShapeType, layoutType, ok, rlImage,
          seekBar, seekBarGroup, tvFilterName);
    }
    // The resource name includes the package and type, so the message points at this layout's id
    // and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

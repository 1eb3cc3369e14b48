/*
 * Binds the filter screen layout R.layout.fragment_filter: an ImageView, a RecyclerView, a SeekBar
 * with its enclosing group, and cancel and ok frames. inflate creates the tree and passes it to
 * bind. bind looks up each view under the root in a fixed order and stops at the first absent one
 * with a NullPointerException naming that id. The result holds final references, so the bound
 * views cannot change after binding.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancelLayout;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekBarGroup;

  /**
   * Reached only through bind, so all six views are checked non-null before construction.
   */
  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cancelLayout,
      @NonNull ImageView filterImageView, @NonNull RecyclerView filterRecyclerView,
      @NonNull FrameLayout okLayout, @NonNull SeekBar seekBar,
      @NonNull LinearLayout seekBarGroup) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.filterImageView = filterImageView;
    this.filterRecyclerView = filterRecyclerView;
    this.okLayout = okLayout;
    this.seekBar = seekBar;
    this.seekBarGroup = seekBarGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view. attachToParent then decides through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // The ids cancel and ok are also looked up by FragmentCropBinding, so renaming either
      // resource affects both bindings.
      id = R.id.cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.filter_imageView;
      ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.filter_recyclerview;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The element with id seek_bar must be a SeekBar. Otherwise the assignment throws
      // ClassCastException rather than the missing-view error.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_group;
      LinearLayout seekBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (seekBarGroup == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FragmentFilterBinding((LinearLayout) rootView, cancelLayout, filterImageView,
          filterRecyclerView, okLayout, seekBar, seekBarGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

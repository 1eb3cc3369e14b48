/*
 * Binds the fragment_filter_processing layout: an image view, a RecyclerView of filters, a SeekBar
 * and its seek_bar_group layout, and the cancel and ok frames. inflate builds the view tree and
 * passes it to bind. bind finds the six children one by one and returns them in an immutable
 * holder, or throws NullPointerException naming the first missing id, so code using the fields
 * needs no null checks.
 */
package com.gallanor.camera.scan.databinding;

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

import com.gallanor.camera.scan.R;

public final class FragmentFilterProcessingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancel;

  @NonNull
  public final ImageView filterImageView;

  @NonNull
  public final RecyclerView filterRecyclerview;

  @NonNull
  public final FrameLayout ok;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekBarGroup;

  private FragmentFilterProcessingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cancel, @NonNull ImageView filterImageView,
      @NonNull RecyclerView filterRecyclerview, @NonNull FrameLayout ok,
      @NonNull SeekBar seekBar, @NonNull LinearLayout seekBarGroup) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.filterImageView = filterImageView;
    this.filterRecyclerview = filterRecyclerview;
    this.ok = ok;
    this.seekBar = seekBar;
    this.seekBarGroup = seekBarGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterProcessingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_processing, parent, false);
    // attachToParent is applied by hand after inflating with false. If it is true while parent is
    // null, this addView call throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterProcessingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block leaves id on the view that was not
    // found. With filter_recyclerview absent, the message reports filter_recyclerview, and ok,
    // seek_bar and seek_bar_group are not searched.
    missingId: {
      id = R.id.cancel;
      FrameLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.filter_imageView;
      ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.filter_recyclerview;
      RecyclerView filterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerview == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_group;
      LinearLayout seekBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (seekBarGroup == null) {
        break missingId;
      }

      // The root cast is not checked against the layout, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentFilterProcessingBinding((LinearLayout) rootView, cancel, filterImageView,
          filterRecyclerview, ok, seekBar, seekBarGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

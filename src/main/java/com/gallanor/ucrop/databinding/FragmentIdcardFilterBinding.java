/*
 * Connects the fragment_idcard_filter layout to typed fields: a GPU image view, a recycler view, a
 * seek bar with its enclosing group and layout, an operation label, a link text with its layout,
 * and cancel and confirm containers. inflate creates the views from the resource and passes the
 * root to bind. bind requires all ten children, checks them in a fixed order, and throws an
 * exception naming the first one missing. Code that has already inflated the root can call bind
 * directly.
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
import com.gallanor.comres.view.SeekBarView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class FragmentIdcardFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancelLayout;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final RelativeLayout linkLayout;

  @NonNull
  public final GPUImageView imageView;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final SeekBarView seekBar;

  @NonNull
  public final LinearLayout seekBarGroup;

  @NonNull
  public final RelativeLayout seekBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameter order differs from the field declaration order. Same-typed pairs such as
   * cancelLayout and okLayout, or operationText and linkText, must stay in this order at the call
   * site, because a swap would compile unnoticed.
   */
  private FragmentIdcardFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cancelLayout, @NonNull GPUImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout linkLayout,
      @NonNull FrameLayout okLayout, @NonNull TextView operationText, @NonNull SeekBarView seekBar,
      @NonNull LinearLayout seekBarGroup, @NonNull RelativeLayout seekBarLayout,
      @NonNull TextView linkText) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.linkLayout = linkLayout;
    this.okLayout = okLayout;
    this.operationText = operationText;
    this.seekBar = seekBar;
    this.seekBarGroup = seekBarGroup;
    this.seekBarLayout = seekBarLayout;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdcardFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is for callers with no container. The root comes back detached, without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdcardFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. It gains the view through the
    // explicit addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_idcard_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdcardFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    missingId: {
      id = R.id.cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      // The imageView field is the GPUImageView found under increase_imageView. If it is absent,
      // the recycler view and all later views are never searched.
      id = R.id.increase_imageView;
      GPUImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The recycler view is bound from increase_recyclerview. Only the view itself is found here;
      // this lookup does not set an adapter or layout manager.
      id = R.id.increase_recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_link;
      RelativeLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      id = R.id.operation_des;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      // seek_bar, seek_bar_group and seek_bar_layout are looked up one after another. If the seek
      // bar is found but its group is not, id is left at seek_bar_group and the message reports
      // that ID.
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

      id = R.id.seek_bar_layout;
      RelativeLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // Reaching this line means all ten views exist. The root must still be a LinearLayout for
      // the cast to succeed.
      return new FragmentIdcardFilterBinding((LinearLayout) rootView, cancelLayout, imageView,
          recyclerView, linkLayout, okLayout, operationText, seekBar, seekBarGroup, seekBarLayout,
          linkText);
    }
    // The unresolved ID is turned into its package:id/entry form so the thrown message names the
    // missing child, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

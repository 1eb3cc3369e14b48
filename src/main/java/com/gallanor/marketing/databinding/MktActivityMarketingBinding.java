/*
 * Holds direct references to the views of the marketing activity layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each child by ID and builds the immutable holder. If a required child is
 * absent, it fails at once and names that child's ID. The footer is the one child allowed to be
 * missing, and the shell field is the root itself.
 */
package com.gallanor.marketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.marketing.R;
import com.lihang.ShadowLayout;

public final class MktActivityMarketingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragmentLayout;

  @NonNull
  public final ShadowLayout layoutClick;

  /**
   * Same object as rootView, because bind casts the root into this field rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout layoutShell;

  @NonNull
  public final ShadowLayout layoutSkip;

  /**
   * May be null, because bind stores whatever the footer lookup returns without checking it, so
   * callers must test it before use.
   */
  @Nullable
  public final RelativeLayout rlFootLayout;

  @NonNull
  public final TextView tvAdvertise;

  @NonNull
  public final TextView tvSkip;

  private MktActivityMarketingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragmentLayout, @NonNull ShadowLayout layoutClick,
      @NonNull ConstraintLayout layoutShell, @NonNull ShadowLayout layoutSkip,
      @Nullable RelativeLayout rlFootLayout, @NonNull TextView tvAdvertise,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.flFragmentLayout = flFragmentLayout;
    this.layoutClick = layoutClick;
    this.layoutShell = layoutShell;
    this.layoutSkip = layoutSkip;
    this.rlFootLayout = rlFootLayout;
    this.tvAdvertise = tvAdvertise;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MktActivityMarketingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MktActivityMarketingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only for layout params, so inflate returns the layout root
    // and bind always receives that root rather than the parent.
    View root = inflater.inflate(R.layout.mkt_activity_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MktActivityMarketingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.fl_fragment_layout;
      FrameLayout flFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentLayout == null) {
        break missingId;
      }

      id = R.id.layout_click;
      ShadowLayout layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      ConstraintLayout layoutShell = (ConstraintLayout) rootView;

      id = R.id.layout_skip;
      ShadowLayout layoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }

      id = R.id.rl_foot_layout;
      // Unlike the other lookups, an absent footer does not abort the bind and is kept as null.
      RelativeLayout rlFootLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_advertise;
      TextView tvAdvertise = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertise == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new MktActivityMarketingBinding((ConstraintLayout) rootView, flFragmentLayout,
          layoutClick, layoutShell, layoutSkip, rlFootLayout, tvAdvertise, tvSkip);
    }
    // Turns the failing ID into its resource name for the message, so a missing skip button
    // reports the name behind R.id.layout_skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

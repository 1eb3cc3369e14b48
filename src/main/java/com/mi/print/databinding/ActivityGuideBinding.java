/*
 * Binds the guide screen: inflates activity_guide, then finds five required child views by id and
 * keeps them as final fields beside the LinearLayout root. Both inflate overloads lead to bind,
 * which checks the ids in a fixed order and stops at the first one it cannot find, throwing with
 * that view's resource name. Callers therefore get either a binding with every field non-null or
 * an exception.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mi.print.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ImageView sampleDot;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager vpGuide;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ActivityGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicatorLayout, @NonNull ImageView sampleDot,
      @NonNull TextView tvNext, @NonNull TextView tvSkip, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.indicatorLayout = indicatorLayout;
    this.sampleDot = sampleDot;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand below; attachToParent true needs a
    // non-null parent, or addView has nothing to add to.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break, id still names the view that
    // was missing.
    missingId: {
      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.sample_dot;
      ImageView sampleDot = ViewBindings.findChildViewById(rootView, id);
      if (sampleDot == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; any other view type makes this cast throw
      // ClassCastException.
      return new ActivityGuideBinding((LinearLayout) rootView, indicatorLayout, sampleDot, tvNext,
          tvSkip, vpGuide);
    }
    // Example: if tv_skip is absent, id holds R.id.tv_skip, getResourceName returns its full
    // "package:id/tv_skip" form, and that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

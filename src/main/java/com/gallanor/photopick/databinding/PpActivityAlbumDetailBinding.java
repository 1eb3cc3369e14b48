/*
 * Wraps the pp_activity_album_detail layout so its title bar and fragment container are reached as
 * typed fields. Both inflate overloads build the view tree and end in bind, which looks up each
 * child by id and throws if either is absent. The title bar is wrapped in its own
 * CommonTitleBarWhiteBinding rather than stored as a plain view.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.photopick.R;

public final class PpActivityAlbumDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final FrameLayout fragmentLayout;

  private PpActivityAlbumDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar,
      @NonNull FrameLayout fragmentLayout) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.fragmentLayout = fragmentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static PpActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpActivityAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view is added at most once, by addView below; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.pp_activity_album_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpActivityAlbumDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // Its children are reached through commonTitleBar.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new PpActivityAlbumDetailBinding((LinearLayout) rootView, binding_commonTitleBar,
          fragmentLayout);
    }
    // id still holds the last id tried, so if only fragment_layout is absent the message carries
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

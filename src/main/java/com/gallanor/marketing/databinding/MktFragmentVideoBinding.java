/*
 * Gives typed access to the video fragment layout, a frame holding a placeholder image and a video
 * view. inflate builds the tree and passes its root to bind. bind looks up both children in order
 * and returns the holder only when both exist. The first missing child ends the lookup, and its
 * resource name goes into the thrown exception.
 */
package com.gallanor.marketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.marketing.R;

public final class MktFragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Placeholder image, non-null once bind succeeds.
   */
  @NonNull
  public final ImageView ivMktHolder;

  @NonNull
  public final VideoView vvMarketVideo;

  private MktFragmentVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMktHolder,
      @NonNull VideoView vvMarketVideo) {
    this.rootView = rootView;
    this.ivMktHolder = ivMktHolder;
    this.vvMarketVideo = vvMarketVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MktFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MktFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand afterwards, so inflate returns the layout root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.mkt_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MktFragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mkt_holder;
      ImageView ivMktHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivMktHolder == null) {
        break missingId;
      }

      // Reached only when the placeholder was found, so a message naming this ID means the
      // placeholder exists but the video view does not.
      id = R.id.vv_market_video;
      VideoView vvMarketVideo = ViewBindings.findChildViewById(rootView, id);
      if (vvMarketVideo == null) {
        break missingId;
      }

      return new MktFragmentVideoBinding((FrameLayout) rootView, ivMktHolder, vvMarketVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

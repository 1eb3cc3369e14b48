/*
 * Gives typed access to the image fragment layout. inflate creates the view tree and passes its
 * root to bind, which resolves the single image child and casts the root to a FrameLayout. If the
 * image is absent, bind throws with that view's resource name instead of returning a partial
 * holder.
 */
package com.gallanor.marketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.marketing.R;

public final class MktFragmentImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view the image fragment loads its picture into, and bind guarantees it is non-null.
   */
  @NonNull
  public final ImageView ivMarketImage;

  private MktFragmentImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivMarketImage) {
    this.rootView = rootView;
    this.ivMarketImage = ivMarketImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MktFragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MktFragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mkt_fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MktFragmentImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that the code after this block can name the view that was not
    // found.
    missingId: {
      id = R.id.iv_market_image;
      ImageView ivMarketImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails.
      return new MktFragmentImageBinding((FrameLayout) rootView, ivMarketImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

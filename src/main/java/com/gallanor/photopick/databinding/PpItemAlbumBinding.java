/*
 * Holds direct references to the four child views of an album row layout whose root is a
 * RelativeLayout, so callers need not look them up again. Either inflate method inflates the
 * layout and hands its root to bind. bind can also take a root inflated elsewhere; it resolves
 * each child by id and builds the instance through the private constructor. A missing child ends
 * with a NullPointerException that names its id, so a built instance always has all four fields
 * set.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpItemAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumArrow;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final TextView albumNumber;

  private PpItemAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumArrow,
      @NonNull ImageView albumImage, @NonNull TextView albumName, @NonNull TextView albumNumber) {
    this.rootView = rootView;
    this.albumArrow = albumArrow;
    this.albumImage = albumImage;
    this.albumName = albumName;
    this.albumNumber = albumNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can apply the root's layout params from it. Attaching
    // stays false so the inflater returns the row root rather than the parent, which bind needs;
    // addView below attaches the row when asked.
    View root = inflater.inflate(R.layout.pp_item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpItemAlbumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.album_arrow;
      ImageView albumArrow = ViewBindings.findChildViewById(rootView, id);
      if (albumArrow == null) {
        break missingId;
      }

      id = R.id.album_image;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.album_number;
      TextView albumNumber = ViewBindings.findChildViewById(rootView, id);
      if (albumNumber == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new PpItemAlbumBinding((RelativeLayout) rootView, albumArrow, albumImage, albumName,
          albumNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

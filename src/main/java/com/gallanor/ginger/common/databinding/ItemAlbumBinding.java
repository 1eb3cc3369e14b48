/*
 * Gives typed access to the four child views of the item_album layout: two images and two text
 * views under a RelativeLayout root. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up each child by id and either returns a binding holding all of them or
 * throws, naming the first child it could not find. The fields are final and set once by the
 * private constructor, so a binding always refers to one tree.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

public final class ItemAlbumBinding implements ViewBinding {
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

  private ItemAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumArrow,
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
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params for the root.
    // attachToRoot stays false and attaching is done by hand below, so bind receives the item's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if album_arrow is
    // found but album_image is not, id is left at R.id.album_image and only that name is reported.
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here and not the missing-view error.
      return new ItemAlbumBinding((RelativeLayout) rootView, albumArrow, albumImage, albumName,
          albumNumber);
    }
    // This is reached only after a break. getResourceName turns the id into a string of the form
    // package:id/album_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

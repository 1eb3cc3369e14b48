/*
 * Wraps the pp_album_grid_head layout, whose only bound child is the albumGridHead TextView under
 * a LinearLayout root. inflate builds the tree from that layout and calls bind, which either finds
 * that TextView or throws naming its id.
 */
package com.gallanor.photopick.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.photopick.R;

public final class PpAlbumGridHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumGridHead;

  private PpAlbumGridHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumGridHead) {
    this.rootView = rootView;
    this.albumGridHead = albumGridHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PpAlbumGridHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpAlbumGridHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the root is added only by addView below; a given parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.pp_album_grid_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpAlbumGridHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With one lookup, the only failure this block can report is a missing album_grid_head.
    missingId: {
      id = R.id.album_grid_head;
      TextView albumGridHead = ViewBindings.findChildViewById(rootView, id);
      if (albumGridHead == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PpAlbumGridHeadBinding((LinearLayout) rootView, albumGridHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

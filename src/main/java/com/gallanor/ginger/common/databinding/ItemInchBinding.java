/*
 * Binds the item_inch layout, a RelativeLayout root with one required ImageView, to a typed
 * object. Both inflate routes end in bind, which either returns the binding or throws a
 * NullPointerException naming iv_inch when that child is absent.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class ItemInchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView inchImage;

  private ItemInchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView inchImage) {
    this.rootView = rootView;
    this.inchImage = inchImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root and not parent. parent
    // only shapes the root's layout params, and it is attached afterwards if asked.
    View root = inflater.inflate(R.layout.item_inch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // With a single required view there is one way out of the block early. A miss leaves id at
    // R.id.iv_inch, and the error text reports that id.
    missingId: {
      id = R.id.iv_inch;
      ImageView inchImage = ViewBindings.findChildViewById(rootView, id);
      if (inchImage == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root to match the declared field type.
      return new ItemInchBinding((RelativeLayout) rootView, inchImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

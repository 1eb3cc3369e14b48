/*
 * Binds a list item layout whose RelativeLayout root holds an image, a text and a LinearLayout
 * container. inflate creates the layout, attaches it if asked and passes it to bind. bind finds
 * the three views by id and throws a NullPointerException naming the first id that is missing.
 */
package com.gallanor.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ucrop.R;

public final class LayoutIdcardIncreaseItemBinding implements ViewBinding {
  /**
   * Must be a RelativeLayout, because bind casts the view it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView increaseItemImage;

  @NonNull
  public final TextView increaseItemText;

  @NonNull
  public final LinearLayout llItem;

  private LayoutIdcardIncreaseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView increaseItemImage, @NonNull TextView increaseItemText,
      @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.increaseItemImage = increaseItemImage;
    this.increaseItemText = increaseItemText;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdcardIncreaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even when not attached, a non-null parent still gives the root layout parameters. Attaching is
   * done by hand so that bind always receives the item root.
   */
  @NonNull
  public static LayoutIdcardIncreaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_idcard_increase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks increase_item_image, then increase_item_text, then ll_item. Only the first missing one
   * appears in the exception message.
   */
  @NonNull
  public static LayoutIdcardIncreaseItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.increase_item_image;
      ImageView increaseItemImage = ViewBindings.findChildViewById(rootView, id);
      if (increaseItemImage == null) {
        break missingId;
      }

      id = R.id.increase_item_text;
      TextView increaseItemText = ViewBindings.findChildViewById(rootView, id);
      if (increaseItemText == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // Reached only when all three views were found, so the stored references are all non-null.
      return new LayoutIdcardIncreaseItemBinding((RelativeLayout) rootView, increaseItemImage,
          increaseItemText, llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

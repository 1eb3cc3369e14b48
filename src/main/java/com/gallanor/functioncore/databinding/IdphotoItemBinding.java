/*
 * Binds the idphoto_item layout to typed fields. The inflate overloads build the tree and pass it
 * to bind, which finds the icon and the two text views by ID and wraps them with the root. The
 * layoutItem field is the root itself, so layoutItem and getRoot() return the same LinearLayout.
 */
package com.gallanor.functioncore.databinding;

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

import com.gallanor.functioncore.R;

public final class IdphotoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idPhotoIcon;

  @NonNull
  public final TextView idPhotoInch;

  @NonNull
  public final TextView idPhotoInchSub;

  @NonNull
  public final LinearLayout layoutItem;

  private IdphotoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView idPhotoIcon,
      @NonNull TextView idPhotoInch, @NonNull TextView idPhotoInchSub,
      @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.idPhotoIcon = idPhotoIcon;
    this.idPhotoInch = idPhotoInch;
    this.idPhotoInchSub = idPhotoInchSub;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdphotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdphotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so layout parameters come from the parent while attaching is done
    // by hand below; passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.idphoto_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdphotoItemBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order: icon, inch, then inch_sub. Because id is set before each
    // lookup, the first null result breaks out with id still holding that view's ID, which becomes
    // the resource name in the exception.
    missingId: {
      id = R.id.id_photo_icon;
      ImageView idPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoIcon == null) {
        break missingId;
      }

      id = R.id.id_photo_inch;
      TextView idPhotoInch = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoInch == null) {
        break missingId;
      }

      id = R.id.id_photo_inch_sub;
      TextView idPhotoInchSub = ViewBindings.findChildViewById(rootView, id);
      if (idPhotoInchSub == null) {
        break missingId;
      }

      // No lookup happens here because the item layout is the root view. The cast throws
      // ClassCastException if the root is some other view type.
      LinearLayout layoutItem = (LinearLayout) rootView;

      return new IdphotoItemBinding((LinearLayout) rootView, idPhotoIcon, idPhotoInch,
          idPhotoInchSub, layoutItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

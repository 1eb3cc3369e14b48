/*
 * Binds the chinese_comp_list_item_layout tree, whose root is a SquareView holding one required
 * TextView, itemTv. getRoot returns that SquareView, so the cast in bind needs the layout's root
 * element to be of that type.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.SquareView;

public final class ChineseCompListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final SquareView rootView;

  @NonNull
  public final TextView itemTv;

  private ChineseCompListItemLayoutBinding(@NonNull SquareView rootView, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public SquareView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseCompListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChineseCompListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.chinese_comp_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChineseCompListItemLayoutBinding bind(@NonNull View rootView) {
    // There is only one lookup, so any failure names item_tv.
    int id;
    missingId: {
      id = R.id.item_tv;
      TextView itemTv = rootView.findViewById(id);
      if (itemTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a SquareView.
      return new ChineseCompListItemLayoutBinding((SquareView) rootView, itemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

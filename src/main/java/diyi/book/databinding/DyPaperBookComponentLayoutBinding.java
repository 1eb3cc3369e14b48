/*
 * Wraps the inflated dy_paper_book_component_layout tree and exposes its eight named child views
 * as final fields. inflate builds the tree and passes its root to bind, which checks each id in
 * turn and constructs the binding only when all are found. bind also works on a tree inflated
 * elsewhere, and the root must be a ConstraintLayout, cast when the binding is built.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import com.jalriro.widget.AspectRatioImageView;

public final class DyPaperBookComponentLayoutBinding implements ViewBinding {
  /**
   * Unlike followParent in the follow-result binding, no public field refers to this root, so
   * getRoot() is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgiv;

  @NonNull
  public final AspectRatioImageView bookIv;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final ImageView bugIv;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final TextView priceold;

  @NonNull
  public final TextView pricetv;

  @NonNull
  public final ImageView vipIcon;

  private DyPaperBookComponentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgiv, @NonNull AspectRatioImageView bookIv, @NonNull TextView bookname,
      @NonNull ImageView bugIv, @NonNull TextView buyTv, @NonNull TextView priceold,
      @NonNull TextView pricetv, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.bgiv = bgiv;
    this.bookIv = bookIv;
    this.bookname = bookname;
    this.bugIv = bugIv;
    this.buyTv = buyTv;
    this.priceold = priceold;
    this.pricetv = pricetv;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyPaperBookComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyPaperBookComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is the layout root,
    // not parent. When requested, the root is added to parent afterwards, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dy_paper_book_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyPaperBookComponentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before checking. The first null result breaks out of this block,
    // skipping the constructor, and that recorded id names the view in the exception.
    missingId: {
      id = R.id.bgiv;
      ImageView bgiv = rootView.findViewById(id);
      if (bgiv == null) {
        break missingId;
      }

      // The layout id is book_iv, in snake case unlike its neighbours, and it maps to the field
      // bookIv.
      id = R.id.book_iv;
      AspectRatioImageView bookIv = rootView.findViewById(id);
      if (bookIv == null) {
        break missingId;
      }

      id = R.id.bookname;
      TextView bookname = rootView.findViewById(id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.bugIv;
      ImageView bugIv = rootView.findViewById(id);
      if (bugIv == null) {
        break missingId;
      }

      id = R.id.buyTv;
      TextView buyTv = rootView.findViewById(id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.priceold;
      TextView priceold = rootView.findViewById(id);
      if (priceold == null) {
        break missingId;
      }

      id = R.id.pricetv;
      TextView pricetv = rootView.findViewById(id);
      if (pricetv == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // The root cast is not checked until here, so a root of another type passes every lookup and
      // only then fails with ClassCastException.
      return new DyPaperBookComponentLayoutBinding((ConstraintLayout) rootView, bgiv, bookIv,
          bookname, bugIv, buyTv, priceold, pricetv, vipIcon);
    }
    // Reached only through a break above. The numeric id is converted to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

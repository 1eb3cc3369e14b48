/*
 * Holds typed references to the views of a book ordering layout: a spacer, a guideline, two
 * ConstraintLayout containers and four text views. inflate loads the layout and passes its root to
 * bind. bind looks up all eight children by id in a fixed order and stops at the first missing
 * one, throwing with its resource name. Otherwise it returns a holder whose final fields never
 * change, and getRoot gives the top ConstraintLayout.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyBookOrderLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, cast from the view given to bind. It is not one of the eight
   * children bind looks up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bookOrderSpace;

  @NonNull
  public final ConstraintLayout buyButtonDigital;

  @NonNull
  public final TextView digitalSubtitle;

  @NonNull
  public final TextView digitalTitle;

  /**
   * A ConstraintLayout Guideline draws nothing and only anchors constraints, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final TextView magicBuybutton;

  @NonNull
  public final ConstraintLayout renjiaoBuyButtonPro;

  @NonNull
  public final TextView renjiaoBuyButtonTitle;

  private DyBookOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bookOrderSpace, @NonNull ConstraintLayout buyButtonDigital,
      @NonNull TextView digitalSubtitle, @NonNull TextView digitalTitle, @NonNull Guideline guide1,
      @NonNull TextView magicBuybutton, @NonNull ConstraintLayout renjiaoBuyButtonPro,
      @NonNull TextView renjiaoBuyButtonTitle) {
    this.rootView = rootView;
    this.bookOrderSpace = bookOrderSpace;
    this.buyButtonDigital = buyButtonDigital;
    this.digitalSubtitle = digitalSubtitle;
    this.digitalTitle = digitalTitle;
    this.guide1 = guide1;
    this.magicBuybutton = magicBuybutton;
    this.renjiaoBuyButtonPro = renjiaoBuyButtonPro;
    this.renjiaoBuyButtonTitle = renjiaoBuyButtonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied. Whoever adds the
   * view to a container later supplies its params.
   */
  @NonNull
  public static DyBookOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyBookOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, addView below does the
    // attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.dy_book_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyBookOrderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step assigns id before calling findViewById. At a break, id therefore names exactly the
    // view that failed, and later views are never searched.
    missingId: {
      id = R.id.book_order_space;
      Space bookOrderSpace = rootView.findViewById(id);
      if (bookOrderSpace == null) {
        break missingId;
      }

      id = R.id.buy_button_digital;
      ConstraintLayout buyButtonDigital = rootView.findViewById(id);
      if (buyButtonDigital == null) {
        break missingId;
      }

      id = R.id.digital_subtitle;
      TextView digitalSubtitle = rootView.findViewById(id);
      if (digitalSubtitle == null) {
        break missingId;
      }

      id = R.id.digital_title;
      TextView digitalTitle = rootView.findViewById(id);
      if (digitalTitle == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.magic_buybutton;
      TextView magicBuybutton = rootView.findViewById(id);
      if (magicBuybutton == null) {
        break missingId;
      }

      id = R.id.renjiao_buy_button_pro;
      ConstraintLayout renjiaoBuyButtonPro = rootView.findViewById(id);
      if (renjiaoBuyButtonPro == null) {
        break missingId;
      }

      id = R.id.renjiao_buy_button_title;
      TextView renjiaoBuyButtonTitle = rootView.findViewById(id);
      if (renjiaoBuyButtonTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed. A root of another type therefore
      // throws ClassCastException, not the missing-view error.
      return new DyBookOrderLayoutBinding((ConstraintLayout) rootView, bookOrderSpace,
          buyButtonDigital, digitalSubtitle, digitalTitle, guide1, magicBuybutton,
          renjiaoBuyButtonPro, renjiaoBuyButtonTitle);
    }
    // Example: if magic_buybutton is the first view absent, the message ends in
    // id/magic_buybutton, even if the renjiao views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

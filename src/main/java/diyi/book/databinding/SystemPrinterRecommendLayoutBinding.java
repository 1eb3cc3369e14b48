/*
 * Wraps a view tree built from system_printer_recommend_layout so callers reach its eight named
 * children through final fields instead of repeated lookups. Either inflate overload builds the
 * tree and hands it to bind, which finds every child by id and calls the private constructor only
 * when none is absent. bind can also be called directly on a tree that already exists. The root
 * must be a ConstraintLayout, and every field is fixed once the object is built.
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

public final class SystemPrinterRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyTxt;

  @NonNull
  public final TextView fakePrice;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView printerImg;

  @NonNull
  public final TextView printerTitle;

  @NonNull
  public final TextView realPrice;

  @NonNull
  public final TextView realPricePoint;

  @NonNull
  public final TextView realPriceRMB;

  /**
   * Only stores references. Instances come solely from bind, so every field here has already
   * passed that method's null check.
   */
  private SystemPrinterRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyTxt, @NonNull TextView fakePrice, @NonNull View line,
      @NonNull ImageView printerImg, @NonNull TextView printerTitle, @NonNull TextView realPrice,
      @NonNull TextView realPricePoint, @NonNull TextView realPriceRMB) {
    this.rootView = rootView;
    this.buyTxt = buyTxt;
    this.fakePrice = fakePrice;
    this.line = line;
    this.printerImg = printerImg;
    this.printerTitle = printerTitle;
    this.realPrice = realPrice;
    this.realPricePoint = realPricePoint;
    this.realPriceRMB = realPriceRMB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemPrinterRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root, and no parent layout params
    // are applied to it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemPrinterRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.system_printer_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemPrinterRecommendLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in `id`.
    int id;
    // Lookups run in field order. If both fakePrice and realPrice are absent, the break happens
    // while id still holds fakePrice, so only that name is reported.
    missingId: {
      id = R.id.buyTxt;
      TextView buyTxt = rootView.findViewById(id);
      if (buyTxt == null) {
        break missingId;
      }

      id = R.id.fakePrice;
      TextView fakePrice = rootView.findViewById(id);
      if (fakePrice == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.printerImg;
      ImageView printerImg = rootView.findViewById(id);
      if (printerImg == null) {
        break missingId;
      }

      id = R.id.printerTitle;
      TextView printerTitle = rootView.findViewById(id);
      if (printerTitle == null) {
        break missingId;
      }

      id = R.id.realPrice;
      TextView realPrice = rootView.findViewById(id);
      if (realPrice == null) {
        break missingId;
      }

      id = R.id.realPricePoint;
      TextView realPricePoint = rootView.findViewById(id);
      if (realPricePoint == null) {
        break missingId;
      }

      id = R.id.realPriceRMB;
      TextView realPriceRMB = rootView.findViewById(id);
      if (realPriceRMB == null) {
        break missingId;
      }

      // The cast happens only after every child was found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new SystemPrinterRecommendLayoutBinding((ConstraintLayout) rootView, buyTxt, fakePrice,
          line, printerImg, printerTitle, realPrice, realPricePoint, realPriceRMB);
    }
    // Reached only through a break. id holds the resource whose lookup returned null, and it is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

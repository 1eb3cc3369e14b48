/*
 * Wraps coin_item_layout, a ConstraintLayout holding two TextViews. inflate builds the tree and
 * passes its root to bind. bind finds energy and then name by id, throws at the first one missing,
 * and exposes the root twice: through getRoot() and through the public rootView field.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class CoinItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as the public rootView field, since bind passes
   * one cast view for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView energy;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout rootView;

  private CoinItemLayoutBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView energy,
      @NonNull TextView name, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.energy = energy;
    this.name = name;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CoinItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root that bind needs; the addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.coin_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.energy;
      TextView energy = rootView.findViewById(id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // One unchecked cast serves both root parameters; a root that is not a ConstraintLayout
      // throws ClassCastException here after both children were found.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      return new CoinItemLayoutBinding(rootViewLayout, energy, name, rootViewLayout);
    }
    // The message names energy when both children are missing, because energy is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

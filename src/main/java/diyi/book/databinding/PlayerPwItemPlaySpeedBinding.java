/*
 * Binds the player_pw_item_play_speed layout, keeping its LinearLayout root, an ll_options
 * LinearLayout and a tv_2x TextView. inflate creates the tree and hands its root to bind. bind
 * looks up ll_options and then tv_2x, and builds the binding only when both exist. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerPwItemPlaySpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final TextView tv2x;

  private PlayerPwItemPlaySpeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOptions, @NonNull TextView tv2x) {
    this.rootView = rootView;
    this.llOptions = llOptions;
    this.tv2x = tv2x;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPwItemPlaySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPwItemPlaySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root instead of parent; attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.player_pw_item_play_speed, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPwItemPlaySpeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // ll_options is checked first; if it is missing, tv_2x is never looked up and only
      // ll_options is reported.
      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      // Reached only when ll_options was found, so a break here reports tv_2x.
      id = R.id.tv_2x;
      TextView tv2x = rootView.findViewById(id);
      if (tv2x == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PlayerPwItemPlaySpeedBinding((LinearLayout) rootView, llOptions, tv2x);
    }
    // id is whichever of the two ids failed last, e.g. R.id.tv_2x's name when only tv_2x is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

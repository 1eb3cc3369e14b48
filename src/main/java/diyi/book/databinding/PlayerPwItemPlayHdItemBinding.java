/*
 * Binds the player_pw_item_play_hd_item layout, keeping its LinearLayout root and one TextView
 * with id tv_hd. inflate builds the view tree and passes its root to bind. bind returns the
 * binding, or throws a NullPointerException naming tv_hd when that view is absent.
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

public final class PlayerPwItemPlayHdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHd;

  private PlayerPwItemPlayHdItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHd) {
    this.rootView = rootView;
    this.tvHd = tvHd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPwItemPlayHdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout params and is not attached; the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPwItemPlayHdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; with true the inflater would return
    // parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.player_pw_item_play_hd_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPwItemPlayHdItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // tv_hd is the single required child, so any failure below names R.id.tv_hd.
      id = R.id.tv_hd;
      TextView tvHd = rootView.findViewById(id);
      if (tvHd == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; anything else throws ClassCastException rather than
      // the missing-view exception.
      return new PlayerPwItemPlayHdItemBinding((LinearLayout) rootView, tvHd);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

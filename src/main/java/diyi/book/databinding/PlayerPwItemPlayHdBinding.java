/*
 * Binds the player_pw_item_play_hd layout, keeping its LinearLayout root and one LinearLayout
 * child with id ll_options. inflate creates the tree and passes the root to bind. bind builds the
 * binding, or throws a NullPointerException naming ll_options when that child is missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerPwItemPlayHdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptions;

  private PlayerPwItemPlayHdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOptions) {
    this.rootView = rootView;
    this.llOptions = llOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPwItemPlayHdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPwItemPlayHdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root itself; attaching, when asked, is a separate addView on a
    // non-null parent.
    View root = inflater.inflate(R.layout.player_pw_item_play_hd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPwItemPlayHdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // ll_options is the only lookup, so it is the only id the exception below can name.
      id = R.id.ll_options;
      LinearLayout llOptions = rootView.findViewById(id);
      if (llOptions == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException at this cast.
      return new PlayerPwItemPlayHdBinding((LinearLayout) rootView, llOptions);
    }
    // Reached only when ll_options was not found under rootView or as rootView itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a tips layout whose root is a ConstraintLayout containing one TextView. bind expects the
 * root itself as clRoot and looks up the text view by id. inflate produces the root and hands it
 * to bind.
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

public final class MagicBookEnergyTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same view as rootView. It is taken by casting the root passed to bind, not
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvEnergyTips;

  private MagicBookEnergyTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvEnergyTips) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvEnergyTips = tvEnergyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicBookEnergyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicBookEnergyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.magic_book_energy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicBookEnergyTipsBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup. A root of another type fails here with
    // ClassCastException rather than with the missing-view message.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The layout id is tv_energy_tips while the field is tvEnergyTips. The lookup must use the
      // layout's spelling.
      id = R.id.tv_energy_tips;
      TextView tvEnergyTips = rootView.findViewById(id);
      if (tvEnergyTips == null) {
        break missingId;
      }

      return new MagicBookEnergyTipsBinding((ConstraintLayout) rootView, clRoot, tvEnergyTips);
    }
    // This is reached only when the text view is not found. The thrown message names its resource
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

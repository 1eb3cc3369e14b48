/*
 * Binds the player_layout_wk_clickread_view layout, whose FrameLayout root doubles as the
 * container field, plus one EnergyProgressView child with id energyProgress. inflate builds the
 * tree and passes its root to bind. bind casts the root, looks up the progress view, and throws a
 * NullPointerException naming the id when the progress view is absent.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.EnergyProgressView;

import diyi.book.R;

public final class PlayerLayoutWkClickreadViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EnergyProgressView energyProgress;

  private PlayerLayoutWkClickreadViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull EnergyProgressView energyProgress) {
    this.rootView = rootView;
    this.container = container;
    this.energyProgress = energyProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutWkClickreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutWkClickreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root itself; when requested, attaching is
    // done afterwards by addView.
    View root = inflater.inflate(R.layout.player_layout_wk_clickread_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutWkClickreadViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when energyProgress is present. container and getRoot() are then
      // the same object.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.energyProgress;
      EnergyProgressView energyProgress = rootView.findViewById(id);
      if (energyProgress == null) {
        break missingId;
      }

      return new PlayerLayoutWkClickreadViewBinding((FrameLayout) rootView, container,
          energyProgress);
    }
    // energyProgress is the only lookup that can break, so this message always names
    // R.id.energyProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

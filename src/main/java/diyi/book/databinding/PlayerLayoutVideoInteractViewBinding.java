/*
 * Wraps the player_layout_video_interact_view layout, whose FrameLayout root is itself the only
 * exposed view. inflate inflates the layout and passes the root to bind. bind does no child
 * lookups; it only casts the root and stores it twice.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerLayoutVideoInteractViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout starContainer;

  private PlayerLayoutVideoInteractViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout starContainer) {
    this.rootView = rootView;
    this.starContainer = starContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutVideoInteractViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The binding is built with no parent, so the root stays detached until the caller places
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutVideoInteractViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent; parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.player_layout_video_interact_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutVideoInteractViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // starContainer is the root itself, not a child found by id. As a result starContainer and
    // getRoot() return the same FrameLayout, and a root of any other type throws
    // ClassCastException.
    FrameLayout starContainer = (FrameLayout) rootView;

    return new PlayerLayoutVideoInteractViewBinding((FrameLayout) rootView, starContainer);
  }
}

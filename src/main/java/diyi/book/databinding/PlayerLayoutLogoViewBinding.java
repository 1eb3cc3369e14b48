/*
 * Binds player_layout_logo_view, whose only exposed view is its FrameLayout root, so bind does no
 * child lookups and cannot fail on a missing id. inflate builds the tree and calls bind, which
 * returns an object whose root and starContainer are the same view.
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

public final class PlayerLayoutLogoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout starContainer;

  private PlayerLayoutLogoViewBinding(@NonNull FrameLayout rootView,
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
  public static PlayerLayoutLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_layout_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutLogoViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would give a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // starContainer is the root itself; a root that is not a FrameLayout throws ClassCastException
    // here.
    FrameLayout starContainer = (FrameLayout) rootView;

    return new PlayerLayoutLogoViewBinding((FrameLayout) rootView, starContainer);
  }
}

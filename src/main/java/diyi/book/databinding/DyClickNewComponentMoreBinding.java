/*
 * Wraps the dy_click_new_component_more layout, whose only bound view is its root. inflate builds
 * the tree, optionally attaches it to a parent, and passes the root to bind. bind checks the root
 * for null and casts it, with no child lookups.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyClickNewComponentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot is the same object as rootView; it is the public handle, since rootView is private and
   * otherwise reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  private DyClickNewComponentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_click_new_component_more, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentMoreBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and yield a binding that holds nulls,
    // because no child lookup exists to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    return new DyClickNewComponentMoreBinding((ConstraintLayout) rootView, clRoot);
  }
}

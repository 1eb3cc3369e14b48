/*
 * Wraps the magic-controller layout in an object of typed references: a ConstraintLayout root
 * holding a Guideline, a ProgressBar and a DirectoryFloatActionButton. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds the three children by id in order, then
 * either builds the binding or throws an exception that names the first id it could not find.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.DirectoryFloatActionButton;

public final class DyClickNewLayoutMagicControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final DirectoryFloatActionButton tabDirectoryDrag;

  private DyClickNewLayoutMagicControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide1, @NonNull ProgressBar progress,
      @NonNull DirectoryFloatActionButton tabDirectoryDrag) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.progress = progress;
    this.tabDirectoryDrag = tabDirectoryDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewLayoutMagicControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewLayoutMagicControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens after inflating, so bind gets
    // the layout's own ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.dy_click_new_layout_magic_controller, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewLayoutMagicControllerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // If guide1 is present but progress is not, id is left at R.id.progress and the exception
    // names that resource; tab_directory_drag is never looked up.
    missingId: {
      id = R.id.guide1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tab_directory_drag;
      DirectoryFloatActionButton tabDirectoryDrag = rootView.findViewById(id);
      if (tabDirectoryDrag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // three lookups have passed.
      return new DyClickNewLayoutMagicControllerBinding((ConstraintLayout) rootView, guide1,
          progress, tabDirectoryDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

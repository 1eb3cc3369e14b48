/*
 * Wraps the click_new_layout_magic_controller layout: a ConstraintLayout root holding a Guideline,
 * an ImageView, a ProgressBar and a DirectoryFloatActionButton. inflate builds the tree without
 * attaching it through the inflater, then calls bind. bind finds the four children by id in
 * declaration order, stops at the first missing one and reports its resource name. The fields are
 * final, so a binding always refers to the views found when it was created.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.DirectoryFloatActionButton;

public final class ClickNewLayoutMagicControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final ImageView proImg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final DirectoryFloatActionButton tabDirectoryDrag;

  private ClickNewLayoutMagicControllerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide1, @NonNull ImageView proImg, @NonNull ProgressBar progress,
      @NonNull DirectoryFloatActionButton tabDirectoryDrag) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.proImg = proImg;
    this.progress = progress;
    this.tabDirectoryDrag = tabDirectoryDrag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewLayoutMagicControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewLayoutMagicControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root itself; the manual addView
    // that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.click_new_layout_magic_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewLayoutMagicControllerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.guide1;
      Guideline guide1 = rootView.findViewById(id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.proImg;
      ImageView proImg = rootView.findViewById(id);
      if (proImg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tab_directory_drag;
      // The assignment casts the found view to DirectoryFloatActionButton, so a view of another
      // class with this id throws ClassCastException here instead of reaching the missing-id path.
      DirectoryFloatActionButton tabDirectoryDrag = rootView.findViewById(id);
      if (tabDirectoryDrag == null) {
        break missingId;
      }

      // Unchecked cast of the root: a layout whose top view is not a ConstraintLayout fails here
      // even when all four children were found.
      return new ClickNewLayoutMagicControllerBinding((ConstraintLayout) rootView, guide1, proImg,
          progress, tabDirectoryDrag);
    }
    // Reports guide1, proImg, progress or tab_directory_drag, whichever was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the guide_mini_lesson_layout tree, a ConstraintLayout root with a GuideFocusView and a
 * TextView, so callers reach both children through fields instead of by ID lookups. inflate builds
 * the tree and always hands it to bind, which throws a NullPointerException naming the first child
 * ID it cannot find.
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

import jalrorix.booksdk.view.GuideFocusView;

public final class GuideMiniLessonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cast from the view found under guide_focus; bind throws ClassCastException if that view is not
   * a GuideFocusView.
   */
  @NonNull
  public final GuideFocusView guideFocus;

  @NonNull
  public final TextView tvGuideSkip;

  private GuideMiniLessonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuideFocusView guideFocus, @NonNull TextView tvGuideSkip) {
    this.rootView = rootView;
    this.guideFocus = guideFocus;
    this.tvGuideSkip = tvGuideSkip;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMiniLessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMiniLessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params; the
    // actual attach is the addView below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_mini_lesson_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMiniLessonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // guide_focus is checked before tv_guide_skip, so when both are missing the message names
    // guide_focus.
    missingId: {
      id = R.id.guide_focus;
      GuideFocusView guideFocus = (GuideFocusView) rootView.findViewById(id);
      if (guideFocus == null) {
        break missingId;
      }

      id = R.id.tv_guide_skip;
      TextView tvGuideSkip = (TextView) rootView.findViewById(id);
      if (tvGuideSkip == null) {
        break missingId;
      }

      return new GuideMiniLessonLayoutBinding((ConstraintLayout) rootView, guideFocus,
          tvGuideSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

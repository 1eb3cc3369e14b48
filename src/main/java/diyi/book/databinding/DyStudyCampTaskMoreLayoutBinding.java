/*
 * Binds the dy_study_camp_task_more_layout layout, a ConstraintLayout root holding one
 * DirectoryFloatActionButton. inflate creates the tree and bind finds the button by id before
 * wrapping both in the holder.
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

import jalrorix.booksdk.view.DirectoryFloatActionButton;

public final class DyStudyCampTaskMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DirectoryFloatActionButton studyCampMore;

  private DyStudyCampTaskMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DirectoryFloatActionButton studyCampMore) {
    this.rootView = rootView;
    this.studyCampMore = studyCampMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyStudyCampTaskMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyStudyCampTaskMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent layout params apply. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dy_study_camp_task_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyStudyCampTaskMoreLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With a single lookup, the only break leaves id at R.id.studyCampMore, so that is the one
    // name the error can report.
    missingId: {
      id = R.id.studyCampMore;
      DirectoryFloatActionButton studyCampMore =
          (DirectoryFloatActionButton) rootView.findViewById(id);
      if (studyCampMore == null) {
        break missingId;
      }

      // The root is cast only here, after the button check, so a missing button is reported before
      // a non-ConstraintLayout root would throw ClassCastException.
      return new DyStudyCampTaskMoreLayoutBinding((ConstraintLayout) rootView, studyCampMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

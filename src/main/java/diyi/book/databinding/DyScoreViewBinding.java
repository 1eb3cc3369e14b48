/*
 * Binds the dy_score_view layout, which holds three star images inside a ConstraintLayout root.
 * inflate creates the tree and bind finds centerStar, leftStar and rightStar by id before building
 * the holder. The root is stored twice: privately as rootLayout for getRoot and publicly as
 * rootView.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyScoreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView centerStar;

  @NonNull
  public final ImageView leftStar;

  @NonNull
  public final ImageView rightStar;

  /**
   * Public handle on the root, needed because getRoot reads the private rootLayout; both are set
   * from the same cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private DyScoreViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView centerStar,
      @NonNull ImageView leftStar, @NonNull ImageView rightStar,
      @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.centerStar = centerStar;
    this.leftStar = leftStar;
    this.rightStar = rightStar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DyScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. When attachToParent is true the view is added manually,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dy_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyScoreViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Stars are checked center, left, right. A break keeps id on the first missing one, which the
    // message after the block names.
    missingId: {
      id = R.id.centerStar;
      ImageView centerStar = (ImageView) rootView.findViewById(id);
      if (centerStar == null) {
        break missingId;
      }

      id = R.id.leftStar;
      ImageView leftStar = (ImageView) rootView.findViewById(id);
      if (leftStar == null) {
        break missingId;
      }

      id = R.id.rightStar;
      ImageView rightStar = (ImageView) rootView.findViewById(id);
      if (rightStar == null) {
        break missingId;
      }

      // Uses a cast instead of a lookup, so the layout's root must be a ConstraintLayout or bind
      // throws ClassCastException.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      return new DyScoreViewBinding((ConstraintLayout) rootView, centerStar, leftStar, rightStar,
          rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

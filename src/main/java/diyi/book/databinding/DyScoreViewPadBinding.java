/*
 * Binds the dy_score_view_pad layout with the same three star ids and the same bind steps as
 * DyScoreViewBinding, differing only in the layout resource inflated. inflate builds the views and
 * bind finds each star, then builds the holder. The holder's private rootLayout and public
 * rootView both point at the root ConstraintLayout.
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

public final class DyScoreViewPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView centerStar;

  @NonNull
  public final ImageView leftStar;

  @NonNull
  public final ImageView rightStar;

  /**
   * Same object as rootLayout; kept public so callers can reach the root as a ConstraintLayout
   * field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private DyScoreViewPadBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView centerStar,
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
  public static DyScoreViewPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyScoreViewPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params. A true attachToParent
    // with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dy_score_view_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyScoreViewPadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If, say, centerStar is found but leftStar is not, id equals R.id.leftStar at the break and
    // rightStar is never looked up.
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

      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      return new DyScoreViewPadBinding((ConstraintLayout) rootView, centerStar, leftStar, rightStar,
          rootViewLayout);
    }
    // getResourceName maps the id back to its resource name, so the exception states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the three star images of a score layout and to its root
 * ConstraintLayout. inflate parses the layout and passes the root to bind. bind looks up
 * centerStar, leftStar and rightStar in that order and fails with a NullPointerException naming
 * the first one not found.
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

public final class VideoQuestionScoreViewLayoutBinding implements ViewBinding {
  /**
   * Private backing field for getRoot; bind fills it and the public rootView field with the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView centerStar;

  @NonNull
  public final ImageView leftStar;

  @NonNull
  public final ImageView rightStar;

  /**
   * Public, unlike rootView_, yet it holds the same root view, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private VideoQuestionScoreViewLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView centerStar, @NonNull ImageView leftStar, @NonNull ImageView rightStar,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.centerStar = centerStar;
    this.leftStar = leftStar;
    this.rightStar = rightStar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static VideoQuestionScoreViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionScoreViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind expects; the
    // optional attach happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.video_question_score_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionScoreViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.centerStar;
      ImageView centerStar = rootView.findViewById(id);
      if (centerStar == null) {
        break missingId;
      }

      id = R.id.leftStar;
      ImageView leftStar = rootView.findViewById(id);
      if (leftStar == null) {
        break missingId;
      }

      id = R.id.rightStar;
      ImageView rightStar = rootView.findViewById(id);
      if (rightStar == null) {
        break missingId;
      }

      // Cast of the root itself, not a lookup; it throws ClassCastException if the layout's root
      // is another type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new VideoQuestionScoreViewLayoutBinding((ConstraintLayout) rootView, centerStar,
          leftStar, rightStar, rootView_);
    }
    // Only reached after a break, so id holds the first missing star's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

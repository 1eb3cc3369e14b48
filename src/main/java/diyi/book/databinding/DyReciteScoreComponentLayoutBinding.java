/*
 * Binds the dy_recite_score_component_layout layout to typed fields. inflate turns the layout into
 * views and hands the root to bind, which looks up each required child by id and then builds the
 * holder through the private constructor. Fields are set once and exposed directly, so callers
 * read views from the holder instead of calling findViewById again. The root must be a
 * ConstraintLayout, and reciteParent is that same root object rather than a separate child.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.view.view.MaxHeightRecyclerView;

import core.book.view.DyStarScoreView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyReciteScoreComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ClickReadTabView reciteClose;

  @NonNull
  public final ConstraintLayout reciteParent;

  @NonNull
  public final MaxHeightRecyclerView reciteRecycleView;

  @NonNull
  public final DyStarScoreView reciteScore;

  @NonNull
  public final ImageView reciteTip;

  @NonNull
  public final TextView reciteTitle;

  @NonNull
  public final View topView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private DyReciteScoreComponentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull ClickReadTabView reciteClose,
      @NonNull ConstraintLayout reciteParent, @NonNull MaxHeightRecyclerView reciteRecycleView,
      @NonNull DyStarScoreView reciteScore, @NonNull ImageView reciteTip,
      @NonNull TextView reciteTitle, @NonNull View topView, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.reciteClose = reciteClose;
    this.reciteParent = reciteParent;
    this.reciteRecycleView = reciteRecycleView;
    this.reciteScore = reciteScore;
    this.reciteTip = reciteTip;
    this.reciteTitle = reciteTitle;
    this.topView = topView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyReciteScoreComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyReciteScoreComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params while the view is added by hand below. Passing true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dy_recite_score_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyReciteScoreComponentLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view in this order. For example, if bgView and reciteClose are found but reciteScore is not,
    // the message names reciteScore and the later views are never searched.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.reciteClose;
      ClickReadTabView reciteClose = (ClickReadTabView) rootView.findViewById(id);
      if (reciteClose == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as reciteParent, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout reciteParent = (ConstraintLayout) rootView;

      id = R.id.reciteRecycleView;
      MaxHeightRecyclerView reciteRecycleView = (MaxHeightRecyclerView) rootView.findViewById(id);
      if (reciteRecycleView == null) {
        break missingId;
      }

      id = R.id.reciteScore;
      DyStarScoreView reciteScore = (DyStarScoreView) rootView.findViewById(id);
      if (reciteScore == null) {
        break missingId;
      }

      id = R.id.reciteTip;
      ImageView reciteTip = (ImageView) rootView.findViewById(id);
      if (reciteTip == null) {
        break missingId;
      }

      id = R.id.reciteTitle;
      TextView reciteTitle = (TextView) rootView.findViewById(id);
      if (reciteTitle == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new DyReciteScoreComponentLayoutBinding((ConstraintLayout) rootView, bgView,
          reciteClose, reciteParent, reciteRecycleView, reciteScore, reciteTip, reciteTitle, topView,
          view1, view2);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

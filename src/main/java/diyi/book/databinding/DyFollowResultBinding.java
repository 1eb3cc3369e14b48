/*
 * Binds the dy_follow_result layout to typed view references. inflate builds the tree from
 * R.layout.dy_follow_result and passes its root to bind, which finds nine child views by ID and
 * stores them, with the root, in final fields. bind can also be called on its own for a tree
 * inflated elsewhere. Every child is required, so an instance exists only when all nine views were
 * found; otherwise bind throws and never returns null.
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

import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import core.book.view.DyStarScoreView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyFollowResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ClickReadTabView reciteResultIcClose;

  @NonNull
  public final MaxHeightRecyclerView reciteResultRv;

  @NonNull
  public final ImageView reciteTip;

  @NonNull
  public final TextView reciteTitle;

  @NonNull
  public final DyStarScoreView reciteTvScore;

  @NonNull
  public final View topView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private DyFollowResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ClickReadTabView reciteResultIcClose, @NonNull MaxHeightRecyclerView reciteResultRv,
      @NonNull ImageView reciteTip, @NonNull TextView reciteTitle,
      @NonNull DyStarScoreView reciteTvScore, @NonNull View topView, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.reciteResultIcClose = reciteResultIcClose;
    this.reciteResultRv = reciteResultRv;
    this.reciteTip = reciteTip;
    this.reciteTitle = reciteTitle;
    this.reciteTvScore = reciteTvScore;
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
  public static DyFollowResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and is not attached, so the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFollowResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching stays
    // false here and is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dy_follow_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFollowResultBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup fails and the labelled block is left, id
    // still holds the first ID, in the order below, whose view was not found.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.recite_result_ic_close;
      ClickReadTabView reciteResultIcClose = rootView.findViewById(id);
      if (reciteResultIcClose == null) {
        break missingId;
      }

      id = R.id.recite_result_rv;
      MaxHeightRecyclerView reciteResultRv = rootView.findViewById(id);
      if (reciteResultRv == null) {
        break missingId;
      }

      id = R.id.recite_tip;
      ImageView reciteTip = rootView.findViewById(id);
      if (reciteTip == null) {
        break missingId;
      }

      id = R.id.recite_title;
      TextView reciteTitle = rootView.findViewById(id);
      if (reciteTitle == null) {
        break missingId;
      }

      id = R.id.recite_tv_score;
      DyStarScoreView reciteTvScore = rootView.findViewById(id);
      if (reciteTvScore == null) {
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

      // The cast needs the root itself to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even when all nine children were found.
      return new DyFollowResultBinding((ConstraintLayout) rootView, bgView, reciteResultIcClose,
          reciteResultRv, reciteTip, reciteTitle, reciteTvScore, topView, view1, view2);
    }
    // Reached only through a break: the numeric ID is turned into its resource name so the
    // exception message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

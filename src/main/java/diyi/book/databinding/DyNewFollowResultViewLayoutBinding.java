/*
 * Wraps the inflated dy_new_follow_result_view_layout tree in an object whose public fields hold
 * its child views, so callers reach them without repeated lookups. Either inflate overload creates
 * the tree and hands its root to bind, which looks up each child by id and builds the instance.
 * bind can also be used on a tree inflated elsewhere. The root must be a ConstraintLayout and
 * every looked-up id must be present; otherwise bind throws instead of returning a partial
 * binding. Instances hold no other state and are not changed after construction.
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

public final class DyNewFollowResultViewLayoutBinding implements ViewBinding {
  /**
   * Same object as followParent, since bind assigns both from the root it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ClickReadTabView followClose;

  @NonNull
  public final ConstraintLayout followParent;

  @NonNull
  public final MaxHeightRecyclerView followRecycleView;

  @NonNull
  public final DyStarScoreView followScore;

  @NonNull
  public final ImageView followTip;

  @NonNull
  public final TextView followTitle;

  @NonNull
  public final View topView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private DyNewFollowResultViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull ClickReadTabView followClose,
      @NonNull ConstraintLayout followParent, @NonNull MaxHeightRecyclerView followRecycleView,
      @NonNull DyStarScoreView followScore, @NonNull ImageView followTip,
      @NonNull TextView followTitle, @NonNull View topView, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.followClose = followClose;
    this.followParent = followParent;
    this.followRecycleView = followRecycleView;
    this.followScore = followScore;
    this.followTip = followTip;
    this.followTitle = followTitle;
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
  public static DyNewFollowResultViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays unattached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyNewFollowResultViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent;
    // parent only supplies layout params here, and attaching is done below by hand. With
    // attachToParent true and a null parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.dy_new_follow_result_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyNewFollowResultViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below. id
    // holds the id of the lookup that failed, so the first missing view in this order is the one
    // reported.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.followClose;
      ClickReadTabView followClose = rootView.findViewById(id);
      if (followClose == null) {
        break missingId;
      }

      // Not looked up: the root itself is the followParent view, cast here. A root that is not a
      // ConstraintLayout fails with ClassCastException at this point, before the remaining lookups
      // run.
      ConstraintLayout followParent = (ConstraintLayout) rootView;

      id = R.id.followRecycleView;
      MaxHeightRecyclerView followRecycleView = rootView.findViewById(id);
      if (followRecycleView == null) {
        break missingId;
      }

      id = R.id.followScore;
      DyStarScoreView followScore = rootView.findViewById(id);
      if (followScore == null) {
        break missingId;
      }

      id = R.id.followTip;
      ImageView followTip = rootView.findViewById(id);
      if (followTip == null) {
        break missingId;
      }

      id = R.id.followTitle;
      TextView followTitle = rootView.findViewById(id);
      if (followTitle == null) {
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

      return new DyNewFollowResultViewLayoutBinding((ConstraintLayout) rootView, bgView,
          followClose, followParent, followRecycleView, followScore, followTip, followTitle,
          topView, view1, view2);
    }
    // Turns the numeric id into its resource name, so a missing followClose, for example, is
    // reported in package:id/followClose form rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the study camp task layout into one object of typed, non-null references. The
 * two inflate methods inflate the layout and pass its root to bind, which can also be called
 * directly with an already inflated root. bind searches for each child by ID in a fixed order and
 * throws on the first one missing, naming it by resource name. taskParentView is not searched for:
 * it is the root itself, so it and getRoot return the same object. Only a complete set of views
 * reaches the private constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.brirafen.view.view.MaxHeightRecyclerView;

import diyi.book.R;

public final class ActivityStudyCampTaskLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout, and the same object that is stored in taskParentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline TopLine;

  @NonNull
  public final ConstraintLayout allTask;

  @NonNull
  public final TextView campTitle;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView emptyViewIcon;

  @NonNull
  public final TextView emptyViewTxt;

  @NonNull
  public final View firstBg;

  @NonNull
  public final View lastBg;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ImageView nextBtnBg;

  @NonNull
  public final TextView prevBtn;

  @NonNull
  public final ImageView prevBtnBg;

  @NonNull
  public final View shadowBg;

  @NonNull
  public final TextView subTitle;

  /**
   * Not looked up by ID. bind sets it to the cast root, so it is never a separate child and can
   * never be reported missing.
   */
  @NonNull
  public final ConstraintLayout taskParentView;

  @NonNull
  public final MaxHeightRecyclerView taskRecycleView;

  @NonNull
  public final ConstraintLayout taskRootView;

  @NonNull
  public final ImageView topImage;

  /**
   * Private and reached only from bind after every lookup has returned non-null; it stores its
   * arguments without further checks.
   */
  private ActivityStudyCampTaskLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline TopLine, @NonNull ConstraintLayout allTask, @NonNull TextView campTitle,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout emptyView,
      @NonNull ImageView emptyViewIcon, @NonNull TextView emptyViewTxt, @NonNull View firstBg,
      @NonNull View lastBg, @NonNull TextView nextBtn, @NonNull ImageView nextBtnBg,
      @NonNull TextView prevBtn, @NonNull ImageView prevBtnBg, @NonNull View shadowBg,
      @NonNull TextView subTitle, @NonNull ConstraintLayout taskParentView,
      @NonNull MaxHeightRecyclerView taskRecycleView, @NonNull ConstraintLayout taskRootView,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.TopLine = TopLine;
    this.allTask = allTask;
    this.campTitle = campTitle;
    this.closeIcon = closeIcon;
    this.emptyView = emptyView;
    this.emptyViewIcon = emptyViewIcon;
    this.emptyViewTxt = emptyViewTxt;
    this.firstBg = firstBg;
    this.lastBg = lastBg;
    this.nextBtn = nextBtn;
    this.nextBtnBg = nextBtnBg;
    this.prevBtn = prevBtn;
    this.prevBtnBg = prevBtnBg;
    this.shadowBg = shadowBg;
    this.subTitle = subTitle;
    this.taskParentView = taskParentView;
    this.taskRecycleView = taskRecycleView;
    this.taskRootView = taskRootView;
    this.topImage = topImage;
  }

  /**
   * Returns the root handed to bind, which is also the value of taskParentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root is left unattached and gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityStudyCampTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyCampTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's root instead of
    // the parent. When attaching is asked for, it is done separately by addView below.
    View root = inflater.inflate(R.layout.activity_study_camp_task_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyCampTaskLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup writes its ID to id first, so a break leaves id naming the missing view. For
    // example, with emptyView absent, the first four lookups pass and id is R.id.emptyView at the
    // throw.
    missingId: {
      id = R.id.TopLine;
      Guideline TopLine = rootView.findViewById(id);
      if (TopLine == null) {
        break missingId;
      }

      id = R.id.allTask;
      ConstraintLayout allTask = rootView.findViewById(id);
      if (allTask == null) {
        break missingId;
      }

      id = R.id.campTitle;
      TextView campTitle = rootView.findViewById(id);
      if (campTitle == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewIcon;
      ImageView emptyViewIcon = rootView.findViewById(id);
      if (emptyViewIcon == null) {
        break missingId;
      }

      id = R.id.emptyViewTxt;
      TextView emptyViewTxt = rootView.findViewById(id);
      if (emptyViewTxt == null) {
        break missingId;
      }

      id = R.id.firstBg;
      View firstBg = rootView.findViewById(id);
      if (firstBg == null) {
        break missingId;
      }

      id = R.id.lastBg;
      View lastBg = rootView.findViewById(id);
      if (lastBg == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextBtnBg;
      ImageView nextBtnBg = rootView.findViewById(id);
      if (nextBtnBg == null) {
        break missingId;
      }

      id = R.id.prevBtn;
      TextView prevBtn = rootView.findViewById(id);
      if (prevBtn == null) {
        break missingId;
      }

      id = R.id.prevBtnBg;
      ImageView prevBtnBg = rootView.findViewById(id);
      if (prevBtnBg == null) {
        break missingId;
      }

      id = R.id.shadowBg;
      View shadowBg = rootView.findViewById(id);
      if (shadowBg == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it needs no null check. The cast fails
      // with a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout taskParentView = (ConstraintLayout) rootView;

      id = R.id.taskRecycleView;
      MaxHeightRecyclerView taskRecycleView = rootView.findViewById(id);
      if (taskRecycleView == null) {
        break missingId;
      }

      id = R.id.taskRootView;
      ConstraintLayout taskRootView = rootView.findViewById(id);
      if (taskRootView == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      // Runs only after all lookups succeed; the same cast root is passed as both rootView and
      // taskParentView.
      return new ActivityStudyCampTaskLayoutBinding((ConstraintLayout) rootView, TopLine, allTask,
          campTitle, closeIcon, emptyView, emptyViewIcon, emptyViewTxt, firstBg, lastBg, nextBtn,
          nextBtnBg, prevBtn, prevBtnBg, shadowBg, subTitle, taskParentView, taskRecycleView,
          taskRootView, topImage);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

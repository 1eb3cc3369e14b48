/*
 * Binds the views of the dy_layout_new_clickread_header_expand_simple_study_community layout to
 * typed fields, so callers can reach each tab, row and label without looking them up. Either
 * inflate overload inflates the layout and passes the root to bind. bind looks up each child view
 * by id in a fixed order. It builds the holder only when all of them are found, and otherwise
 * throws an error naming the first absent id. The instance is immutable once built, and getRoot
 * returns the inflated ConstraintLayout.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyLayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView crtStudyCommunity;

  @NonNull
  public final ClickReadTabView eye;

  @NonNull
  public final ClickReadTabView feedback;

  @NonNull
  public final ClickReadTabView help;

  /**
   * Holds the root view itself, not a child found by id, so it is the same object that getRoot
   * returns; bind assigns it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout moreLayoutSimple;

  @NonNull
  public final ClickReadTabView report;

  @NonNull
  public final ClickReadTabView reportIcon;

  @NonNull
  public final TextView reportTxt;

  @NonNull
  public final RelativeLayout rlEye;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlStudyCommunity;

  @NonNull
  public final ClickReadTabView share;

  @NonNull
  public final RelativeLayout studyExerciseReport;

  @NonNull
  public final TextView tvEye;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStudyCommunity;

  /**
   * Private, so bind is the only way to build a holder; since bind rejects any null lookup, every
   * field arrives non-null.
   */
  private DyLayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding(
      @NonNull ConstraintLayout rootView, @NonNull ClickReadTabView crtStudyCommunity,
      @NonNull ClickReadTabView eye, @NonNull ClickReadTabView feedback,
      @NonNull ClickReadTabView help, @NonNull ConstraintLayout moreLayoutSimple,
      @NonNull ClickReadTabView report, @NonNull ClickReadTabView reportIcon,
      @NonNull TextView reportTxt, @NonNull RelativeLayout rlEye, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlGuide, @NonNull RelativeLayout rlReport,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlStudyCommunity,
      @NonNull ClickReadTabView share, @NonNull RelativeLayout studyExerciseReport,
      @NonNull TextView tvEye, @NonNull TextView tvFeedback, @NonNull TextView tvGuide,
      @NonNull TextView tvReport, @NonNull TextView tvShare, @NonNull TextView tvStudyCommunity) {
    this.rootView = rootView;
    this.crtStudyCommunity = crtStudyCommunity;
    this.eye = eye;
    this.feedback = feedback;
    this.help = help;
    this.moreLayoutSimple = moreLayoutSimple;
    this.report = report;
    this.reportIcon = reportIcon;
    this.reportTxt = reportTxt;
    this.rlEye = rlEye;
    this.rlFeedback = rlFeedback;
    this.rlGuide = rlGuide;
    this.rlReport = rlReport;
    this.rlShare = rlShare;
    this.rlStudyCommunity = rlStudyCommunity;
    this.share = share;
    this.studyExerciseReport = studyExerciseReport;
    this.tvEye = tvEye;
    this.tvFeedback = tvFeedback;
    this.tvGuide = tvGuide;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvStudyCommunity = tvStudyCommunity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated root, which is also the object held in moreLayoutSimple.
    return rootView;
  }

  @NonNull
  public static DyLayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout attributes are not turned into
    // layout params; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match the parent's type, while
    // attachToRoot stays false so the call returns the layout root rather than the parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dy_layout_new_clickread_header_expand_simple_study_community, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent; a null parent
      // here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyLayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each break jumps past the block to the error path with id still holding the failed lookup;
    // falling through all checks reaches the return and skips the error path entirely.
    missingId: {
      id = R.id.crt_study_community;
      ClickReadTabView crtStudyCommunity = rootView.findViewById(id);
      // Lookups run in this order and stop at the first null, so if report and tvShare are both
      // absent, the error names report.
      if (crtStudyCommunity == null) {
        break missingId;
      }

      id = R.id.eye;
      ClickReadTabView eye = rootView.findViewById(id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.feedback;
      ClickReadTabView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.help;
      ClickReadTabView help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id keeps the previous value; a root that is not a
      // ConstraintLayout throws ClassCastException here rather than reaching the missing-id error.
      ConstraintLayout moreLayoutSimple = (ConstraintLayout) rootView;

      id = R.id.report;
      ClickReadTabView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_icon;
      ClickReadTabView reportIcon = rootView.findViewById(id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.reportTxt;
      TextView reportTxt = rootView.findViewById(id);
      if (reportTxt == null) {
        break missingId;
      }

      id = R.id.rl_eye;
      RelativeLayout rlEye = rootView.findViewById(id);
      if (rlEye == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = rootView.findViewById(id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_study_community;
      RelativeLayout rlStudyCommunity = rootView.findViewById(id);
      if (rlStudyCommunity == null) {
        break missingId;
      }

      id = R.id.share;
      ClickReadTabView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.study_exercise_report;
      RelativeLayout studyExerciseReport = rootView.findViewById(id);
      if (studyExerciseReport == null) {
        break missingId;
      }

      id = R.id.tv_eye;
      TextView tvEye = rootView.findViewById(id);
      if (tvEye == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_study_community;
      TextView tvStudyCommunity = rootView.findViewById(id);
      if (tvStudyCommunity == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the private root
      // field, so the root field and moreLayoutSimple refer to the same view.
      return new DyLayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding((ConstraintLayout) rootView,
          crtStudyCommunity, eye, feedback, help, moreLayoutSimple, report, reportIcon, reportTxt,
          rlEye, rlFeedback, rlGuide, rlReport, rlShare, rlStudyCommunity, share,
          studyExerciseReport, tvEye, tvFeedback, tvGuide, tvReport, tvShare, tvStudyCommunity);
    }
    // Turns the numeric id into its resource name of the form package:id/name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required id fail at bind time instead of later,
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

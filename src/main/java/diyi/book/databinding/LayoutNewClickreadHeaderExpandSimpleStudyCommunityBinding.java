/*
 * Holds typed, non-null references to the views of one header layout: six ClickReadTabView fields,
 * six RelativeLayout fields, six TextView fields and the ConstraintLayout root. Callers get an
 * instance from either inflate overload, which inflate the layout and then call bind, or they pass
 * an already inflated tree to bind directly. bind searches for eighteen ids one after another and
 * stops at the first one that is absent, throwing with that id's resource name. When every lookup
 * succeeds, the private constructor stores the views. The root is stored under both rootView and
 * moreLayoutSimple.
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

public final class LayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding implements ViewBinding {

  /**
   * The root view returned by getRoot; bind always casts the given view to ConstraintLayout to
   * fill it, so a root of any other class fails before construction.
   */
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
   * Not a child view: it refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout moreLayoutSimple;

  @NonNull
  public final ClickReadTabView report;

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
   * Only bind calls this, and only once all eighteen views are non-null; argument order must match
   * the order bind passes them, since several parameters share a type and a swap would compile.
   */
  private LayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding(
      @NonNull ConstraintLayout rootView, @NonNull ClickReadTabView crtStudyCommunity,
      @NonNull ClickReadTabView eye, @NonNull ClickReadTabView feedback,
      @NonNull ClickReadTabView help, @NonNull ConstraintLayout moreLayoutSimple,
      @NonNull ClickReadTabView report, @NonNull RelativeLayout rlEye,
      @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlGuide,
      @NonNull RelativeLayout rlReport, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlStudyCommunity, @NonNull ClickReadTabView share,
      @NonNull TextView tvEye, @NonNull TextView tvFeedback, @NonNull TextView tvGuide,
      @NonNull TextView tvReport, @NonNull TextView tvShare, @NonNull TextView tvStudyCommunity) {
    this.rootView = rootView;
    this.crtStudyCommunity = crtStudyCommunity;
    this.eye = eye;
    this.feedback = feedback;
    this.help = help;
    this.moreLayoutSimple = moreLayoutSimple;
    this.report = report;
    this.rlEye = rlEye;
    this.rlFeedback = rlFeedback;
    this.rlGuide = rlGuide;
    this.rlReport = rlReport;
    this.rlShare = rlShare;
    this.rlStudyCommunity = rlStudyCommunity;
    this.share = share;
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
    // Returns the stored root unchanged; each call yields the same instance.
    return rootView;
  }

  @NonNull
  public static LayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, leaving the root detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and can be
    // handed to bind; the parent, if any, is used only to build layout params.
    View root = inflater.inflate(R.layout.layout_new_clickread_header_expand_simple_study_community, parent, false);
    // Attaching is done here instead of by the inflater; parent must be non-null when this flag is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding bind(
      @NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, it holds the id that could not
    // be found.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the return at its end is
    // reached only on full success. If, say, rl_share is missing, the lookups for share and the
    // six text views never run.
    missingId: {
      id = R.id.crt_study_community;
      // The cast happens before the null check, so a view of the wrong class throws
      // ClassCastException, while a missing view gives null and leads to the break.
      ClickReadTabView crtStudyCommunity = (ClickReadTabView) rootView.findViewById(id);
      if (crtStudyCommunity == null) {
        break missingId;
      }

      id = R.id.eye;
      ClickReadTabView eye = (ClickReadTabView) rootView.findViewById(id);
      if (eye == null) {
        break missingId;
      }

      id = R.id.feedback;
      ClickReadTabView feedback = (ClickReadTabView) rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.help;
      ClickReadTabView help = (ClickReadTabView) rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      // Taken from the root itself, so it needs no null check; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout moreLayoutSimple = (ConstraintLayout) rootView;

      id = R.id.report;
      ClickReadTabView report = (ClickReadTabView) rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rl_eye;
      RelativeLayout rlEye = (RelativeLayout) rootView.findViewById(id);
      if (rlEye == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = (RelativeLayout) rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = (RelativeLayout) rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = (RelativeLayout) rootView.findViewById(id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = (RelativeLayout) rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_study_community;
      RelativeLayout rlStudyCommunity = (RelativeLayout) rootView.findViewById(id);
      if (rlStudyCommunity == null) {
        break missingId;
      }

      id = R.id.share;
      ClickReadTabView share = (ClickReadTabView) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.tv_eye;
      TextView tvEye = (TextView) rootView.findViewById(id);
      if (tvEye == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = (TextView) rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = (TextView) rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = (TextView) rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_study_community;
      TextView tvStudyCommunity = (TextView) rootView.findViewById(id);
      if (tvStudyCommunity == null) {
        break missingId;
      }

      // rootView and moreLayoutSimple are passed the same object here.
      return new LayoutNewClickreadHeaderExpandSimpleStudyCommunityBinding((ConstraintLayout) rootView,
          crtStudyCommunity, eye, feedback, help, moreLayoutSimple, report, rlEye, rlFeedback,
          rlGuide, rlReport, rlShare, rlStudyCommunity, share, tvEye, tvFeedback, tvGuide, tvReport,
          tvShare, tvStudyCommunity);
    }
    // id still holds the last id tried, which is the one that returned null; getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind failures always surface as this NullPointerException carrying the view's resource name,
    // not as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

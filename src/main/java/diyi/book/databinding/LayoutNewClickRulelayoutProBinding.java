/*
 * Looks up a fixed set of text views, progress bars, constraint groups and plain views in an
 * inflated layout and holds them as final fields, so callers reach them without their own
 * findViewById calls. Both inflate overloads end in bind, which is the one path that builds an
 * instance. bind looks up each required ID in a fixed order and stops at the first that is absent,
 * turning it into an exception that carries the ID's resource name. Once built, an instance only
 * hands out the same view references and never changes them.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

/**
 * Every view field is non-null once construction finishes, because bind refuses to build an
 * instance until each lookup has found its view.
 */
public final class LayoutNewClickRulelayoutProBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout, so it both
   * contains and serves as the search root for every other field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickRuleButton;

  @NonNull
  public final TextView clickStudy;

  @NonNull
  public final TextView clickStudyToday;

  @NonNull
  public final TextView clickStudyTotal;

  @NonNull
  public final TextView energy1;

  @NonNull
  public final TextView energy2;

  @NonNull
  public final TextView energy3;

  @NonNull
  public final TextView energyName1;

  @NonNull
  public final TextView energyName2;

  @NonNull
  public final TextView energyName3;

  /**
   * Kept as a plain View, because bind looks it up without a cast. Any view class under that ID is
   * accepted here.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followToday;

  @NonNull
  public final TextView followTotal;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * ConstraintLayout Group helpers. They are typed and cast as Group, so the layout must declare
   * that class under these IDs.
   */
  @NonNull
  public final Group mathBookGroup;

  @NonNull
  public final Group mathBookGroup2;

  @NonNull
  public final ProgressBar progressClick;

  @NonNull
  public final ProgressBar progressFollow;

  @NonNull
  public final ProgressBar progressRecite;

  @NonNull
  public final ProgressBar progressTime;

  @NonNull
  public final TextView recite;

  @NonNull
  public final TextView reciteToday;

  @NonNull
  public final TextView reciteTotal;

  @NonNull
  public final View ruleBg;

  @NonNull
  public final TextView ruleContent;

  @NonNull
  public final View ruleLayout;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final TextView studyTime;

  @NonNull
  public final TextView studyTimeToday;

  @NonNull
  public final TextView studyTimeTotal;

  /**
   * Private so that bind is the only way to create an instance. That keeps the no-null guarantee
   * on every field.
   */
  private LayoutNewClickRulelayoutProBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickRuleButton, @NonNull TextView clickStudy,
      @NonNull TextView clickStudyToday, @NonNull TextView clickStudyTotal,
      @NonNull TextView energy1, @NonNull TextView energy2, @NonNull TextView energy3,
      @NonNull TextView energyName1, @NonNull TextView energyName2, @NonNull TextView energyName3,
      @NonNull View extraView, @NonNull TextView follow, @NonNull TextView followToday,
      @NonNull TextView followTotal, @NonNull View line1, @NonNull View line2,
      @NonNull Group mathBookGroup, @NonNull Group mathBookGroup2,
      @NonNull ProgressBar progressClick, @NonNull ProgressBar progressFollow,
      @NonNull ProgressBar progressRecite, @NonNull ProgressBar progressTime,
      @NonNull TextView recite, @NonNull TextView reciteToday, @NonNull TextView reciteTotal,
      @NonNull View ruleBg, @NonNull TextView ruleContent, @NonNull View ruleLayout,
      @NonNull TextView ruleTitle, @NonNull TextView studyTime, @NonNull TextView studyTimeToday,
      @NonNull TextView studyTimeTotal) {
    this.rootView = rootView;
    this.clickRuleButton = clickRuleButton;
    this.clickStudy = clickStudy;
    this.clickStudyToday = clickStudyToday;
    this.clickStudyTotal = clickStudyTotal;
    this.energy1 = energy1;
    this.energy2 = energy2;
    this.energy3 = energy3;
    this.energyName1 = energyName1;
    this.energyName2 = energyName2;
    this.energyName3 = energyName3;
    this.extraView = extraView;
    this.follow = follow;
    this.followToday = followToday;
    this.followTotal = followTotal;
    this.line1 = line1;
    this.line2 = line2;
    this.mathBookGroup = mathBookGroup;
    this.mathBookGroup2 = mathBookGroup2;
    this.progressClick = progressClick;
    this.progressFollow = progressFollow;
    this.progressRecite = progressRecite;
    this.progressTime = progressTime;
    this.recite = recite;
    this.reciteToday = reciteToday;
    this.reciteTotal = reciteTotal;
    this.ruleBg = ruleBg;
    this.ruleContent = ruleContent;
    this.ruleLayout = ruleLayout;
    this.ruleTitle = ruleTitle;
    this.studyTime = studyTime;
    this.studyTimeToday = studyTimeToday;
    this.studyTimeTotal = studyTimeTotal;
  }

  /**
   * Gives back the root captured at bind time, satisfying the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutNewClickRulelayoutProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws
   * NullPointerException.
   */
  @NonNull
  public static LayoutNewClickRulelayoutProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used here to build
    // suitable layout params for the root.
    View root = inflater.inflate(R.layout.layout_new_click_rulelayout_pro, parent, false);
    // Attaching happens by hand after inflating, so the view is added at most once whichever flag
    // was passed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view already inflated from the matching layout. findViewById searches the root and
   * its descendants.
   */
  @NonNull
  public static LayoutNewClickRulelayoutProBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, which the exception message then uses.
    int id;
    // Every lookup breaks out of this labeled block on null. Only when all of them succeed does
    // control reach the return inside it.
    missingId: {
      id = R.id.click_rule_button;
      // A view found under this ID but of a different class fails the cast with
      // ClassCastException, not with the missing-view exception below.
      TextView clickRuleButton = (TextView) rootView.findViewById(id);
      if (clickRuleButton == null) {
        break missingId;
      }

      id = R.id.click_study;
      TextView clickStudy = (TextView) rootView.findViewById(id);
      if (clickStudy == null) {
        break missingId;
      }

      id = R.id.click_study_today;
      TextView clickStudyToday = (TextView) rootView.findViewById(id);
      if (clickStudyToday == null) {
        break missingId;
      }

      id = R.id.click_study_total;
      TextView clickStudyTotal = (TextView) rootView.findViewById(id);
      if (clickStudyTotal == null) {
        break missingId;
      }

      id = R.id.energy1;
      TextView energy1 = (TextView) rootView.findViewById(id);
      if (energy1 == null) {
        break missingId;
      }

      id = R.id.energy2;
      TextView energy2 = (TextView) rootView.findViewById(id);
      if (energy2 == null) {
        break missingId;
      }

      id = R.id.energy3;
      TextView energy3 = (TextView) rootView.findViewById(id);
      if (energy3 == null) {
        break missingId;
      }

      id = R.id.energyName1;
      TextView energyName1 = (TextView) rootView.findViewById(id);
      if (energyName1 == null) {
        break missingId;
      }

      id = R.id.energyName2;
      TextView energyName2 = (TextView) rootView.findViewById(id);
      if (energyName2 == null) {
        break missingId;
      }

      id = R.id.energyName3;
      TextView energyName3 = (TextView) rootView.findViewById(id);
      if (energyName3 == null) {
        break missingId;
      }

      id = R.id.extra_view;
      // No cast, so any View subclass is acceptable for this ID.
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = (TextView) rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_today;
      TextView followToday = (TextView) rootView.findViewById(id);
      if (followToday == null) {
        break missingId;
      }

      id = R.id.follow_total;
      TextView followTotal = (TextView) rootView.findViewById(id);
      if (followTotal == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.math_book_group;
      // Group lookups follow the same rule. Another class under this ID fails the cast.
      Group mathBookGroup = (Group) rootView.findViewById(id);
      if (mathBookGroup == null) {
        break missingId;
      }

      id = R.id.math_book_group2;
      Group mathBookGroup2 = (Group) rootView.findViewById(id);
      if (mathBookGroup2 == null) {
        break missingId;
      }

      id = R.id.progress_click;
      ProgressBar progressClick = (ProgressBar) rootView.findViewById(id);
      if (progressClick == null) {
        break missingId;
      }

      id = R.id.progress_follow;
      ProgressBar progressFollow = (ProgressBar) rootView.findViewById(id);
      if (progressFollow == null) {
        break missingId;
      }

      id = R.id.progress_recite;
      ProgressBar progressRecite = (ProgressBar) rootView.findViewById(id);
      if (progressRecite == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBar progressTime = (ProgressBar) rootView.findViewById(id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.recite;
      TextView recite = (TextView) rootView.findViewById(id);
      if (recite == null) {
        break missingId;
      }

      id = R.id.recite_today;
      TextView reciteToday = (TextView) rootView.findViewById(id);
      if (reciteToday == null) {
        break missingId;
      }

      id = R.id.recite_total;
      TextView reciteTotal = (TextView) rootView.findViewById(id);
      if (reciteTotal == null) {
        break missingId;
      }

      id = R.id.ruleBg;
      View ruleBg = rootView.findViewById(id);
      if (ruleBg == null) {
        break missingId;
      }

      id = R.id.rule_content;
      TextView ruleContent = (TextView) rootView.findViewById(id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.rule_layout;
      View ruleLayout = rootView.findViewById(id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = (TextView) rootView.findViewById(id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.study_time;
      TextView studyTime = (TextView) rootView.findViewById(id);
      if (studyTime == null) {
        break missingId;
      }

      id = R.id.study_time_today;
      TextView studyTimeToday = (TextView) rootView.findViewById(id);
      if (studyTimeToday == null) {
        break missingId;
      }

      id = R.id.study_time_total;
      TextView studyTimeTotal = (TextView) rootView.findViewById(id);
      if (studyTimeTotal == null) {
        break missingId;
      }

      // Casting the root requires the inflated layout's top view to be a ConstraintLayout.
      // Otherwise binding fails here even though every child was found.
      return new LayoutNewClickRulelayoutProBinding((ConstraintLayout) rootView, clickRuleButton,
          clickStudy, clickStudyToday, clickStudyTotal, energy1, energy2, energy3, energyName1,
          energyName2, energyName3, extraView, follow, followToday, followTotal, line1, line2,
          mathBookGroup, mathBookGroup2, progressClick, progressFollow, progressRecite, progressTime,
          recite, reciteToday, reciteTotal, ruleBg, ruleContent, ruleLayout, ruleTitle, studyTime,
          studyTimeToday, studyTimeTotal);
    }
    // Reached only after a break. For example, if the first eleven lookups succeed but follow is
    // absent, id still holds R.id.follow, and the message ends with its full resource name in
    // package:id/follow form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout resource whose root is a ConstraintLayout to typed references for thirty-one
 * required child views. inflate expands the layout without attaching it, adds it to the parent
 * only on request, and then passes it to bind. bind looks up each child by id in a fixed order.
 * The first lookup that returns null ends the search, and that id's resource name goes into a
 * NullPointerException. Otherwise every view found is passed to the private constructor, so each
 * public field of a built instance is set and non-null.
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
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutNewClickRulelayoutBaseBinding implements ViewBinding {
  /**
   * Holds the same view that was given to bind, cast to ConstraintLayout. getRoot returns it
   * unchanged.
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

  @NonNull
  public final TextView tips;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no argument is
   * null here.
   */
  private LayoutNewClickRulelayoutBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clickRuleButton, @NonNull TextView clickStudy,
      @NonNull TextView clickStudyToday, @NonNull TextView clickStudyTotal,
      @NonNull TextView energy1, @NonNull TextView energy2, @NonNull TextView energy3,
      @NonNull TextView energyName1, @NonNull TextView energyName2, @NonNull TextView energyName3,
      @NonNull View extraView, @NonNull TextView follow, @NonNull TextView followToday,
      @NonNull TextView followTotal, @NonNull View line1, @NonNull View line2,
      @NonNull ProgressBar progressClick, @NonNull ProgressBar progressFollow,
      @NonNull ProgressBar progressRecite, @NonNull ProgressBar progressTime,
      @NonNull TextView recite, @NonNull TextView reciteToday, @NonNull TextView reciteTotal,
      @NonNull View ruleBg, @NonNull TextView ruleContent, @NonNull View ruleLayout,
      @NonNull TextView ruleTitle, @NonNull TextView studyTime, @NonNull TextView studyTimeToday,
      @NonNull TextView studyTimeTotal, @NonNull TextView tips) {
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
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewClickRulelayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached hierarchy. With no parent, the
    // inflater builds no LayoutParams from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewClickRulelayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build LayoutParams
    // that match the parent. It also makes inflate return the inflated root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_new_click_rulelayout_base, parent, false);
    // A caller that passes true must also pass a non-null parent, because a null parent makes
    // addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewClickRulelayoutBaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the id of the failed lookup after
    // a break. The error message below needs that id.
    int id;
    // Every failed lookup breaks out to the throw after this block. Successful code cannot fall
    // through, because the block ends in a return.
    missingId: {
      id = R.id.click_rule_button;
      // findViewById searches rootView and its descendants. The generic result is cast on
      // assignment, so a view with this id of a class other than TextView causes a
      // ClassCastException instead of a break.
      TextView clickRuleButton = rootView.findViewById(id);
      if (clickRuleButton == null) {
        break missingId;
      }

      // Lookups run in this order, so only the first missing id is reported. For example, if both
      // click_study and tips are absent, the exception names click_study.
      id = R.id.click_study;
      TextView clickStudy = rootView.findViewById(id);
      if (clickStudy == null) {
        break missingId;
      }

      id = R.id.click_study_today;
      TextView clickStudyToday = rootView.findViewById(id);
      if (clickStudyToday == null) {
        break missingId;
      }

      id = R.id.click_study_total;
      TextView clickStudyTotal = rootView.findViewById(id);
      if (clickStudyTotal == null) {
        break missingId;
      }

      id = R.id.energy1;
      TextView energy1 = rootView.findViewById(id);
      if (energy1 == null) {
        break missingId;
      }

      id = R.id.energy2;
      TextView energy2 = rootView.findViewById(id);
      if (energy2 == null) {
        break missingId;
      }

      id = R.id.energy3;
      TextView energy3 = rootView.findViewById(id);
      if (energy3 == null) {
        break missingId;
      }

      id = R.id.energyName1;
      TextView energyName1 = rootView.findViewById(id);
      if (energyName1 == null) {
        break missingId;
      }

      id = R.id.energyName2;
      TextView energyName2 = rootView.findViewById(id);
      if (energyName2 == null) {
        break missingId;
      }

      id = R.id.energyName3;
      TextView energyName3 = rootView.findViewById(id);
      if (energyName3 == null) {
        break missingId;
      }

      id = R.id.extra_view;
      // Typed as plain View, so a view of any class with this id is accepted.
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_today;
      TextView followToday = rootView.findViewById(id);
      if (followToday == null) {
        break missingId;
      }

      id = R.id.follow_total;
      TextView followTotal = rootView.findViewById(id);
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

      id = R.id.progress_click;
      // Typed as ProgressBar, so a non-ProgressBar view with this id throws a ClassCastException
      // on assignment.
      ProgressBar progressClick = rootView.findViewById(id);
      if (progressClick == null) {
        break missingId;
      }

      id = R.id.progress_follow;
      ProgressBar progressFollow = rootView.findViewById(id);
      if (progressFollow == null) {
        break missingId;
      }

      id = R.id.progress_recite;
      ProgressBar progressRecite = rootView.findViewById(id);
      if (progressRecite == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBar progressTime = rootView.findViewById(id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.recite;
      TextView recite = rootView.findViewById(id);
      if (recite == null) {
        break missingId;
      }

      id = R.id.recite_today;
      TextView reciteToday = rootView.findViewById(id);
      if (reciteToday == null) {
        break missingId;
      }

      id = R.id.recite_total;
      TextView reciteTotal = rootView.findViewById(id);
      if (reciteTotal == null) {
        break missingId;
      }

      id = R.id.ruleBg;
      View ruleBg = rootView.findViewById(id);
      if (ruleBg == null) {
        break missingId;
      }

      id = R.id.rule_content;
      TextView ruleContent = rootView.findViewById(id);
      if (ruleContent == null) {
        break missingId;
      }

      id = R.id.rule_layout;
      View ruleLayout = rootView.findViewById(id);
      if (ruleLayout == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = rootView.findViewById(id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.study_time;
      TextView studyTime = rootView.findViewById(id);
      if (studyTime == null) {
        break missingId;
      }

      id = R.id.study_time_today;
      TextView studyTimeToday = rootView.findViewById(id);
      if (studyTimeToday == null) {
        break missingId;
      }

      id = R.id.study_time_total;
      TextView studyTimeTotal = rootView.findViewById(id);
      if (studyTimeTotal == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // This cast runs only after all thirty-one lookups succeed. A root that is not a
      // ConstraintLayout throws a ClassCastException here instead of the missing-view error.
      return new LayoutNewClickRulelayoutBaseBinding((ConstraintLayout) rootView, clickRuleButton,
          clickStudy, clickStudyToday, clickStudyTotal, energy1, energy2, energy3, energyName1,
          energyName2, energyName3, extraView, follow, followToday, followTotal, line1, line2,
          progressClick, progressFollow, progressRecite, progressTime, recite, reciteToday,
          reciteTotal, ruleBg, ruleContent, ruleLayout, ruleTitle, studyTime, studyTimeToday,
          studyTimeTotal, tips);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

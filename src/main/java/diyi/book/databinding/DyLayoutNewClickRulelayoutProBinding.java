/*
 * Gives typed, final access to the views of one layout resource, so callers don't repeat
 * findViewById lookups. Both inflate overloads inflate the layout detached, attach it to the
 * parent by hand if asked, and pass the root to bind. bind looks up each required id in a fixed
 * order under that root and stops at the first one that is absent. It then throws a
 * NullPointerException naming that resource; otherwise it builds an instance whose fields never
 * change afterwards.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance holds a
 * complete set of non-null views.
 */
public final class DyLayoutNewClickRulelayoutProBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's root element must be a RelativeLayout
   * or bind fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a ConstraintLayout Group, which applies visibility changes to the views it references
   * rather than holding children itself.
   */
  @NonNull
  public final Group chuangguanGroup;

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
   * This is typed as a plain View, so only base View methods are reachable without a cast.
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
  public final Group ketangGroup;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final Group mathBookGroup2;

  /**
   * This and the other three ProgressBar fields are looked up in the same way as the text fields,
   * and bind throws if any of them is absent.
   */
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
  public final ConstraintLayout ruleLayout;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final TextView studyTime;

  @NonNull
  public final TextView studyTimeToday;

  @NonNull
  public final TextView studyTimeTotal;

  @NonNull
  public final Group zhouzhoulianGroup;

  /**
   * Only bind calls this constructor, and only after all 34 lookups return non-null, which is what
   * keeps the NonNull annotations true.
   */
  private DyLayoutNewClickRulelayoutProBinding(@NonNull RelativeLayout rootView,
      @NonNull Group chuangguanGroup, @NonNull TextView clickRuleButton,
      @NonNull TextView clickStudy, @NonNull TextView clickStudyToday,
      @NonNull TextView clickStudyTotal, @NonNull TextView energy1, @NonNull TextView energy2,
      @NonNull TextView energy3, @NonNull TextView energyName1, @NonNull TextView energyName2,
      @NonNull TextView energyName3, @NonNull View extraView, @NonNull TextView follow,
      @NonNull TextView followToday, @NonNull TextView followTotal, @NonNull Group ketangGroup,
      @NonNull View line1, @NonNull View line2, @NonNull Group mathBookGroup2,
      @NonNull ProgressBar progressClick, @NonNull ProgressBar progressFollow,
      @NonNull ProgressBar progressRecite, @NonNull ProgressBar progressTime,
      @NonNull TextView recite, @NonNull TextView reciteToday, @NonNull TextView reciteTotal,
      @NonNull View ruleBg, @NonNull TextView ruleContent, @NonNull ConstraintLayout ruleLayout,
      @NonNull TextView ruleTitle, @NonNull TextView studyTime, @NonNull TextView studyTimeToday,
      @NonNull TextView studyTimeTotal, @NonNull Group zhouzhoulianGroup) {
    // Adding a view means changing the field, this constructor, the lookup sequence in bind and
    // the final constructor call together, keeping the argument order the same.
    this.rootView = rootView;
    this.chuangguanGroup = chuangguanGroup;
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
    this.ketangGroup = ketangGroup;
    this.line1 = line1;
    this.line2 = line2;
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
    this.zhouzhoulianGroup = zhouzhoulianGroup;
  }

  /**
   * Returns the same root view that bind received, not a copy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to resolve against and
   * the returned view is detached.
   */
  @NonNull
  public static DyLayoutNewClickRulelayoutProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because otherwise addView is
   * called on null.
   */
  @NonNull
  public static DyLayoutNewClickRulelayoutProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent instead
    // of the layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dy_layout_new_click_rulelayout_pro, parent, false);
    // The view is attached by hand after inflation, so the inflated root still gets the parent's
    // layout params while bind receives that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, whether it was inflated here or elsewhere.
   * Descendants are searched, so a view anywhere in the tree satisfies its id.
   */
  @NonNull
  public static DyLayoutNewClickRulelayoutProBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried, so after a break it identifies the view that was
    // not found.
    int id;
    // A labeled block instead of nested ifs: any break skips the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.chuangguan_group;
      // The generic findViewById result is cast on assignment, so a view with this id but of
      // another type throws ClassCastException instead of reaching the null check.
      Group chuangguanGroup = rootView.findViewById(id);
      if (chuangguanGroup == null) {
        break missingId;
      }

      id = R.id.click_rule_button;
      TextView clickRuleButton = rootView.findViewById(id);
      if (clickRuleButton == null) {
        break missingId;
      }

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

      // For example, if the layout lacks energy1, id stays R.id.energy1 at the break, and the
      // exception message names energy1. The later lookups are never tried, so only the first
      // absent view is reported.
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

      id = R.id.ketang_group;
      Group ketangGroup = rootView.findViewById(id);
      if (ketangGroup == null) {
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

      // Lookups run in this fixed sequence. When several views are absent, only the earliest in
      // this sequence appears in the error.
      id = R.id.math_book_group2;
      Group mathBookGroup2 = rootView.findViewById(id);
      if (mathBookGroup2 == null) {
        break missingId;
      }

      id = R.id.progress_click;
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

      // The resource id here is camel case, unlike most ids in this layout, so R.id.ruleBg must
      // match the XML exactly.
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
      ConstraintLayout ruleLayout = rootView.findViewById(id);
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

      id = R.id.zhouzhoulian_group;
      Group zhouzhoulianGroup = rootView.findViewById(id);
      if (zhouzhoulianGroup == null) {
        break missingId;
      }

      // This is reached only when all 34 lookups succeeded. The RelativeLayout cast is the last
      // check that can fail.
      return new DyLayoutNewClickRulelayoutProBinding((RelativeLayout) rootView, chuangguanGroup,
          clickRuleButton, clickStudy, clickStudyToday, clickStudyTotal, energy1, energy2, energy3,
          energyName1, energyName2, energyName3, extraView, follow, followToday, followTotal,
          ketangGroup, line1, line2, mathBookGroup2, progressClick, progressFollow, progressRecite,
          progressTime, recite, reciteToday, reciteTotal, ruleBg, ruleContent, ruleLayout, ruleTitle,
          studyTime, studyTimeToday, studyTimeTotal, zhouzhoulianGroup);
    }
    // getResourceName returns the full "package:type/entry" name, so the message identifies the
    // resource precisely. It throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned. The exception reaches the caller of bind, or of
    // either inflate overload, and any view already attached to a parent stays attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

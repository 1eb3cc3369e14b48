/*
 * Holds typed references to the views of the dialog_exam_paper_time layout, whose root is a
 * ConstraintLayout. It follows the same path as the subject, grade and semester binding. inflate
 * builds the layout and calls bind; bind looks up each required id beneath the root and either
 * throws, naming the first missing one, or passes all the views to the private constructor. The
 * fields cover two labels, the time-range buttons, the order buttons and two RadioGroupX groups,
 * and none of them change after construction.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.RadioGroupX;
import com.gallanor.mires.R;

public final class DialogExamPaperTimeBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseTimeOrder;

  @NonNull
  public final TextView chooseTimeRange;

  /**
   * Range and order buttons are declared in alphabetical order of their names. That is why 15Day
   * comes before 7Day and the two order buttons sit between All and Today.
   */
  @NonNull
  public final RadioButton examPaperTime15Day;

  @NonNull
  public final RadioButton examPaperTime30Day;

  @NonNull
  public final RadioButton examPaperTime7Day;

  @NonNull
  public final RadioButton examPaperTimeAll;

  @NonNull
  public final RadioButton examPaperTimeOrderPositive;

  @NonNull
  public final RadioButton examPaperTimeOrderReverse;

  @NonNull
  public final RadioButton examPaperTimeToday;

  /**
   * timeOrderRg and timeRg are RadioGroupX views. A view of another class at those ids would fail
   * with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RadioGroupX timeOrderRg;

  @NonNull
  public final RadioGroupX timeRg;

  /**
   * Only bind calls this, after every lookup succeeded, so each stored reference is non-null.
   */
  private DialogExamPaperTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseTimeOrder, @NonNull TextView chooseTimeRange,
      @NonNull RadioButton examPaperTime15Day, @NonNull RadioButton examPaperTime30Day,
      @NonNull RadioButton examPaperTime7Day, @NonNull RadioButton examPaperTimeAll,
      @NonNull RadioButton examPaperTimeOrderPositive,
      @NonNull RadioButton examPaperTimeOrderReverse, @NonNull RadioButton examPaperTimeToday,
      @NonNull RadioGroupX timeOrderRg, @NonNull RadioGroupX timeRg) {
    this.rootView = rootView;
    this.chooseTimeOrder = chooseTimeOrder;
    this.chooseTimeRange = chooseTimeRange;
    this.examPaperTime15Day = examPaperTime15Day;
    this.examPaperTime30Day = examPaperTime30Day;
    this.examPaperTime7Day = examPaperTime7Day;
    this.examPaperTimeAll = examPaperTimeAll;
    this.examPaperTimeOrderPositive = examPaperTimeOrderPositive;
    this.examPaperTimeOrderReverse = examPaperTimeOrderReverse;
    this.examPaperTimeToday = examPaperTimeToday;
    this.timeOrderRg = timeOrderRg;
    this.timeRg = timeRg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static DialogExamPaperTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static DialogExamPaperTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root rather than parent. When
    // parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_exam_paper_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, since every id is searched beneath it
   * and it is cast at the end.
   */
  @NonNull
  public static DialogExamPaperTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // First lookup. If chooseTimeOrder is missing, id stays R.id.choose_time_order, the block is
      // left at once, and that name is reported.
      id = R.id.choose_time_order;
      TextView chooseTimeOrder = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeOrder == null) {
        break missingId;
      }

      id = R.id.choose_time_range;
      TextView chooseTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (chooseTimeRange == null) {
        break missingId;
      }

      id = R.id.exam_paper_time_15_day;
      RadioButton examPaperTime15Day = ViewBindings.findChildViewById(rootView, id);
      if (examPaperTime15Day == null) {
        break missingId;
      }

      id = R.id.exam_paper_time_30_day;
      RadioButton examPaperTime30Day = ViewBindings.findChildViewById(rootView, id);
      if (examPaperTime30Day == null) {
        break missingId;
      }

      id = R.id.exam_paper_time_7_day;
      RadioButton examPaperTime7Day = ViewBindings.findChildViewById(rootView, id);
      if (examPaperTime7Day == null) {
        break missingId;
      }

      id = R.id.exam_paper_time_all;
      RadioButton examPaperTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (examPaperTimeAll == null) {
        break missingId;
      }

      id = R.id.exam_paper_time_order_positive;
      RadioButton examPaperTimeOrderPositive = ViewBindings.findChildViewById(rootView, id);
      if (examPaperTimeOrderPositive == null) {
        break missingId;
      }

      id = R.id.exam_paper_time_order_reverse;
      RadioButton examPaperTimeOrderReverse = ViewBindings.findChildViewById(rootView, id);
      if (examPaperTimeOrderReverse == null) {
        break missingId;
      }

      id = R.id.exam_paper_time_today;
      RadioButton examPaperTimeToday = ViewBindings.findChildViewById(rootView, id);
      if (examPaperTimeToday == null) {
        break missingId;
      }

      id = R.id.time_order_rg;
      RadioGroupX timeOrderRg = ViewBindings.findChildViewById(rootView, id);
      if (timeOrderRg == null) {
        break missingId;
      }

      id = R.id.time_rg;
      RadioGroupX timeRg = ViewBindings.findChildViewById(rootView, id);
      if (timeRg == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogExamPaperTimeBinding((ConstraintLayout) rootView, chooseTimeOrder,
          chooseTimeRange, examPaperTime15Day, examPaperTime30Day, examPaperTime7Day,
          examPaperTimeAll, examPaperTimeOrderPositive, examPaperTimeOrderReverse,
          examPaperTimeToday, timeOrderRg, timeRg);
    }
    // Converts the failing id to its resource name for the exception message. A missing time_rg,
    // the last lookup, would be reported with a name ending in id/time_rg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

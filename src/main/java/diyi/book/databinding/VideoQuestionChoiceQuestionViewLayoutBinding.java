/*
 * Binds video_question_choice_question_view_layout: a background image, a RecyclerView, a
 * ChoiceResultDialogView and a FrameLayout. The inflate overloads build the tree without attaching
 * it, add it to the parent only on request, and pass it to bind. bind finds the four children by
 * id in field order, and the first absent one ends the lookups with a NullPointerException naming
 * it. The root is cast to ConstraintLayout only after every child was found.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;
import diyi.book.videoQuestion.view.ChoiceResultDialogView;

public final class VideoQuestionChoiceQuestionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomBackground;

  @NonNull
  public final RecyclerView choiceRecycleView;

  @NonNull
  public final ChoiceResultDialogView resultDialog;

  @NonNull
  public final FrameLayout rocketLaunch;

  /**
   * Only stores references. Since bind is the sole caller, each argument has already passed a null
   * check.
   */
  private VideoQuestionChoiceQuestionViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomBackground, @NonNull RecyclerView choiceRecycleView,
      @NonNull ChoiceResultDialogView resultDialog, @NonNull FrameLayout rocketLaunch) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.choiceRecycleView = choiceRecycleView;
    this.resultDialog = resultDialog;
    this.rocketLaunch = rocketLaunch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionChoiceQuestionViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionChoiceQuestionViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root. addView below does the attaching
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_question_choice_question_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionChoiceQuestionViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in `id`.
    int id;
    // The order of these checks decides which id is reported. If resultDialog and rocketLaunch are
    // both absent, the message names resultDialog.
    missingId: {
      id = R.id.bottomBackground;
      ImageView bottomBackground = rootView.findViewById(id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.choiceRecycleView;
      RecyclerView choiceRecycleView = rootView.findViewById(id);
      if (choiceRecycleView == null) {
        break missingId;
      }

      id = R.id.resultDialog;
      // The declared ChoiceResultDialogView type fixes what the generic findViewById returns, so a
      // view with this id of another class fails with ClassCastException here.
      ChoiceResultDialogView resultDialog = rootView.findViewById(id);
      if (resultDialog == null) {
        break missingId;
      }

      id = R.id.rocketLaunch;
      FrameLayout rocketLaunch = rootView.findViewById(id);
      if (rocketLaunch == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a wrong root type is reported only when all four
      // children exist.
      return new VideoQuestionChoiceQuestionViewLayoutBinding((ConstraintLayout) rootView,
          bottomBackground, choiceRecycleView, resultDialog, rocketLaunch);
    }
    // id holds the resource that failed to resolve to a view, and it is converted to its full name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

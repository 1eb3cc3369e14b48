/*
 * Gives typed, non-null access to the seven child views of the dy_click_new_component_repeat_pro
 * layout under its ConstraintLayout root. Both inflate methods create the view tree and pass it to
 * bind. bind looks up each child by ID in a fixed order and calls the private constructor only
 * once all of them are found. Callers that already hold the inflated tree can call bind directly,
 * and any missing child makes it throw rather than return a partial binding.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.HollowOutShadowView;
import com.jalrorix.commonlib.view.WordForWordTextView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyClickNewComponentRepeatProBinding implements ViewBinding {
  /**
   * Private because the ViewBinding contract exposes it through getRoot; the cast in bind ensures
   * it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClickNewModeRepeatBack;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivRepeatStepTipsGif;

  @NonNull
  public final ClickReadTabView ivStartOrPause;

  @NonNull
  public final ConstraintLayout rlClickNewStep;

  @NonNull
  public final HollowOutShadowView shadowView;

  @NonNull
  public final WordForWordTextView tvStepsText;

  private DyClickNewComponentRepeatProBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClickNewModeRepeatBack, @NonNull ImageView ivMode,
      @NonNull ImageView ivRepeatStepTipsGif, @NonNull ClickReadTabView ivStartOrPause,
      @NonNull ConstraintLayout rlClickNewStep, @NonNull HollowOutShadowView shadowView,
      @NonNull WordForWordTextView tvStepsText) {
    this.rootView = rootView;
    this.ivClickNewModeRepeatBack = ivClickNewModeRepeatBack;
    this.ivMode = ivMode;
    this.ivRepeatStepTipsGif = ivRepeatStepTipsGif;
    this.ivStartOrPause = ivStartOrPause;
    this.rlClickNewStep = rlClickNewStep;
    this.shadowView = shadowView;
    this.tvStepsText = tvStepsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentRepeatProBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentRepeatProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false leaves attaching
    // to the addView below.
    View root = inflater.inflate(R.layout.dy_click_new_component_repeat_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentRepeatProBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so a break leaves id naming the first missing
    // child and skips the remaining lookups.
    missingId: {
      id = R.id.iv_click_new_mode_repeat_back;
      ImageView ivClickNewModeRepeatBack = rootView.findViewById(id);
      if (ivClickNewModeRepeatBack == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.iv_repeat_step_tips_gif;
      ImageView ivRepeatStepTipsGif = rootView.findViewById(id);
      if (ivRepeatStepTipsGif == null) {
        break missingId;
      }

      id = R.id.iv_start_or_pause;
      ClickReadTabView ivStartOrPause = rootView.findViewById(id);
      if (ivStartOrPause == null) {
        break missingId;
      }

      id = R.id.rl_click_new_step;
      ConstraintLayout rlClickNewStep = rootView.findViewById(id);
      if (rlClickNewStep == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      HollowOutShadowView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_steps_text;
      WordForWordTextView tvStepsText = rootView.findViewById(id);
      if (tvStepsText == null) {
        break missingId;
      }

      return new DyClickNewComponentRepeatProBinding((ConstraintLayout) rootView,
          ivClickNewModeRepeatBack, ivMode, ivRepeatStepTipsGif, ivStartOrPause, rlClickNewStep,
          shadowView, tvStepsText);
    }
    // Resolves the number to a resource name for the message; a layout lacking tv_steps_text, for
    // example, reaches here after six successful lookups with id equal to R.id.tv_steps_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

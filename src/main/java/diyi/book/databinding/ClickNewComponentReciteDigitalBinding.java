/*
 * Exposes the ten required child views of the click_new_component_recite_digital layout as typed
 * final fields. Both inflate overloads end in bind, which looks up each id in order and builds the
 * binding only when none of them is null. Because a binding can only be built that way, every
 * public field is set once and is never null afterwards. The root view must be a ConstraintLayout,
 * and getRoot hands back that same instance.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.HollowOutShadowView;

import diyi.book.R;

import jalrorix.booksdk.view.LabelView;
import jalrorix.booksdk.view.NewTextPathView;
import jalrorix.booksdk.view.ReciteDigitalEvaluationWidgets;

public final class ClickNewComponentReciteDigitalBinding implements ViewBinding {
  /**
   * The exact view passed to bind, returned unchanged by getRoot. A root of any other type makes
   * the final cast in bind throw.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View errorBlinkLeft;

  @NonNull
  public final View errorBlinkRight;

  @NonNull
  public final ImageView quitImg;

  @NonNull
  public final TextView quitTxt;

  @NonNull
  public final ReciteDigitalEvaluationWidgets reciteEvaluation;

  @NonNull
  public final FrameLayout reciteReadEvaluationContainer;

  @NonNull
  public final LabelView reciteSuccessTimes;

  @NonNull
  public final HollowOutShadowView shadowView;

  @NonNull
  public final NewTextPathView textPathView;

  @NonNull
  public final Space topSpace;

  /**
   * Only bind calls this, after it has checked every view, so the constructor does no checks of
   * its own.
   */
  private ClickNewComponentReciteDigitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View errorBlinkLeft, @NonNull View errorBlinkRight, @NonNull ImageView quitImg,
      @NonNull TextView quitTxt, @NonNull ReciteDigitalEvaluationWidgets reciteEvaluation,
      @NonNull FrameLayout reciteReadEvaluationContainer, @NonNull LabelView reciteSuccessTimes,
      @NonNull HollowOutShadowView shadowView, @NonNull NewTextPathView textPathView,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.errorBlinkLeft = errorBlinkLeft;
    this.errorBlinkRight = errorBlinkRight;
    this.quitImg = quitImg;
    this.quitTxt = quitTxt;
    this.reciteEvaluation = reciteEvaluation;
    this.reciteReadEvaluationContainer = reciteReadEvaluationContainer;
    this.reciteSuccessTimes = reciteSuccessTimes;
    this.shadowView = shadowView;
    this.textPathView = textPathView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewComponentReciteDigitalBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The caller must place the
    // returned root into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewComponentReciteDigitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflate call, and the addView below does the attaching
    // instead. For that reason parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.click_new_component_recite_digital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewComponentReciteDigitalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The order of these blocks decides which id is reported. If quit_img and recite_evaluation
    // are both absent, the break after quit_img fires first and id is R.id.quit_img.
    missingId: {
      id = R.id.error_blink_left;
      View errorBlinkLeft = rootView.findViewById(id);
      if (errorBlinkLeft == null) {
        break missingId;
      }

      id = R.id.error_blink_right;
      View errorBlinkRight = rootView.findViewById(id);
      if (errorBlinkRight == null) {
        break missingId;
      }

      id = R.id.quit_img;
      ImageView quitImg = rootView.findViewById(id);
      if (quitImg == null) {
        break missingId;
      }

      id = R.id.quit_txt;
      TextView quitTxt = rootView.findViewById(id);
      if (quitTxt == null) {
        break missingId;
      }

      id = R.id.recite_evaluation;
      ReciteDigitalEvaluationWidgets reciteEvaluation = rootView.findViewById(id);
      if (reciteEvaluation == null) {
        break missingId;
      }

      id = R.id.recite_read_evaluation_container;
      FrameLayout reciteReadEvaluationContainer = rootView.findViewById(id);
      if (reciteReadEvaluationContainer == null) {
        break missingId;
      }

      id = R.id.recite_success_times;
      LabelView reciteSuccessTimes = rootView.findViewById(id);
      if (reciteSuccessTimes == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      HollowOutShadowView shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.text_path_view;
      NewTextPathView textPathView = rootView.findViewById(id);
      if (textPathView == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // Runs only after all ten lookups have succeeded. The cast also checks that the root is a
      // ConstraintLayout.
      return new ClickNewComponentReciteDigitalBinding((ConstraintLayout) rootView, errorBlinkLeft,
          errorBlinkRight, quitImg, quitTxt, reciteEvaluation, reciteReadEvaluationContainer,
          reciteSuccessTimes, shadowView, textPathView, topSpace);
    }
    // Resolves the id that was tried last into its resource name, so the exception text names the
    // layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dy_follow_read_evaluation_view layout to final, typed references for eighteen views,
 * including the root itself. inflate always hands its freshly inflated root to bind. bind resolves
 * each id in a fixed order and throws on the first one it cannot find, so no instance ever has a
 * null field. Unlike the other lookups, the root field is not found by id; it is the root view
 * cast to ConstraintLayout, so it and getRoot() are the same object. The binding holds no other
 * state and performs no work after construction.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrorix.commonlib.view.WaveRecordingView;

import diyi.book.R;

public final class DyFollowReadEvaluationViewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It holds the same reference as the public root field below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView followReadBgContentBottom;

  @NonNull
  public final TextView followReadEvaluationBottomTvTitle;

  /**
   * A ConstraintLayout nested somewhere under the root and found by id. It is a different object
   * from rootView and root.
   */
  @NonNull
  public final ConstraintLayout followReadEvaluationContentGroup;

  @NonNull
  public final TextView followReadEvaluationCountdownText;

  @NonNull
  public final WaveRecordingView followReadEvaluationRecording;

  @NonNull
  public final AppCompatTextView followReadEvaluationTvContent;

  @NonNull
  public final AppCompatTextView followReadEvaluationTvTitle;

  @NonNull
  public final AppCompatImageView followReadIvEvaluationProgress;

  /**
   * This and followReadLottieViewRight are separate LottieAnimationView instances. Each one's
   * animation is started, stopped and configured independently.
   */
  @NonNull
  public final LottieAnimationView followReadLottieView;

  @NonNull
  public final LottieAnimationView followReadLottieViewRight;

  @NonNull
  public final ImageView quitImg;

  @NonNull
  public final TextView quitTxt;

  /**
   * Not looked up by id. bind stores the root view itself here, so root, rootView and getRoot()
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Space draws nothing; it only reserves room that neighbouring views can be constrained
   * against.
   */
  @NonNull
  public final Space space;

  /**
   * A Guideline is an invisible ConstraintLayout anchor. To move it, change its layout params, for
   * example with setGuidelinePercent; every view constrained to it follows.
   */
  @NonNull
  public final Guideline tabGuide1;

  @NonNull
  public final Guideline tabGuide2;

  /**
   * Another nested ConstraintLayout found by id. Do not confuse it with root: this one is a
   * descendant, not the top-level view.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final AppCompatTextView tvFollowReadEvaluationLoading;

  /**
   * Private, so bind is the only caller, and every argument has already been checked for null.
   * Several parameters share a type, such as the three ConstraintLayouts and the two Guidelines,
   * so a swapped argument would compile silently.
   */
  private DyFollowReadEvaluationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView followReadBgContentBottom,
      @NonNull TextView followReadEvaluationBottomTvTitle,
      @NonNull ConstraintLayout followReadEvaluationContentGroup,
      @NonNull TextView followReadEvaluationCountdownText,
      @NonNull WaveRecordingView followReadEvaluationRecording,
      @NonNull AppCompatTextView followReadEvaluationTvContent,
      @NonNull AppCompatTextView followReadEvaluationTvTitle,
      @NonNull AppCompatImageView followReadIvEvaluationProgress,
      @NonNull LottieAnimationView followReadLottieView,
      @NonNull LottieAnimationView followReadLottieViewRight, @NonNull ImageView quitImg,
      @NonNull TextView quitTxt, @NonNull ConstraintLayout root, @NonNull Space space,
      @NonNull Guideline tabGuide1, @NonNull Guideline tabGuide2, @NonNull ConstraintLayout top,
      @NonNull AppCompatTextView tvFollowReadEvaluationLoading) {
    this.rootView = rootView;
    this.followReadBgContentBottom = followReadBgContentBottom;
    this.followReadEvaluationBottomTvTitle = followReadEvaluationBottomTvTitle;
    this.followReadEvaluationContentGroup = followReadEvaluationContentGroup;
    this.followReadEvaluationCountdownText = followReadEvaluationCountdownText;
    this.followReadEvaluationRecording = followReadEvaluationRecording;
    this.followReadEvaluationTvContent = followReadEvaluationTvContent;
    this.followReadEvaluationTvTitle = followReadEvaluationTvTitle;
    this.followReadIvEvaluationProgress = followReadIvEvaluationProgress;
    this.followReadLottieView = followReadLottieView;
    this.followReadLottieViewRight = followReadLottieViewRight;
    this.quitImg = quitImg;
    this.quitTxt = quitTxt;
    this.root = root;
    this.space = space;
    this.tabGuide1 = tabGuide1;
    this.tabGuide2 = tabGuide2;
    this.top = top;
    this.tvFollowReadEvaluationLoading = tvFollowReadEvaluationLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached. With a null parent, no layout params are built for the root, so the caller
   * must supply them when adding the view somewhere.
   */
  @NonNull
  public static DyFollowReadEvaluationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFollowReadEvaluationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate with true would return the
    // parent rather than this layout's root. Passing parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.dy_follow_read_evaluation_view, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFollowReadEvaluationViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Each failed check jumps past this block to the throw, carrying the id of the view that was
    // not found. Only the first gap in lookup order is reported; for example, missing both space
    // and top yields only the space id.
    missingId: {
      id = R.id.follow_read_bg_content_bottom;
      // findViewById checks rootView itself and then its descendants. The assignment casts to the
      // declared type, so a view with this id but another class throws ClassCastException instead
      // of breaking out.
      AppCompatImageView followReadBgContentBottom = rootView.findViewById(id);
      if (followReadBgContentBottom == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_bottom_tv_title;
      TextView followReadEvaluationBottomTvTitle = rootView.findViewById(id);
      if (followReadEvaluationBottomTvTitle == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_content_group;
      ConstraintLayout followReadEvaluationContentGroup = rootView.findViewById(id);
      if (followReadEvaluationContentGroup == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_countdown_text;
      TextView followReadEvaluationCountdownText = rootView.findViewById(id);
      if (followReadEvaluationCountdownText == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_recording;
      WaveRecordingView followReadEvaluationRecording = rootView.findViewById(id);
      if (followReadEvaluationRecording == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_tv_content;
      AppCompatTextView followReadEvaluationTvContent = rootView.findViewById(id);
      if (followReadEvaluationTvContent == null) {
        break missingId;
      }

      id = R.id.follow_read_evaluation_tv_title;
      AppCompatTextView followReadEvaluationTvTitle = rootView.findViewById(id);
      if (followReadEvaluationTvTitle == null) {
        break missingId;
      }

      id = R.id.follow_read_iv_evaluation_progress;
      AppCompatImageView followReadIvEvaluationProgress = rootView.findViewById(id);
      if (followReadIvEvaluationProgress == null) {
        break missingId;
      }

      id = R.id.follow_read_lottie_view;
      LottieAnimationView followReadLottieView = rootView.findViewById(id);
      if (followReadLottieView == null) {
        break missingId;
      }

      id = R.id.follow_read_lottie_view_right;
      LottieAnimationView followReadLottieViewRight = rootView.findViewById(id);
      if (followReadLottieViewRight == null) {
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

      // The cast sits between the lookups. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here, after quit_txt has been found and before space, so any
      // later missing id goes unreported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tab_guide_1;
      Guideline tabGuide1 = rootView.findViewById(id);
      if (tabGuide1 == null) {
        break missingId;
      }

      id = R.id.tab_guide_2;
      Guideline tabGuide2 = rootView.findViewById(id);
      if (tabGuide2 == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_follow_read_evaluation_loading;
      AppCompatTextView tvFollowReadEvaluationLoading = rootView.findViewById(id);
      if (tvFollowReadEvaluationLoading == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already stored in root. By this point the
      // cast has already succeeded once.
      return new DyFollowReadEvaluationViewBinding((ConstraintLayout) rootView,
          followReadBgContentBottom, followReadEvaluationBottomTvTitle,
          followReadEvaluationContentGroup, followReadEvaluationCountdownText,
          followReadEvaluationRecording, followReadEvaluationTvContent,
          followReadEvaluationTvTitle, followReadIvEvaluationProgress, followReadLottieView,
          followReadLottieViewRight, quitImg, quitTxt, root, space, tabGuide1, tabGuide2, top,
          tvFollowReadEvaluationLoading);
    }
    // getResourceName maps the numeric id to its "package:type/entry" name. It throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

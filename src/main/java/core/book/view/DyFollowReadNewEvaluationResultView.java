/*
 * Shows a slide-up popup with the result of one read-aloud evaluation: the overall score, fluency,
 * integrity and pronunciation values, and a wrapped list of the scored words. A host calls
 * initConfigs, then setOralEvaluationStyle, then inflate (which picks the error or normal layout
 * and wires its buttons), then setTrackInfo, setData and show; cancel hides it again. Button taps
 * go back to the host through ResultCallback. For recite results, setData may start a star
 * animation. The stars are added to the external scoreGroup overlay and fly one after another
 * toward the target point passed to initConfigs. A main-looper handler fires one
 * evaluationScoreAnimatorShowing callback per star, 100 ms apart.
 */
package core.book.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.brirafen.core_evaluation.bean.EvalResult;
import com.brirafen.tools.extension.DensityUtils;
import com.brirafen.tools.utils.FileUtil;
import com.brirafen.tools.utils.LOG;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import com.jalrorix.commonlib.view.RecordScoreTextView;
import com.jalrorix.commonlib.view.ScoreTextView;
import com.jalrorix.greendao.entity.EvaluationInfo;
import com.jalrorix.greendao.entity.ReciteInfo;
import com.jalrorix.tools.ThinkingAnalyticsHelper;
import com.jalrorix.util.Utils;
import com.jalrorix.util.model.TrackEntry;

import core.book.adapter.DyReciteWordAdapter;
import core.book.bean.DyFollowReadTrackInfo;

import diyi.book.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jalrorix.booksdk.ClickSoundPlayer;
import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.ScoreGroup;
import jalrorix.sdk.SdkConfig;

public class DyFollowReadNewEvaluationResultView extends ConstraintLayout {

   private static final String TAG = "DyFollowReadEvaluationRes";
   private static final String SCORE_UNIT = "分";
   private static final String FLUENCY_UNIT = "%";
   private static final int SCORE_COLOR_EXL = -16723548;
   private static final int SCORE_COLOR_FAIL = -109220;
   private static final int SCORE_COLOR_FINE = -86177;
   private ScoreGroup scoreGroup;

   /**
    * Top margin of the pager, supplied by initConfigs; it is subtracted from each star's window y
    * so the star is placed in scoreGroup's coordinates.
    */
   private int pagerMarginTOp;
   private AnimationDrawable anim1;

   private RecordScoreTextView tvEvaluationIntegrity, tvEvaluationAccuracy, tvEvaluationFluency;
   private DyStarScoreView tvEvaluationScore;
   public TextView preEvaluation, nextEvaluation;
   public View evaluationRecordLayout, evaluationAgainLayout, evaluationScoreAllLayout;
   private View bgView;
   private MaxHeightRecyclerView recyclerView;
   private FlexboxLayoutManager flexboxLayoutManager;

   private boolean mIsOralEvaluation;

   private Group descriptionGroup;  // 逐字分析内容布局
   private Group record_group;
   private ImageView evaluationRecord;

   private List<ScoreTextView> scoreViewList = new ArrayList<>();

   private final static int MSG_SCORE_AUDIO = 1;
   /**
    * Holds the view only through a weak reference, so a delayed message still in the queue does
    * not keep a detached popup reachable.
    */
   private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());

   /**
    * Play state of the recorded audio; the record button flips it, evaluationAgain clears it, and
    * updatePlayStatus lets the host set it.
    */
   private boolean isPlaying = false;
   private ResultCallback callback;

   private DyFollowReadTrackInfo trackInfo;
   /**
    * 表明需要 分数动画
    */
   private boolean needShowEnergyAnimation = false;

   /**
    * Implemented by the host; all button handlers null-check it, so without initConfigs taps do
    * nothing beyond local state changes.
    */
   public interface ResultCallback {
      // 点击关闭
      void close(boolean mShowError);

      void preEvaluation();

      void nextEvaluation();

      void playRecord();

      void pauseRecord();

      void evaluationAgain();

      void score();

      void starAnimation();

      void evaluationScoreAnimatorShowing(boolean isAnimating);
   }

   /**
    * Drives the per-star audio ticks. Each MSG_SCORE_AUDIO reports one tick, decrements
    * audioPlayCount, and reposts itself after 100 ms. With 3 stars, ticks fire at about 0, 100 and
    * 200 ms, and the fourth message stops because the count is 0.
    */
   public static class EvaluationResultHandler extends Handler {

      private WeakReference<DyFollowReadNewEvaluationResultView> weakReference;

      public EvaluationResultHandler(DyFollowReadNewEvaluationResultView view, Looper looper) {
         super(looper);
         this.weakReference = new WeakReference<>(view);
      }

      @Override
      public void handleMessage(@NonNull Message msg) {
         super.handleMessage(msg);
         DyFollowReadNewEvaluationResultView view = weakReference.get();
         if (msg.what == MSG_SCORE_AUDIO && view != null) {
            // A count of zero, or one already used up, ends the chain without a callback.
            if (view.audioPlayCount <= 0) {
               return;
            }
            if (view.callback != null) {
               view.callback.evaluationScoreAnimatorShowing(true);
            }
            view.audioPlayCount--;
            sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
         }
      }
   }

   public DyFollowReadNewEvaluationResultView(Context context) {
      this(context, null);
   }

   public DyFollowReadNewEvaluationResultView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public DyFollowReadNewEvaluationResultView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * x and y are the screen point the stars fly toward, compared against getLocationOnScreen in
    * doEvaluationScoreAnimator. scoreFlip is the overlay the stars are added to. Call this before
    * setData so the animation has its container and target.
    */
   public void initConfigs(ResultCallback cb, float x, float y, ScoreGroup scoreFlip, int pagerMarginTOp) {
      this.callback = cb;
      this.targetX = x;
      this.targetY = y;
      this.scoreGroup = scoreFlip;
      this.pagerMarginTOp = pagerMarginTOp;
   }

   /**
    * Only in debuggable builds or with the SDK debug flag: after one second, adds a large label
    * with the raw score at the bottom-start corner. The next inflate removes it with the other
    * children.
    */
   private void setDebug(EvalResult evalResult) {
      // 这里是调试使用
      if (Utils.isDebuggable(getContext()) || SdkConfig.DEBUG) {
         postDelayed(() -> {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f);
            textView.setText(String.valueOf(evalResult.score));
            textView.setBackgroundColor(getResources().getColor(R.color.color_33cc66));
            LayoutParams ltp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ltp.bottomToBottom = ConstraintSet.PARENT_ID;
            ltp.startToStart = ConstraintSet.PARENT_ID;
            addView(textView, ltp);
         }, 1000);
      }
   }

   /**
    * Binds the children of the layout just inflated and attaches listeners. Every lookup is
    * null-checked, so this one method serves both layouts that inflate can choose.
    */
   private void initView(View view) {
      bgView = view.findViewById(R.id.bgView);
      recyclerView = view.findViewById(R.id.follow_read_result_recycler);
      tvEvaluationScore = view.findViewById(R.id.long_score);
      tvEvaluationIntegrity = view.findViewById(R.id.follow_read_tv_integrity);
      tvEvaluationAccuracy = view.findViewById(R.id.follow_read_tv_accuracy);
      tvEvaluationFluency = view.findViewById(R.id.follow_read_tv_fluency);
      preEvaluation = view.findViewById(R.id.preEvaluation);
      nextEvaluation = view.findViewById(R.id.nextEvaluation);
      evaluationAgainLayout = view.findViewById(R.id.evaluationAgainLayout);
      evaluationRecordLayout = view.findViewById(R.id.evaluationRecordLayout);
      evaluationRecord = view.findViewById(R.id.evaluationRecord);
      evaluationScoreAllLayout = view.findViewById(R.id.evaluationScoreAllLayout);
      record_group = view.findViewById(R.id.record_group);

      if (recyclerView != null) {
         // Reads mIsOralEvaluation, so setOralEvaluationStyle must be called before inflate to
         // take effect.
         if (mIsOralEvaluation) {
            recyclerView.setVisibility(View.GONE);
         } else {
            recyclerView.setVisibility(View.VISIBLE);
         }
         int[] screen = Utils.getScreenSize(getContext());
         // Caps the word list at 300/667 of the screen height; a 1334 px tall screen gives a 600
         // px maximum.
         recyclerView.setMaxHeight((int) (screen[1] * 300f / 667));
      }
      ClickReadTabView close = view.findViewById(R.id.follow_read_result_ic_close);
      if (close != null) {
         close.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
            @Override
            public void onClick() {
               super.onClick();
               ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
               // The visibility check keeps a tap on an already hidden popup from sending a second
               // close callback.
               if (getVisibility() == VISIBLE) {
                  cancel();
                  if (callback != null) {
                     callback.close(mShowError);
                  }
                  new TrackEntry("button", "跟读分数弹窗关闭");
                  ThinkingAnalyticsHelper.flush();
               }
            }
         });
      }
      if (bgView != null) {
         bgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               if (getVisibility() == VISIBLE) {
                  cancel();
                  if (callback != null) {
                     callback.close(mShowError);
                  }
               }
            }
         });
      }
      if (preEvaluation != null) {
         preEvaluation.setOnClickListener(v -> {
            if (callback != null) {
               callback.preEvaluation();
            }
         });
      }
      if (nextEvaluation != null) {
         nextEvaluation.setOnClickListener(v -> {
            if (callback != null) {
               callback.nextEvaluation();
            }
         });
      }
      if (evaluationAgainLayout != null) {
         evaluationAgainLayout.setOnClickListener(v -> {
            if (callback != null) {
               // Clears the play flag so that, after re-evaluation, the next record tap starts
               // playback instead of pausing.
               isPlaying = false;
               callback.evaluationAgain();
            }
         });
      }

      if (evaluationRecordLayout != null) {
         evaluationRecordLayout.setOnClickListener(v -> {
            if (trackInfo == null) {
               return;
            }
            // Toggles only when a remote or local audio path is set; the icon changes only when a
            // callback exists to act on the toggle.
            if (!TextUtils.isEmpty(trackInfo.audioPath) || !TextUtils.isEmpty(trackInfo.localPath)) {
               isPlaying = !isPlaying;
               if (callback != null) {
                  if (isPlaying) {
                     callback.playRecord();
                  } else {
                     callback.pauseRecord();
                  }
                  evaluationRecord.setImageResource(isPlaying ? R.drawable.icon_follow_read_record_play : R.drawable.icon_follow_read_record_pause);
               }
            }
         });
      }

      if (evaluationScoreAllLayout != null) {
         evaluationScoreAllLayout.setOnClickListener(v -> {
            if (callback != null) {
               callback.score();
            }
         });
      }
   }

   /**
    * While visible, asks the parent not to intercept touch events, so gestures stay inside the
    * popup; hiding it releases that request.
    */
   @Override
   protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
      super.onVisibilityChanged(changedView, visibility);
      if (getParent() != null) {
         getParent().requestDisallowInterceptTouchEvent(visibility == VISIBLE);
      }
   }

   /**
    * Puts the view one full height below its place and slides it up in 200 ms. The record controls
    * use INVISIBLE rather than GONE, so the layout keeps their space when there is no audio.
    */
   public void show(boolean hasAudio) {
      setTranslationY(getHeight());
      setVisibility(VISIBLE);
      if (record_group != null) {
         record_group.setVisibility(hasAudio ? VISIBLE : INVISIBLE);
      }
      animate().translationY(0)
              .setInterpolator(new LinearInterpolator())
              .setDuration(200)
              .start();
   }

   /**
    * Does nothing if already GONE. Otherwise it removes the pending star runnable and all handler
    * ticks, clears and hides the stars, and resets the play icon to stopped.
    */
   public void cancel() {
      if (getVisibility() != GONE) {
         setVisibility(GONE);
         removeCallbacks(evaluationScoreAnimatorRunnable);
         handler.removeCallbacksAndMessages(null);
         if (scoreGroup != null && scoreGroup.getVisibility() == VISIBLE) {
            scoreGroup.removeAllViews();
            scoreGroup.setVisibility(GONE);
         }
         updatePlayStatus(false);
      }
   }

   /**
    * Removes earlier children so repeated calls do not stack layouts. Resetting gapDuration makes
    * the next star animation work out its spacing again from its own star count.
    */
   public void inflate(boolean showError) {
      removeAllViews();
      mShowError = showError;
      initView(showError ? ViewGroup.inflate(getContext(), R.layout.dy_follow_read_evaluation_error, this)
              : ViewGroup.inflate(getContext(), R.layout.dy_follow_read_new_evaluation_result, this));
      if (showError) {
         showError();
      }
      gapDuration = 0L;
   }

   /**
    * All four values are 0, not negative, so every metric stays visible and reads 0.
    */
   private void showError() {
      updateRecordScore(0, 0, 0, 0);
   }

   public void setOralEvaluationStyle(boolean isOralEvaluation) {
      mIsOralEvaluation = isOralEvaluation;
   }

   public void setTrackInfo(DyFollowReadTrackInfo trackInfo) {
      this.trackInfo = trackInfo;
   }

   /**
    * isMan is ignored; the call goes straight to the four-argument overload.
    */
   public void setData(List<EvaluationInfo.DyWordBean> words, EvalResult evalResult, boolean isRecite, boolean isMan, boolean showScore) {
      setData(words, evalResult, isRecite, showScore);
   }

   private float targetX, targetY;

   /**
    * Copies each word and its score into ReciteInfo beans for the adapter, then lays them out in
    * centred, wrapping rows. recyclerView must exist, so inflate must have run with the normal
    * layout. Only recite results of 60 or more start the star sequence: a starAnimation callback
    * right away, then the star runnable 500 ms later.
    */
   public void setData(List<EvaluationInfo.DyWordBean> words, EvalResult evalResult, boolean isRecite, boolean showScore) {
      List<ReciteInfo.DyWordBean> wordBeans = new ArrayList<>();
      for (EvaluationInfo.DyWordBean item : words) {
         ReciteInfo.DyWordBean dyWordBean = new ReciteInfo.DyWordBean();
         dyWordBean.word = item.word;
         dyWordBean.score = item.score;
         wordBeans.add(dyWordBean);
      }
      DyReciteWordAdapter adapter = new DyReciteWordAdapter(wordBeans, showScore);
      flexboxLayoutManager = new FlexboxLayoutManager(getContext());
      flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
      flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
      flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
      recyclerView.setLayoutManager(flexboxLayoutManager);
      recyclerView.setAdapter(adapter);
      updateRecordScore(evalResult.score, evalResult.integrity, evalResult.fluency, evalResult.pron);

      if (isRecite) {
         float score = evalResult.score;
         Utils.checkSdkState();
         if (score >= 60) {
            needShowEnergyAnimation = true;
            if (callback != null) {
               callback.starAnimation();
            }
            postDelayed(evaluationScoreAnimatorRunnable, 500);
         }
      }
      setDebug(evalResult);
   }

   /**
    * Reads the score now shown by the star score view. Below 34, or if the flag was already
    * consumed, no stars appear. From 34 to 59 there is one star, from 60 to 79 two, and from 80 up
    * three. Stars sit at the view's left edge plus 0, 1/3 and 2/3 of its width; score 85 on a 300
    * px wide view gives x offsets 0, 100 and 200. Each star is 30 dp on a tablet, otherwise 20 dp.
    */
   private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
      @Override
      public void run() {
         LOG.i(TAG, "开始跟读评分飞出动画");
         animatorIndex = 0;
         if (tvEvaluationScore.getRealScore() < 34) { // 显示一颗星星分数不能小于34分
            needShowEnergyAnimation = false;
            return;
         }
         if (!needShowEnergyAnimation) {
            return;
         }
         needShowEnergyAnimation = false;
         if (scoreGroup != null) {
            scoreGroup.setVisibility(VISIBLE);
         }
         int[] flipCoordinate = new int[2];
         tvEvaluationScore.getLocationInWindow(flipCoordinate);
         int realY = flipCoordinate[1];
         int realX = flipCoordinate[0];
         int dy = tvEvaluationScore.getWidth() / 3;
         // 添加一级星
         ImageView mSpeedCircle_sp_one = new ImageView(getContext());
         LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + realX + "--" + realY);
         mSpeedCircle_sp_one.setImageResource(R.drawable.img_score_full);
         scoreGroup.addView(mSpeedCircle_sp_one);
         int imgW = Utils.dp2px(getContext(), DensityUtils.isPad(getContext()) ? 30 : 20);
         int imgH = Utils.dp2px(getContext(), DensityUtils.isPad(getContext()) ? 30 : 20);
         // The cast relies on scoreGroup giving its children margin layout params when addView is
         // called without params.
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSpeedCircle_sp_one.getLayoutParams();
         layoutParams.leftMargin = realX;
         layoutParams.topMargin = realY - pagerMarginTOp;
         layoutParams.width = imgW;
         layoutParams.height = imgH;
         mSpeedCircle_sp_one.setLayoutParams(layoutParams);
         if (tvEvaluationScore.getRealScore() >= 60) {
            // 添加二级星
            ImageView mSpeedCircle_sp_two = new ImageView(getContext());
            LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + realX + "--" + realY);
            mSpeedCircle_sp_two.setImageResource(R.drawable.img_score_full);
            scoreGroup.addView(mSpeedCircle_sp_two);

            layoutParams = (ViewGroup.MarginLayoutParams) mSpeedCircle_sp_two.getLayoutParams();
            layoutParams.leftMargin = realX + dy;
            layoutParams.topMargin = realY - pagerMarginTOp;
            layoutParams.width = imgW;
            layoutParams.height = imgH;
            mSpeedCircle_sp_two.setLayoutParams(layoutParams);
         }

         if (tvEvaluationScore.getRealScore() >= 80) {
            // 添加三级星
            ImageView mSpeedCircle_sp_three = new ImageView(getContext());
            LOG.w(TAG, "evaluationScoreAnimatorRunnable:" + realX + "--" + realY);
            mSpeedCircle_sp_three.setImageResource(R.drawable.img_score_full);
            scoreGroup.addView(mSpeedCircle_sp_three);

            layoutParams = (ViewGroup.MarginLayoutParams) mSpeedCircle_sp_three.getLayoutParams();
            layoutParams.leftMargin = realX + dy * 2;
            layoutParams.topMargin = realY - pagerMarginTOp;
            layoutParams.width = imgW;
            layoutParams.height = imgH;
            mSpeedCircle_sp_three.setLayoutParams(layoutParams);
         }

         // Waits for the next layout pass so the new stars have real screen positions before the
         // animator reads them. The listener removes itself so the animation and the audio ticks
         // start once.
         tvEvaluationScore.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               doEvaluationScoreAnimator();
               handler.sendEmptyMessage(MSG_SCORE_AUDIO);
               tvEvaluationScore.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
         });
      }
   };

   private long gapDuration = 0L;

   /**
    * Spreads up to 500 ms over the stars: 100 ms per star for up to five stars, then 500/size. Six
    * stars give 83 ms. The result is cached until inflate clears it, and audioPlayCount (at most
    * 5) is set only when the value is first worked out.
    */
   public long calculateGapDuration(int size) {
      if (gapDuration > 0) {
         return gapDuration;
      }
      long totalDuration;
      audioPlayCount = Math.min(5, size);
      switch (size) {
         case 1:
            totalDuration = 100L;
            break;
         case 2:
            totalDuration = 200L;
            break;
         case 3:
            totalDuration = 300L;
            break;
         case 4:
            totalDuration = 400L;
            break;
         default:
            totalDuration = 500L;
            break;
      }
      gapDuration = totalDuration / size;
      return gapDuration;
   }

   private int audioPlayCount;

   /**
    * Starts the star at animatorIndex, then chains the next one. Each star first rises 10 dp while
    * growing to 1.2x over 500 ms, then moves to the target over another 500 ms and is hidden. Once
    * animatorIndex passes the last star it goes back to 0 and the chain stops.
    */
   public void doEvaluationScoreAnimator() {
      final int starChildCount = scoreGroup.getChildCount() - 1;
      if (animatorIndex > starChildCount) {
         animatorIndex = 0;
         return;
      }
      if (scoreGroup.getVisibility() == VISIBLE && scoreGroup.getChildCount() != 0) {
         final long gapDuration = calculateGapDuration(starChildCount + 1);
         View childAt = scoreGroup.getChildAt(animatorIndex);
         if (childAt == null) {
            return;
         }
         int[] flipCoordinate = new int[2];
         childAt.getLocationOnScreen(flipCoordinate);
         int realY = flipCoordinate[1];
         int realX = flipCoordinate[0];
         final AnimatorSet path1 = new AnimatorSet();
         final AnimatorSet path2 = new AnimatorSet();
         ObjectAnimator scaleBigAndSmallX, scaleBigAndSmallY;

         final ObjectAnimator path1Y = ObjectAnimator.ofFloat(childAt, "translationY", -Utils.dp2px(getContext(), 10));
         scaleBigAndSmallX = ObjectAnimator.ofFloat(childAt, "scaleX", 1.2f);
         scaleBigAndSmallY = ObjectAnimator.ofFloat(childAt, "scaleY", 1.2f);
         path1.setDuration(500);
         path1.setInterpolator(new LinearInterpolator());
         path1.play(path1Y).with(scaleBigAndSmallX).with(scaleBigAndSmallY);
         path1.start();

         //目标终点的X,Y
         float tx = targetX - (realX + childAt.getWidth() / 2.0f);
         float ty = -(realY - (targetY - childAt.getHeight() / 2.0f));
         if (SdkConfig.DEBUG) {
            LOG.d(TAG, "doEvaluationScoreAnimator moveX : " + tx + "--" + ty);
         }
         ObjectAnimator animatorPath2X = ObjectAnimator.ofFloat(childAt, "translationX", tx);
         ObjectAnimator animatorPath2Y = ObjectAnimator.ofFloat(childAt, "translationY", ty);
         path2.play(animatorPath2X).with(animatorPath2Y);
         path2.setInterpolator(new LinearInterpolator());
         path2.setDuration(500);
         path1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               path2.start();
            }
         });
         path2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
               super.onAnimationEnd(animation);
               childAt.setVisibility(GONE);
               // The chain has already reset animatorIndex to 0 by the time stars finish, so only
               // the first star to end sees 0. It logs and sets -1, and the log line appears once
               // per run.
               if (animatorIndex == 0) {
                  LOG.i(TAG, "评测得分飞出动画结束");
                  animatorIndex = -1;
               }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
               super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
               super.onAnimationStart(animation);
            }
         });
         path1Y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               // The next star starts once this rise reaches gapDuration/500 of its length. With
               // three stars the gap is 100 ms, so the fraction is 0.2. The listener then removes
               // itself so it triggers the next star only once.
               if (animation.getAnimatedFraction() >= (gapDuration * 1.0f / 500)) {
                  animatorIndex++;
                  doEvaluationScoreAnimator();
                  path1Y.removeAllUpdateListeners();
               }
            }
         });

      }
   }

   /**
    * Shared by the runnable, the recursive animator and its listeners: 0 at start, it is the index
    * of the next star to launch, and -1 after the first star finishes.
    */
   private int animatorIndex;

   /**
    * A negative value hides that metric with INVISIBLE, keeping its space. All three metrics use
    * the percent unit. The overall score is cut to an int. The accuracy argument receives the
    * pronunciation value from setData.
    */
   private void updateRecordScore(float score, float integrity, float fluency, float accuracy) {
      if (descriptionGroup != null) {
         if (integrity < 0 || fluency < 0) {
            descriptionGroup.setVisibility(GONE);
         } else {
            descriptionGroup.setVisibility(VISIBLE);
         }
      }
      if (tvEvaluationScore != null) {
         tvEvaluationScore.setScore((int) score);
      }
      if (fluency < 0) {
         tvEvaluationFluency.setVisibility(INVISIBLE);
      } else {
         tvEvaluationFluency.setVisibility(VISIBLE);
         tvEvaluationFluency.setRecordScore(fluency, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_fluency));
      }
      if (integrity < 0) {
         tvEvaluationIntegrity.setVisibility(INVISIBLE);
      } else {
         tvEvaluationIntegrity.setVisibility(VISIBLE);
         tvEvaluationIntegrity.setRecordScore(integrity, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_integrity));
      }
      if (accuracy < 0) {
         tvEvaluationAccuracy.setVisibility(INVISIBLE);
      } else {
         tvEvaluationAccuracy.setVisibility(VISIBLE);
         tvEvaluationAccuracy.setRecordScore(accuracy, FLUENCY_UNIT, getResources().getString(R.string.record_score_type_pron));
      }
   }

   /**
    * Remembered from inflate and passed back in the close callback, so the host knows which layout
    * was closed.
    */
   private boolean mShowError;

   /**
    * Lets the host sync the icon, for example when playback ends on its own; cancel calls it with
    * false.
    */
   public void updatePlayStatus(boolean isPlaying) {
      this.isPlaying = isPlaying;
      if (evaluationRecord != null) {
         evaluationRecord.setImageResource(isPlaying ? R.drawable.icon_follow_read_record_play : R.drawable.icon_follow_read_record_pause);
      }
   }

   /**
    * 播放音频文件是否存在
    */
   public boolean haveFile() {
      // With no track info the method returns true. A null or empty local path returns false, and
      // an http or https URL returns true without checking.
      if (trackInfo == null) {
         return true;
      }
      if (trackInfo.localPath == null) {
         return false;
      }
      if (TextUtils.isEmpty(trackInfo.localPath)) {
         return false;
      }
      if (trackInfo.localPath.startsWith("https") || trackInfo.localPath.startsWith("http")) {
         return true;
      }
      File file = new File(trackInfo.localPath.replace("file://", ""));
      return file.exists() && !FileUtil.isFileExpired(file);
   }
}

/*
 * Shows a recite-success popup and animates the earned stars flying into the controller's energy
 * area. showDigitalSuccess inflates and attaches the layout, turns on the controller's background
 * shadow and calls showDigitalScoreAnimator, which slides the popup parts in and plays a success
 * animation. When that animation ends, scoreFlyRunnable is posted on the main-thread ScoreHandler;
 * it adds one to three star images to scoreGroup and, after the next layout, starts
 * runScoreAnimation. runScoreAnimation steps itself through scoreGroup's children using flyIndex
 * and flyInterval, while ScoreHandler repeats the ScoreCallback showing notice remainingSparkles
 * times. closeDialog, wired to the close view, detaches the popup, drops pending handler work and
 * turns the shadow off, and showNextStarBoom separately plays a boom animation once per entry in
 * pendingTracks.
 */
package diyi.book.helper;

import android.view.LayoutInflater;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.RenderMode;
import com.brirafen.tools.utils.CommonLogger;
import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;
import com.transitionseverywhere.extra.Scale;

import core.book.view.DyStarScoreView;

import diyi.book.R;
import diyi.book.bean.PagesDTO;
import diyi.book.controller.DyBaseClickReadController;
import diyi.book.controller.DyMagicClickReadController;
import diyi.book.views.DyScoreGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final  class ReciteSuccessAnimHelper {

    public Context context;
    private ViewGroup container;
    public  View rootView;
    public  DyScoreGroup scoreGroup;
    /**
     * Bound to the main looper, so the score messages and the delayed scoreFlyRunnable run on the
     * UI thread; it holds this helper only weakly.
     */
    public  ScoreHandler handler = new ScoreHandler(this, Looper.getMainLooper());
    public DyBaseClickReadController controller;
    public  LottieAnimationView starBoomAnim;
    public  LottieAnimationView introAnim;
    public  LottieAnimationView loopAnim;
    /**
     * Consumed front to back by showNextStarBoom, which removes each entry as it plays it, so the
     * list must be non-null and modifiable.
     */
    public  List<PagesDTO.TrackInfoBean> pendingTracks;
    public  ViewGroup sceneRoot;
    public  String successText;
    /**
     * Must parse as a plain integer, such as "85", because showDigitalScoreAnimator passes it to
     * Integer.parseInt.
     */
    public  String scoreText;
    /**
     * Number of further evaluationScoreAnimatorShowing calls ScoreHandler will make; it is set to
     * min(5, star count) when a fly run starts and counted down every 100 ms.
     */
    int remainingSparkles;
    /**
     * Index of the next scoreGroup child to fly; it wraps to 0 once past the last child and
     * becomes -1 when the first star lands.
     */
    int flyIndex;
    /**
     * Stagger in milliseconds between star launches; 0 means the next runScoreAnimation call must
     * compute it and remainingSparkles.
     */
    private  long flyInterval;
    /**
     * A positive value only picks which log line scoreFlyRunnable writes before it returns.
     */
    public  int quietMode;
    ScoreCallback listener;

    DyStarScoreView starScoreView;

    public interface ScoreCallback {
        void evaluationScoreAnimatorShowing(boolean showing);

        void onSuccessClose();
    }

    public ReciteSuccessAnimHelper(Context context, ViewGroup viewGroup, ScoreCallback scoreCallback) {
        this.context = context;
        this.container = viewGroup;
        this.listener = scoreCallback;
    }


    /**
     * The close callback fires first and on every call, even if rootView is already null; the
     * teardown below runs once per shown popup because it clears rootView.
     */
    private void closeDialog(View view) {
        CommonLogger.INSTANCE.functionEnter("背诵弹框 点击关闭");
        this.listener.onSuccessClose();
        View root = this.rootView;
        if (root != null) {
            ((ViewGroup) root.getParent()).removeView(this.rootView);
            this.rootView = null;
            this.introAnim = null;
            this.loopAnim = null;
            // Dropping the fly runnable and all queued messages stops both a star flight that has
            // not started yet and the repeating sparkle message 1.
            this.handler.removeCallbacks(this.scoreFlyRunnable);
            this.handler.removeCallbacksAndMessages(null);
            DyScoreGroup dyScoreGroup = this.scoreGroup;
            // The flown stars are cleared only if the group is showing.
            if (dyScoreGroup != null && dyScoreGroup.getVisibility() == View.VISIBLE) {
                this.scoreGroup.removeAllViews();
                this.scoreGroup.setVisibility(View.GONE);
            }
            DyBaseClickReadController dyBaseClickReadController = this.controller;
            if (dyBaseClickReadController != null) {
                ((DyMagicClickReadController) dyBaseClickReadController).setBgShadowShowing(false);
            }

        }
    }


    /**
     * Centres the view on the track rect, offset by the global rect: global left 100, track left
     * 20, track width 80 and view width 40 give leftMargin 100 + 20 + (80 - 40) / 2 = 140; the top
     * is worked out the same way. The view's last measured size is used, so before its first
     * layout the size counts as 0.
     */
    private static void positionOnTrack(PagesDTO.TrackInfoBean trackInfoBean, View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) (trackInfoBean.globalRect.left + ((trackInfoBean.trackRect.width() - ((float) view.getWidth())) / 2.0f) + trackInfoBean.trackRect.left);
        layoutParams.topMargin = (int) (trackInfoBean.globalRect.top + ((trackInfoBean.trackRect.height() - ((float) view.getHeight())) / 2.0f) + trackInfoBean.trackRect.top);
        // The margins are changed in the existing params object, so requestLayout is what makes
        // the new position take effect.
        view.requestLayout();
    }

    /**
     * Works only through host, so rootView must be inflated and attached, and sceneRoot, loopAnim
     * and scoreText must be set first; showDigitalSuccess does this before it calls here.
     */
    static void showDigitalScoreAnimator(ReciteSuccessAnimHelper host) {
        CommonLogger.INSTANCE.functionEnter("背诵 showDigitalScoreAnimator");
        host.starScoreView = host.rootView.findViewById(R.id.recite_success_title);
        TextView textView = host.rootView.findViewById(R.id.recite_success_text);
        ImageView  imageView = host.rootView.findViewById(R.id.recite_success_bg);
        View  closeView=host.rootView.findViewById(R.id.recite_success_closed);
        LottieAnimationView successAnim = host.rootView.findViewById(R.id.recite_success_anim1);
        LottieAnimationView levelAnim = host.rootView.findViewById(R.id.recite_success_anim2);
        successAnim.setRenderMode(RenderMode.HARDWARE);
        successAnim.enableMergePathsForKitKatAndAbove(true);
        levelAnim.setAnimation("recite_success/level2/data.json");
        levelAnim.setRenderMode(RenderMode.HARDWARE);
        levelAnim.enableMergePathsForKitKatAndAbove(true);
        levelAnim.setImageAssetsFolder("recite_success/level2/images");
        // The level animation loops until the view goes away.
        levelAnim.setRepeatMode(LottieDrawable.RESTART);
        levelAnim.setRepeatCount(LottieDrawable.INFINITE);
        ((ViewGroup.MarginLayoutParams) successAnim.getLayoutParams()).setMargins(0, 0, 0, 0);
        ((ViewGroup.MarginLayoutParams) levelAnim.getLayoutParams()).setMargins(0, 0, 0, 0);
        // A null or non-numeric scoreText throws NumberFormatException here, before any part of
        // the popup becomes visible.
        host.starScoreView.setScore(Integer.parseInt(host.scoreText));
        textView.setText(host.successText);
        // The four slides start 500 ms in and the level scale starts 800 ms in, so the level
        // animation appears after the card; it starts playing only when its scale transition has
        // ended.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Slide().setStartDelay(500).addTarget(imageView));
        transitionSet.addTransition(new Slide().setStartDelay(500).addTarget(host.starScoreView));
        transitionSet.addTransition(new Slide().setStartDelay(500).addTarget(textView));
        transitionSet.addTransition(new Slide().setStartDelay(500).addTarget(closeView));
        transitionSet.addTransition(new Scale().setStartDelay(800).addTarget(levelAnim).addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                levelAnim.playAnimation();
            }
        }));
        // This must come before the visibility changes below, because it captures the current
        // state and animates the difference on the next frame; views made visible first would
        // appear without a slide.
        TransitionManager.beginDelayedTransition(host.sceneRoot, transitionSet);
        imageView.setVisibility(View.VISIBLE);
        host.starScoreView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        levelAnim.setVisibility(View.VISIBLE);
        successAnim.setAnimation("dy_recite_success/data.json");
        successAnim.setImageAssetsFolder("dy_recite_success/images");
        successAnim.setVisibility(View.VISIBLE);
        successAnim.playAnimation();
        successAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                host.loopAnim.setVisibility(View.VISIBLE);
                host.loopAnim.playAnimation();
                CommonLogger.INSTANCE.functionEnter("背诵 准备执行动画");
                host.handler.postDelayed(host.scoreFlyRunnable, 500);
                host.timerDisposable = Observable.timer(2L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        if (host.timerDisposable != null) {
                            host.timerDisposable.dispose();
                        }
                    }
                });
            }
        });
        // The close view is the only place in this class that leads to closeDialog.
        closeView.setOnClickListener(view -> {
            host.closeDialog(view);
        });
    }

    /**
     * Plays starBoomAnim once per pending track, in list order. Each call removes the first entry,
     * positions the animation on it and calls itself again from the animation-end listener. When
     * the list is empty the animation is hidden, so two tracks give two booms and then the hide.
     */
    public final void showNextStarBoom() {
        Iterator<PagesDTO.TrackInfoBean> it = this.pendingTracks.iterator();
        if (it.hasNext()) {
            PagesDTO.TrackInfoBean next = it.next();
            it.remove();
            positionOnTrack(next, this.starBoomAnim);
            this.starBoomAnim.playAnimation();
            // The listeners are cleared so each play has exactly one end listener; listeners left
            // from earlier booms would also fire and start extra chains that drain the list
            // faster.
            this.starBoomAnim.removeAllAnimatorListeners();
            this.starBoomAnim.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ReciteSuccessAnimHelper.this.showNextStarBoom();
                }
            });
            return;
        }
        try {
            // Any exception while hiding is logged and swallowed, so the chain ends quietly.
            this.starBoomAnim.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.log((String) null, 2, "showStarBoomAnim-------->" + e.toString());
        }
    }

    /**
     * Starts the flight of the scoreGroup child at flyIndex. About flyInterval ms into its 500 ms
     * rise, it calls itself for the next index, so the stars leave one after another. Each star
     * first rises 10 dp and scales to 1.2, then moves so its centre lands on the centre of the
     * controller's energy rect.
     */
    public final void runScoreAnimation() {
        CommonLogger.INSTANCE.functionEnter("背诵 doEvaluationScoreAnimator");
        RectF energyRectF = this.controller.getEnergyRectF();
        final float centerX = energyRectF.left + (energyRectF.width() / 2.0f);
        float centerY = energyRectF.top + (energyRectF.height() / 2.0f);
        final int childCount = this.scoreGroup.getChildCount();
        // Past the last child the stagger is over: flyIndex returns to 0 and nothing is launched,
        // which the landing listener below relies on. An invisible or empty group launches nothing
        // and leaves every field unchanged.
        if (this.flyIndex > childCount - 1) {
            this.flyIndex = 0;
        } else if (this.scoreGroup.getVisibility() != View.VISIBLE || this.scoreGroup.getChildCount() == 0) {
        } else {
            // flyInterval is 0 only on the first call after scoreFlyRunnable resets it, so the
            // sparkle count and the stagger are fixed once per run. One to five children each give
            // 100 ms (3 gives 300 / 3); 6 give 500 / 6 = 83 ms and 10 give 50 ms. With 3 children
            // remainingSparkles is 3.
            if (this.flyInterval <= 0) {
                this.remainingSparkles = Math.min(5, childCount);
                // 子视图越多，每个飞出的间隔越短
                this.flyInterval = (childCount != 1 ? childCount != 2 ? childCount != 3 ? childCount != 4 ? 500 : 400 : 300 : 200 : 100) / ((long) childCount);
            }
            long interval = this.flyInterval;
            final long stepDelay = interval;
            // getChildAt returns null for an index outside the group, such as -1, which ends the
            // chain here.
            final View childAt = this.scoreGroup.getChildAt(this.flyIndex);
            if (childAt == null) {
                return;
            }
            int[] location = new int[2];
            // The screen position is read before the rise starts, so it is the child's
            // untranslated place, and the fly deltas below are measured from it.
            childAt.getLocationOnScreen(location);
            int y = location[1];
            int x = location[0];
            AnimatorSet animatorSet = new AnimatorSet();
            final AnimatorSet flySet = new AnimatorSet();
            // Only end values are given, so each animator starts from the property's current
            // value; flySet's translationY therefore continues from the raised -10 dp.
            ObjectAnimator scorey = ObjectAnimator.ofFloat(childAt, "translationY", new float[]{(float) (-Utils.dp2px(this.context, 10.0f))});
            ObjectAnimator scoreScaleX = ObjectAnimator.ofFloat(childAt, "scaleX", new float[]{1.2f});
            ObjectAnimator scoreScaleY = ObjectAnimator.ofFloat(childAt, "scaleY", new float[]{1.2f});
            animatorSet.setDuration(500);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(scorey).with(scoreScaleX).with(scoreScaleY);
            animatorSet.start();
            // These translations put the child's centre on the energy centre. An energy centre x
            // of 500 with child left 100 and width 40 gives dx = 500 - 100 - 20 = 380; an energy
            // centre y of 50 with child top 400 and height 40 gives dy = -(350 + 20) = -370.
            float dx = (centerX - ((float) x)) - (((float) childAt.getWidth()) / 2.0f);
            float dy = -((((float) y) - centerY) + (((float) childAt.getHeight()) / 2.0f));
            ObjectAnimator animX = ObjectAnimator.ofFloat(childAt, "translationX", new float[]{dx});
            ObjectAnimator aniy = ObjectAnimator.ofFloat(childAt, "translationY", new float[]{dy});
            flySet.play(animX).with(aniy);
            flySet.setInterpolator(new LinearInterpolator());
            flySet.setDuration(500);
            // The fly starts only when the rise ends, so each star heads for the energy area 500
            // ms after its own launch.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    flySet.start();
                }
            });
            flySet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // GONE children still count in getChildCount, so the indexes stay stable while
                    // the stagger is running.
                    childAt.setVisibility(View.GONE);
                    // The stagger wraps flyIndex to 0 at most about 500 ms after the first launch,
                    // and the first star lands about 1000 ms after it. This test therefore matches
                    // once, and -1 keeps later landings from logging again.
                    if (ReciteSuccessAnimHelper.this.flyIndex == 0) {
                        CommonLogger.INSTANCE.functionEnter("背诵评测得分飞出动画结束");
                        ReciteSuccessAnimHelper.this.flyIndex = -1;
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                }
            });
            scorey.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // This fires once per star, when the rise passes flyInterval / 500 of its
                    // length (0.2 for 100 ms). The listener is then removed, so the next index is
                    // launched only once.
                    if (valueAnimator.getAnimatedFraction() >= ((float) stepDelay) / 500.0f) {
                        ReciteSuccessAnimHelper.this.flyIndex++;
                        ReciteSuccessAnimHelper.this.runScoreAnimation();
                        scorey.removeAllUpdateListeners();
                    }
                }
            });
        }
    }

   /**
    * Starts a fly run. It resets flyIndex and flyInterval and shows scoreGroup. Unless the energy
    * helper reports track_recite, it adds one star image per score level reached over
    * starScoreView and waits for the next layout before flying them.
    */
   final Runnable scoreFlyRunnable = new Runnable() {
        public void run() {
            CommonLogger.INSTANCE.functionEnter("背诵 开始跟读评分飞出动画");
            ReciteSuccessAnimHelper.this.flyIndex = 0;
            ReciteSuccessAnimHelper.this.flyInterval = 0;
            if (ReciteSuccessAnimHelper.this.scoreGroup != null) {
                ReciteSuccessAnimHelper.this.scoreGroup.setVisibility(View.VISIBLE);
            }
            // When this is true, no stars are added and neither the flight nor the sparkle
            // messages start.
            if (ReciteSuccessAnimHelper.this.controller.getEnergyHelper().isshowAllAnimation("track_recite")) {
                if (ReciteSuccessAnimHelper.this.quietMode > 0) {
                    CommonLogger.INSTANCE.functionEnter("背诵 勿扰模式 不执行能量动画");
                    return;
                }
                return;
            }
            int[] location = new int[2];
            ReciteSuccessAnimHelper.this.starScoreView.getLocationInWindow(location);
            int y = location[1];
            int x = location[0];
            // The three stars sit a third of the score view's width apart: a 300 px wide view at x
            // = 100 puts them at left 100, 200 and 300.
            int width = ReciteSuccessAnimHelper.this.starScoreView.getWidth() / 3;
            ImageView imageView = new ImageView(ReciteSuccessAnimHelper.this.context);
            LogUtil.log("ShareAnimHelper", 4, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
            imageView.setImageResource(R.drawable.img_score_full);
            // addView without params makes scoreGroup generate default params, which must be
            // MarginLayoutParams for the casts below.
            ReciteSuccessAnimHelper.this.scoreGroup.addView(imageView);
            Context context = ReciteSuccessAnimHelper.this.context;
            // Stars are 30 dp square on tablets and 20 dp otherwise.
            int starWidth = Utils.dp2px(context, Utils.isTablet(context) ? 30.0f : 20.0f);
            Context context2 = ReciteSuccessAnimHelper.this.context;
            int starHeight = Utils.dp2px(context2, !Utils.isTablet(context2) ? 20.0f : 30.0f);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Window coordinates are used directly as margins, so the stars line up over
            // starScoreView when scoreGroup's origin is the window's top-left corner.
            marginLayoutParams.leftMargin = x;
            marginLayoutParams.topMargin = y;
            marginLayoutParams.width = starWidth;
            marginLayoutParams.height = starHeight;
            imageView.setLayoutParams(layoutParams);
            // The first star is always added; the second and third are added only when the real
            // score reaches the thresholds from Utils, so a score below the second threshold flies
            // a single star.
            if (ReciteSuccessAnimHelper.this.starScoreView.getRealScore() >= Utils.getSecondStarScore()) {
                ImageView imageView2 = new ImageView(ReciteSuccessAnimHelper.this.context);
                LogUtil.log("ShareAnimHelper", 4, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                imageView2.setImageResource(R.drawable.img_score_full);
                ReciteSuccessAnimHelper.this.scoreGroup.addView(imageView2);
                ViewGroup.LayoutParams layoutParams2 = imageView2.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                marginLayoutParams2.leftMargin = x + width;
                marginLayoutParams2.topMargin = y;
                marginLayoutParams2.width = starWidth;
                marginLayoutParams2.height = starHeight;
                imageView2.setLayoutParams(layoutParams2);
            }
            if (ReciteSuccessAnimHelper.this.starScoreView.getRealScore() >= Utils.getThirdStarScore()) {
                ImageView imageView3 = new ImageView(ReciteSuccessAnimHelper.this.context);
                LogUtil.log("ShareAnimHelper", 4, "evaluationScoreAnimatorRunnable:" + x + "--" + y);
                imageView3.setImageResource(R.drawable.img_score_full);
                ReciteSuccessAnimHelper.this.scoreGroup.addView(imageView3);
                ViewGroup.LayoutParams layoutParams3 = imageView3.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams3;
                marginLayoutParams3.leftMargin = x + (width * 2);
                marginLayoutParams3.topMargin = y;
                marginLayoutParams3.width = starWidth;
                marginLayoutParams3.height = starHeight;
                imageView3.setLayoutParams(layoutParams3);
            }
            // The flight waits for the next global layout so the new stars are in their final
            // positions when runScoreAnimation reads them. Message 1 is handled later on the main
            // looper, after runScoreAnimation has set remainingSparkles.
            ReciteSuccessAnimHelper.this.starScoreView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ReciteSuccessAnimHelper.this.runScoreAnimation();

                    ReciteSuccessAnimHelper.this.handler.sendEmptyMessage(1);
                    ReciteSuccessAnimHelper.this.scoreGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    };
    /**
     * Subscription of the 2-second timer started when the success animation ends; the timer
     * disposes it when it fires.
     */
    Disposable timerDisposable;

    /**
     * A main-thread handler that re-sends message 1 every 100 ms. Each time it calls
     * evaluationScoreAnimatorShowing(true) and lowers remainingSparkles until it reaches 0, so
     * with 3 stars the callback fires at 0, 100 and 200 ms.
     */
    public static final class ScoreHandler extends Handler {

       /**
        * Held weakly so a queued message, which holds the handler, does not keep the helper
        * reachable; once the helper is collected, messages are ignored.
        */
       private WeakReference<ReciteSuccessAnimHelper> helperRef;

        public ScoreHandler(ReciteSuccessAnimHelper helper, Looper looper) {
            super(looper);
            this.helperRef = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            ReciteSuccessAnimHelper host = this.helperRef.get();
            // Any other message, a collected helper or a zero count ends the loop, because nothing
            // is re-sent.
            if (message.what == 1 && host != null && host.remainingSparkles > 0) {
                if (host.listener != null) {
                    host.listener.evaluationScoreAnimatorShowing(true);
                }
                host.remainingSparkles--;
                sendEmptyMessageDelayed(1, 100);
            }
        }
    }



    /**
     * Shows the digital-recite success popup over parent, marginTop below its top: the score as
     * stars, then the stars fly to the energy area. Closing it (closeDialog) undoes the shadow.
     */
    public final void showDigitalSuccess(ViewGroup parent, DyBaseClickReadController controller, String score, int count, int marginTop) {
        this.controller = controller;
        this.scoreText = score;
        // Inflating against the parent without attaching gives rootView the parent's kind of
        // layout params, so the top margin can be set before addView.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.dy_layout_new_click_recite_digital_success, parent, false);
        if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).topMargin = marginTop;
        }
        parent.addView(rootView);
        // Transitions are limited to the popup's own view tree.
        this.sceneRoot = (ViewGroup) rootView;
        this.loopAnim = rootView.findViewById(R.id.recite_success_flower_anim);
        this.starBoomAnim = rootView.findViewById(R.id.recite_boom);
        this.scoreGroup = rootView.findViewById(R.id.result_score_group);
        ((DyMagicClickReadController) controller).setBgShadowShowing(true);
        // This must run after the fields above are set, because the animator reads rootView,
        // sceneRoot, loopAnim, scoreGroup and scoreText through this helper.
        showDigitalScoreAnimator(this);
    }
}

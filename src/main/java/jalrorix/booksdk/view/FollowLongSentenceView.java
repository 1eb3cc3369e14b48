/*
 * Shows a slide-up panel that lists the segments of one long sentence in a RecyclerView. From it
 * the user can replay the whole sentence's original audio or each recorded attempt through one
 * shared audio player, and high scores fly as icons to a target point. Views exist only after
 * inflate(), and setData reads mController and evaluationMediator when it runs, so later
 * setController or setMediator calls do not reach the current adapter. The adapter reports clicks,
 * play requests, scroll requests and highlight requests back through ItemActionListener, and it
 * fills scoreViewList, which the fly-out runnable later reads. Play state lives in isPlaying,
 * isPause and playTrackId, which the original-audio button, the row play buttons and the player's
 * end callback all share.
 */
package jalrorix.booksdk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.exoaudioplayer.aduio.base.AudioPlayer;
import com.example.exoaudioplayer.aduio.base.PlayerCallback;
import com.example.exoaudioplayer.aduio.base.AudioPlayerFactory;
import com.jalrorix.commonlib.view.HollowOutShadowView;
import com.jalrorix.commonlib.view.ScoreTextView;
import com.jalrorix.util.Utils;
import com.jalrorix.util.network.NetworkManager;
import com.jalrorix.util.LogUtil;

import diyi.book.R;
import diyi.book.controller.DyMagicClickReadController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrorix.booksdk.CacheInterceptor;
import jalrorix.booksdk.ClickTrackUtil;
import jalrorix.booksdk.EvaluationMediator;
import jalrorix.booksdk.FollowLongSentenceAdapter;
import core.book.bean.DyFollowReadTrackInfo;

import okhttp3.Protocol;

public class FollowLongSentenceView extends ConstraintLayout implements FollowLongSentenceAdapter.ItemActionListener {
    private static final String TAG = "FollowLongSentenceView";
    /**
     * Index of the last clicked row, or -1 after setData or cancel; notifyAdapterItem refreshes
     * and scrolls to it only when it is not -1.
     */
    private int currentPosition;

    private int currentScore;
    private static final int MSG_SCORE_AUDIO = 1;
    private static final int SCORE_COLOR_EXL = 0xFF00D1A4;
    private static final int SCORE_COLOR_FINE = 0xFFFEAF5F;
    private static final int SCORE_COLOR_FAIL = 0xFFFE555C;
    private static final String SCORE_UNIT = "分";
    private static final String FLUENCY_UNIT = "%";

    /**
     * Vertical offset subtracted from each score view's window top, so the icon lands at the
     * matching spot inside scoreGroup; set by initConfigs.
     */
    private int pagerMarginTOp;
    /**
     * Segments shown by the adapter; checkAllScore scans them for any segment that has no score
     * yet.
     */
    private CopyOnWriteArrayList<DyFollowReadTrackInfo> trackInfos;

    /**
     * Whole-sentence track whose audio the record_layout button toggles; the button does nothing
     * while this is null.
     */
    private DyFollowReadTrackInfo mainTrackInfo;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private DyFollowReadTrackInfo currentEvaTrack;
    private EvaluationMediator evaluationMediator;
    private LongSentenceCallback callback;

    private FollowLongSentenceAdapter longSentenceAdapter;

    /**
     * Screen point each flying score icon heads to; doEvaluationScoreAnimator moves the icon's
     * center onto it.
     */
    private float targetX, targetY;

    /**
     * Overlay from initConfigs that receives one temporary ImageView per visible score during the
     * fly-out.
     */
    private ScoreGroup scoreGroup;

    private FrameLayout mController;

    /**
     * Shared with the adapter in setData. The fly-out runnable compares each entry's list index
     * with the last completely visible adapter position.
     */
    private List<ScoreTextView> scoreViewList = new ArrayList<>();

    /**
     * Delay between the start of one icon's flight and the next, cached once computed; 0 means it
     * has not been computed, and it is reset before each fly-out run and in inflate.
     */
    private long gapDuration;
    /**
     * Number of MSG_SCORE_AUDIO ticks the handler still acts on; calculateGapDuration sets it to
     * min(5, icon count).
     */
    private int audioPlayCount;

    private AudioPlayer exoAudioPlayer;
    /**
     * Bound to the main looper, so score ticks run on the UI thread alongside the animations.
     */
    private EvaluationResultHandler handler = new EvaluationResultHandler(this, Looper.getMainLooper());
    private TextView record_layout;
    private AnimationDrawable anim;
    private ImageView follow_record_play_icon, long_record_voice;
    private View bgView, currentHollowView;
    private TextView long_title;
    /**
     * Tracks the original-audio button's on/off state and drives the shared play icon in
     * notifyPlayerStatus.
     */
    private boolean isPlaying = false;
    /**
     * Set when the player was paused, so the next playFollowRecord resumes through playPause
     * instead of loading a URI.
     */
    private boolean isPause = false;
    /**
     * track_id last played or paused, or -1 when none; matching it turns a play request into a
     * pause toggle.
     */
    private int playTrackId = -1;

    private HollowOutShadowView longShadowView;

    /**
     * Read by the layout manager's canScrollVertically; showHollow turns it off and hideHollowView
     * turns it back on.
     */
    private boolean canScroll = true;

    private boolean needShowEnergyAnimation;  //是否需展示能量槽动画

    public void needEnergyAnimation(boolean needEnergyAnimation) {
        this.needShowEnergyAnimation = needEnergyAnimation;
    }

    public interface LongSentenceCallback {
        void evaluationScoreAnimatorShowing(boolean isShowing);

        void close();
    }

    public FollowLongSentenceView(Context context) {
        this(context, null);
    }

    public FollowLongSentenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registered by scrollToPosition before each smooth scroll. Once the list comes to rest, it
     * draws the pending highlight 300 ms later and unregisters itself, so it handles one idle
     * event per registration.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                longShadowView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing if currentHollowView is null, for example when onShowHollow
                        // already drew the highlight directly.
                        showHollow(currentHollowView);
                    }
                },300);
                recyclerView.removeOnScrollListener(this);
            }
        }
    };

    public FollowLongSentenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Gets a player from the factory only when none is held, so after cancel() drops it the next
     * show() fetches one again and registers the end callback again.
     */
    private void initAudioPlayer() {
        if (exoAudioPlayer == null) {
            exoAudioPlayer = AudioPlayerFactory.getInstance(getContext());
            exoAudioPlayer.setPlayerCallBack(new PlayerCallback(){
                @Override
                public void playStateChange(boolean playWhenReady, int playbackState) {
                    super.playStateChange(playWhenReady, playbackState);
                    // 4: playback ended
                    if (playbackState == 4) {
                        // Clears all play state when playback finishes, so the next tap on any row
                        // or on the button starts the audio fresh instead of toggling pause.
                        isPlaying = false;
                        isPause = false;
                        playTrackId=-1;
                        notifyPlayerStatus();
                    }
                }
            });
        }
    }

    /**
     * Called only from inflate(); until then every view field is null, and methods such as
     * notifyPlayerStatus and setData dereference them.
     */
    private void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recite_result_rv);
        bgView = rootView.findViewById(R.id.bgView);
        long_title = rootView.findViewById(R.id.long_title);
        record_layout=rootView.findViewById(R.id.record_layout);
        follow_record_play_icon=rootView.findViewById(R.id.follow_record_play_icon);
        longShadowView=rootView.findViewById(R.id.longShadowView);
        long_record_voice=rootView.findViewById(R.id.long_record_voice);
        // The voice icon's background is an AnimationDrawable, cast once here and then started or
        // stopped as the original audio plays.
        long_record_voice.setBackgroundResource(R.drawable.recite_voice_animation);
        anim = (AnimationDrawable) long_record_voice.getBackground();

        record_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mainTrackInfo != null) {
                    // The flag flips first, so the label, the voice icon and notifyPlayerStatus
                    // all show the new state before playTrackAudio plays or toggles the audio.
                    isPlaying = !isPlaying;
                    if (isPlaying) {
                        anim.start();
                        record_layout.setText("");
                        long_record_voice.setVisibility(VISIBLE);
                    } else {
                        record_layout.setText("听原音");
                        long_record_voice.setVisibility(INVISIBLE);
                        anim.stop();
                    }
                    notifyPlayerStatus();
                    playTrackAudio(mainTrackInfo);
                    // Click tracking is sent only when the controller is a
                    // DyMagicClickReadController, which supplies the book id.
                    if (mController instanceof DyMagicClickReadController) {
                                ClickTrackUtil.getInstance().trackButton(getContext(),
                                        ((DyMagicClickReadController) mController).getBookId(),
                                        "智能拆分长句听原音",mainTrackInfo.trackInfoBean.track_id+"");
                    }
                }
            }
        });

        //关闭
        ClickReadTabView closeAction = rootView.findViewById(R.id.recite_result_ic_close);
        // The close control may be absent from the layout, so it is wired only when found.
        if (closeAction != null) {
            closeAction.setOnTouchListener(new ClickReadTabView.OnTouchSimpleListener() {
                @Override
                public void onClick() {
                    super.onClick();
                    jalrorix.booksdk.ClickSoundPlayer.getInstance().playClickIfEnabled("1_按钮点击、开关音效.mp3");
                    // Close is forwarded only while the panel is visible, so a tap after cancel()
                    // has hidden it does nothing.
                    if (getVisibility() == VISIBLE) {
                        if (callback != null) {
                            callback.close();
                        }
                    }
                }
            });
        }

        if (bgView != null) {
            bgView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getVisibility() == VISIBLE) {
                        if (callback != null) {
                            callback.close();
                        }
                    }
                }
            });
        }
        dataUploadEnter();
    }

    private void dataUploadEnter() {

    }

    private void dataUploadClick() {

    }

    /**
     * 平滑滚到要播播放评测音频的item
     *
     * @param position 要播播放评测音频的index。
     */
    private void scrollToPosition(int position) {
        if (recyclerView == null) {
            return;
        }
        // Removing the listener before adding it keeps repeated scroll requests from registering
        // it twice.
        recyclerView.removeOnScrollListener(onScrollListener);
        recyclerView.addOnScrollListener(onScrollListener);
        // Only positions within the adapter's item count are scrolled to.
        if (recyclerView != null && recyclerView.getAdapter()!=null && recyclerView.getAdapter().getItemCount() > position && position >= 0) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Returns the cached gap if one exists. Otherwise, sizes 1 to 4 map to 100 to 400 ms, which
     * always gives a 100 ms gap, and larger sizes use 500 ms. For example, 3 icons give 300/3 =
     * 100 ms with audioPlayCount 3, and 7 icons give 500/7 = 71 ms with audioPlayCount 5.
     * doEvaluationScoreAnimator calls it only when scoreGroup has children, so the count is
     * non-zero.
     */
    public long calculateGapDuration(int scoreSize) {
        // Because the value is cached, only the first call after a reset sets audioPlayCount.
        if (gapDuration > 0) {
            return gapDuration;
        }

        int realSize = Math.min(5, scoreSize);
        audioPlayCount = realSize;
        long duration = 500L;
        switch (scoreSize) {
            case 1:
                duration = 100L;
                break;
            case 2:
                duration = 200L;
                break;
            case 3:
                duration = 300L;
                break;
            case 4:
                duration = 400L;
                break;
        }
        gapDuration = duration / scoreSize;
        return gapDuration;
    }

    /**
     * Acts only when the panel is not already GONE, so a second call does nothing. It stops the
     * adapter's evaluation, hides the panel, cancels a pending fly-out and queued score ticks,
     * clears the overlay, and resets play state.
     */
    public void cancel() {
        if (getVisibility() != GONE) {
            longSentenceAdapter.stopCurrentEvaluation();
            setVisibility(GONE);
            removeCallbacks(evaluationScoreAnimatorRunnable);
            handler.removeCallbacksAndMessages(null);
            if (scoreGroup != null && scoreGroup.getVisibility() == View.VISIBLE) {
                scoreGroup.removeAllViews();
                scoreGroup.setVisibility(View.GONE);
            }
            notifyPlayerStatus();
            stopExoAudioPlayer();
            currentPosition=-1;
            // Dropping the reference makes the next show() obtain the player again through
            // initAudioPlayer.
            exoAudioPlayer = null;
            isPlaying=false;
            isPause=false;
        }
    }

    /**
     * Shows the hint title if at least one segment has neither a scoreDetail nor a non-zero score,
     * and hides it otherwise; an empty or null list leaves the title unchanged.
     */
    public void checkAllScore(){
        if (long_title != null && trackInfos!=null && trackInfos.size()!=0) {
            long_title.setVisibility(View.INVISIBLE);
            for (int i = 0; i < trackInfos.size(); i++) {
                DyFollowReadTrackInfo followReadTrackInfo=trackInfos.get(i);
                if(followReadTrackInfo.scoreDetail==null&&followReadTrackInfo.score==0){
                    long_title.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public DyFollowReadTrackInfo getCurrentEvaTrack() {
        return currentEvaTrack;
    }

    public void setCurrentEvaTrack(DyFollowReadTrackInfo currentEvaTrack) {
        this.currentEvaTrack = currentEvaTrack;
    }

    private int animatorIndex = 0; //记录当前处理动画的位置

    /**
     * 评分数据出现的动画
     */
    public void doEvaluationScoreAnimator() {
        // Animates one icon per call and chains itself. Each icon rises 10 dp and grows to 1.2x
        // over 500 ms, then flies to the target over another 500 ms. Once its rise passes
        // realGapDuration/500 of the way, animatorIndex advances and the next icon starts. With 3
        // icons and a 100 ms gap, flights begin 100 ms apart.
        int childCount = scoreGroup.getChildCount();
        // Past the last child, the chain stops and the index returns to 0.
        if (animatorIndex > childCount - 1) {
            animatorIndex = 0;
            return;
        }
        if (scoreGroup.getVisibility() == View.VISIBLE && scoreGroup.getChildCount() != 0) {
            final long realGapDuration = calculateGapDuration(childCount);
            final View child = scoreGroup.getChildAt(animatorIndex);
            if (child == null) {
                return;
            }
            int[] location = new int[2];
            // The screen position is read before any animation starts, so the flight is computed
            // from where the icon rests.
            child.getLocationOnScreen(location);
            int top = location[1];
            int left = location[0];
            final AnimatorSet scaleYAnimatorSet = new AnimatorSet(); //XY方向放大
            final AnimatorSet translateYSet = new AnimatorSet(); //平移
            ObjectAnimator upforward_y = ObjectAnimator.ofFloat(child, "translationY",
                    -Utils.dpToPx(getContext(), 10));
            ObjectAnimator xBig = ObjectAnimator.ofFloat(child, "scaleX", 1.2f);
            ObjectAnimator yBig = ObjectAnimator.ofFloat(child, "scaleY", 1.2f);
            scaleYAnimatorSet.setDuration(500);
            scaleYAnimatorSet.setInterpolator(new LinearInterpolator());
            scaleYAnimatorSet.play(upforward_y).with(xBig).with(yBig);
            scaleYAnimatorSet.start();

            //起点坐标除去终点坐标 后 再进行小点的位移
            float translationX = targetX - (left + child.getWidth() / 2F);
            // Vertical distance to the target less half the height: top 500, height 40 and targetY
            // 100 give -(500 - 80) = -420, an upward move.
            float translationY = -(top - (targetY - child.getHeight() / 2F));

            // These animators are given only an end value, so they start from the current
            // translation and the flight begins where the rise ended.
            ObjectAnimator mAnimationScrollX = ObjectAnimator.ofFloat(child, "translationX",
                    translationX);
            ObjectAnimator mAnimationScrollY = ObjectAnimator.ofFloat(child, "translationY",
                    translationY);
            translateYSet.play(mAnimationScrollX).with(mAnimationScrollY);
            translateYSet.setInterpolator(new LinearInterpolator());
            translateYSet.setDuration(500);

            scaleYAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The flight starts only after the rise and scale have fully finished.
                    translateYSet.start();
                }
            });

            translateYSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Each icon is hidden on arrival, while the overlay itself stays visible.
                    child.setVisibility(View.INVISIBLE);
                    if (animatorIndex == 0) {
                        LogUtil.log(TAG, Log.DEBUG, "评测得分飞出动画结束");
                        animatorIndex = -1;
                    }
                }
            });
            upforward_y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    if (fraction >= realGapDuration / 500f) { //开始下一个动画
                        animatorIndex++;
                        doEvaluationScoreAnimator();
                        // Removing the update listener after the first trigger makes each icon
                        // start the next one only once.
                        upforward_y.removeAllUpdateListeners();
                    }
                }
            });
        }
    }

    /**
     * Runs 500 ms after hideHollowView. It turns each visible score view into an icon in
     * scoreGroup at the same window position and hides the original view. After the overlay lays
     * out, it starts the animation chain and the score ticks.
     */
    private final Runnable evaluationScoreAnimatorRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.log(TAG, Log.DEBUG, "开始跟读评分飞出动画");
            animatorIndex = 0;
            // With no score views there is nothing to fly, and the overlay is left untouched.
            if (scoreViewList.size() == 0) {
                LogUtil.log(TAG, Log.DEBUG, "评测得分超过85分的个数为0");
                return;
            }
            // Stays 0 when the adapter has no layout manager, so only the first entry counts as
            // visible; a result of -1 makes every entry count as off-screen.
            int lastVisiableItem = 0;
            if (longSentenceAdapter.layoutManager != null) {
                lastVisiableItem = longSentenceAdapter.layoutManager.findLastCompletelyVisibleItemPosition();
            }
            if (scoreGroup != null) {
                //重置gapDuration ， audioPlayCount
                gapDuration = 0;
                audioPlayCount = 0;

                scoreGroup.removeAllViews();
                scoreGroup.setVisibility(View.VISIBLE);
            }
            for (int index = 0; index < scoreViewList.size(); index++) {
                final ScoreTextView textView = scoreViewList.get(index);
                // Entries after the last completely visible row are only hidden and get no icon.
                if (index > lastVisiableItem) {
                    textView.setVisibility(View.GONE);
                } else {
                    int[] location = new int[2];
                    textView.getLocationInWindow(location);
                    int top = location[1];
                    int left = location[0];

                    final ImageView imgieView = new ImageView(getContext());
                    LogUtil.log(TAG, 4, "evaluationScoreAnimatorRunnable:" + left + "--" + top);
                    imgieView.setImageResource(R.drawable.img_score_full);
                    // addView gives the icon the overlay's default layout params, which are then
                    // cast to MarginLayoutParams, so scoreGroup must produce params with margins.
                    scoreGroup.addView(imgieView);
                    int scoreWidth = Utils.dpToPx(getContext(), Utils.isTablet(getContext()) ? 30 : 20);
                    int scoreHeight = Utils.dpToPx(getContext(), Utils.isTablet(getContext()) ? 30 : 20);

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imgieView.getLayoutParams();
                    layoutParams.leftMargin = left;
                    // Window coordinates are shifted by pagerMarginTOp to match the overlay's own
                    // origin.
                    layoutParams.topMargin = top - pagerMarginTOp;
                    layoutParams.width = scoreWidth;
                    layoutParams.height = scoreHeight;
                    imgieView.setLayoutParams(layoutParams);
                    textView.setVisibility(View.GONE);
                }
            }
            // Icon positions are read only after the overlay's next layout pass. The listener
            // removes itself, so the chain and the ticks start once per run.
            scoreGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    doEvaluationScoreAnimator();
                    // Starts the handler's score-sound ticks alongside the first icon's flight.
                    handler.sendEmptyMessage(MSG_SCORE_AUDIO);
                    scoreGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    };

    /**
     * Refreshes the hint title, removes the highlight, and re-enables scrolling, then schedules
     * the fly-out 500 ms later; cancel() removes that pending task.
     */
    public void hideHollowView() {
        checkAllScore();
        ableRecyclerviewMove(true);
        longShadowView.setVisibility(View.GONE);
        longShadowView.clear();
        postDelayed(evaluationScoreAnimatorRunnable, 500);
    }

    /**
     * Replaces any existing children with a fresh layout and rebinds every view field. gapDuration
     * is reset so the next fly-out recalculates it.
     */
    public void inflate() {
        removeAllViews();
        ViewGroup root = (ViewGroup) ViewGroup.inflate(getContext(),
                R.layout.follow_longsentence, this);
        initView(root);
        gapDuration = 0;
    }

    /**
     * Supplies the close and score callback, the fly-out target, the overlay, and the margin
     * offset used when placing icons.
     */
    public void initConfigs(LongSentenceCallback callback, float targetX, float targetY, ScoreGroup scoreGroup, int pagerMarginTOp) {
        this.callback = callback;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scoreGroup = scoreGroup;
        this.pagerMarginTOp = pagerMarginTOp;
    }

    public void notifyAdapter() {
        if (longSentenceAdapter != null) {
            longSentenceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds only the clicked row, then scrolls to it 100 ms later; currentPosition is read when
     * the delayed task runs, not when it is posted.
     */
    public void notifyAdapterItem() {
        if (longSentenceAdapter != null && currentPosition!=-1) {
            longSentenceAdapter.notifyItemChanged(currentPosition);
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToPosition(currentPosition);
                }
            },100);
        }
    }

    /**
     * Clears every row's isPlaying flag and rebinds the whole list, then sets the shared play icon
     * from isPlaying. When stopped, it also stops the voice animation and restores the label.
     */
    public void notifyPlayerStatus(){
        if(longSentenceAdapter!=null){
            for(DyFollowReadTrackInfo trackInfo:longSentenceAdapter.trackInfos){
                trackInfo.isPlaying=false;
            }
            longSentenceAdapter.notifyDataSetChanged();
        }
        follow_record_play_icon.setImageResource(isPlaying?R.drawable.recite_result_pause:R.drawable.recite_result_play);
        if(!isPlaying){
            if(anim!=null){
                anim.stop();
                record_layout.setText("听原音");
                long_record_voice.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onShowHollow(View view) {
        currentHollowView=view;
        Rect rect = new Rect();
        currentHollowView.getLocalVisibleRect(rect);
        if(rect.top==0){
            longShadowView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHollow(view);
                }
            },250);
        }
    }

    @Override
    public void onStopPlay() {
        isPlaying=false;
        isPause=false;
        playTrackId=-1;
        follow_record_play_icon.setImageResource(R.drawable.recite_result_play);
        if(!isPlaying){
            if(anim!=null){
                anim.stop();
                record_layout.setText("听原音");
                long_record_voice.setVisibility(INVISIBLE);
            }
        }
        if (exoAudioPlayer != null) {
            exoAudioPlayer.stop();
        }
    }


    public void ableRecyclerviewMove(boolean canScroll){
        this.canScroll=canScroll;
    }

    public void setController(FrameLayout mController) {
        this.mController = mController;
    }

    /**
     * Holds the view through a WeakReference, so queued messages keep no strong reference to it.
     * Each MSG_SCORE_AUDIO calls evaluationScoreAnimatorShowing(true) and requeues itself every
     * 100 ms until audioPlayCount reaches 0; a count of 3 gives calls at 0, 100 and 200 ms.
     */
    public static class EvaluationResultHandler extends Handler {
        private WeakReference<FollowLongSentenceView> weakReference;

        public EvaluationResultHandler(FollowLongSentenceView dialog, Looper looper) {
            super(looper);
            this.weakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FollowLongSentenceView dialog = weakReference.get();
            // Ticks stop once the count reaches 0 or the view has been collected.
            if (msg.what == MSG_SCORE_AUDIO && dialog != null && dialog.audioPlayCount > 0) {
                if (dialog.callback != null) {
                    dialog.callback.evaluationScoreAnimatorShowing(true);
                }
                dialog.audioPlayCount--;
                sendEmptyMessageDelayed(MSG_SCORE_AUDIO, 100);
            }

        }
    }

    /**
     * Resets currentPosition and builds a new adapter that shares scoreViewList. It installs a
     * vertical layout manager whose scrolling follows canScroll and turns off change animations,
     * so notifyItemChanged rebinds rows without a cross-fade.
     */
    public void setData(CopyOnWriteArrayList<DyFollowReadTrackInfo> trackInfos, DyFollowReadTrackInfo mainTrackInfo) {
        currentPosition=-1;
        this.mainTrackInfo = mainTrackInfo;
        this.trackInfos = trackInfos;
        longSentenceAdapter = new FollowLongSentenceAdapter(trackInfos, this, mController);
        longSentenceAdapter.scoreViews = this.scoreViewList;
        if(long_title!=null){
            // The hint title is filled with the number of segments.
            long_title.setText(getContext().getString(R.string.follow_long_tips, this.trackInfos.size()));
        }
        canScroll=true;
        linearLayoutManager = new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false) {
            @Override
            public boolean canScrollVertically() {
                return canScroll;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }

        recyclerView.setAdapter(longSentenceAdapter);
        // The adapter gets the mediator that setMediator stored before this call.
        longSentenceAdapter.evaluationMediator = evaluationMediator;
        checkAllScore();
    }

    public void setMediator(EvaluationMediator evaluationMediator) {
        this.evaluationMediator = evaluationMediator;
    }

    /**
     * Starts one full height below its resting place and slides up over 200 ms; before the first
     * layout, getHeight() is 0 and no slide happens.
     */
    public void show() {
        setTranslationY(this.getHeight());
        setVisibility(VISIBLE);
        animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(200).start();
        initAudioPlayer();
    }

    @Override
    public void onItemClick(DyFollowReadTrackInfo trackInfo, int position) {
        currentPosition = position;
        currentEvaTrack = trackInfo;
    }

    @Override
    public void onItemPlay(DyFollowReadTrackInfo trackInfo) {
        // A different track starts fresh, while the track played last is toggled through
        // pauseFollowRecord. Afterwards, stopVoiceStatus clears isPause and resets the
        // original-audio button, since both share one player.
        if(trackInfo!=null){
            if (playTrackId != trackInfo.trackInfoBean.track_id){
                isPause = false;
                playFollowRecord(trackInfo);
                if (mController instanceof DyMagicClickReadController) {
                    ClickTrackUtil.getInstance().trackButton(getContext(),
                            ((DyMagicClickReadController) mController).getBookId(), "智能拆分长句播放录音", ""+trackInfo.mainTrackInfo.track_id+"_"+trackInfo.longIndex);
                }
            }else{
                pauseFollowRecord(trackInfo);
            }
            playTrackId=trackInfo.trackInfoBean.track_id;
            stopVoiceStatus();
            dataUploadClick();
        }
    }

    /**
     * Resumes through playPause when isPause is set. Otherwise it plays track_url if present, else
     * localPath, else nothing. It does nothing until initAudioPlayer has supplied a player.
     */
    public void playFollowRecord(DyFollowReadTrackInfo trackInfo) {
        LogUtil.log(TAG, Log.DEBUG, "evaluationAgain,showingTrackInfo : " + trackInfo);
        if (trackInfo == null) {
            return;
        }
        if (exoAudioPlayer != null) {
            if (isPause) {
                exoAudioPlayer.playPause();
               return;
            }
            if (!TextUtils.isEmpty(trackInfo.trackInfoBean.track_url)) {
                exoAudioPlayer.play(Uri.parse(trackInfo.trackInfoBean.track_url));
            } else if (!TextUtils.isEmpty(trackInfo.localPath)) {
                exoAudioPlayer.play(Uri.parse(trackInfo.localPath));
            }
        }
    }

    public void pauseFollowRecord(DyFollowReadTrackInfo trackInfo) {
        LogUtil.log(TAG, Log.DEBUG, "evaluationAgain,showingTrackInfo : " + trackInfo);
        if (trackInfo == null) {
            return;
        }
        if (exoAudioPlayer != null) {
            // isPause is set before playPause, so a later playFollowRecord resumes rather than
            // reloading.
            isPause = true;
            exoAudioPlayer.playPause();
        }
    }

    /**
     * Used by the original-audio button with the same play-or-toggle choice as onItemPlay, but
     * isPause is left as is, so after a pause a different track resumes through playPause.
     * trackInfo must be non-null.
     */
    public void playTrackAudio(DyFollowReadTrackInfo trackInfo) {
        if (playTrackId != trackInfo.trackInfoBean.track_id){
            playFollowRecord(trackInfo);
        }else{
            pauseFollowRecord(trackInfo);
        }
        playTrackId=trackInfo.trackInfoBean.track_id;
    }

    /**
     * Resets the original-audio button's flags and visuals; playTrackId and the player are left
     * untouched.
     */
    public void stopVoiceStatus(){
        isPlaying=false;
        isPause=false;
        follow_record_play_icon.setImageResource(R.drawable.recite_result_play);
        if(!isPlaying){
            if(anim!=null){
                anim.stop();
                record_layout.setText("听原音");
                long_record_voice.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Clears play state, rebinds the rows with their play flags cleared, then stops the player if
     * one is held.
     */
    public void stopExoAudioPlayer(){
        isPlaying=false;
        isPause=false;
        playTrackId=-1;
        notifyPlayerStatus();
        if (exoAudioPlayer != null) {
            exoAudioPlayer.stop();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(visibility == View.VISIBLE);
        }
    }

    @Override
    public void smoothScroll(int position) {
        scrollToPosition(position);
    }

    /**
     * Needs both a row and a current track. It cuts a hole around the row's screen rect, padded 12
     * dp or 18 dp on tablets, and locks scrolling until hideHollowView. Clearing currentHollowView
     * stops the scroll listener from drawing the hole again.
     */
    public void showHollow(View view){
        if(view==null||currentEvaTrack==null) return;
        int padding = Utils.dpToPx(getContext(), Utils.isTablet(getContext()) ? 18 : 12);
        longShadowView.addRectF(FollowLongSentenceAdapter.getViewRectOnScreen(view), padding, padding);
        longShadowView.setVisibility(VISIBLE);
        ableRecyclerviewMove(false);
        currentHollowView=null;
    }
}

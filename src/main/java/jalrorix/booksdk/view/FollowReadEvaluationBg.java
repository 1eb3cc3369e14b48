/*
 * Draws the follow-read evaluation overlay over a page. Each track's bitmap sits inside a rounded
 * border, with star badges once it has been evaluated; instead of the list, it can show a single
 * track that is being moved or an enlarged clicked track with a hint. Callers hand in the shared
 * track list, and showEvaluationWidgets resets per-track state and can start two message chains on
 * a main-looper handler. One chain pops tracks in one at a time with a shrink-and-fade animator
 * that writes each track's bmpDstRect and alpha, which onDraw then reads. The other chain fires
 * onTrackEnter at 100 ms steps, and taps go through a GestureDetector to findTrackInfo and out to
 * Callback.
 */
package jalrorix.booksdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;

import java.lang.ref.WeakReference;
import java.util.List;

import core.book.bean.DyFollowReadTrackInfo;
import diyi.book.bean.PagesDTO;

public class FollowReadEvaluationBg extends View {
    private static final String TAG = "FollowReadEvaluationBg";

    private static final int BORDER_COLOR = 0xFFF1CF9E;

    private static final int SCORE_BG_COLOR_EXL = 0xFF00D1A4;
    private static final int SCORE_BG_COLOR_FINE = 0xFFFEAF5F;
    private static final int SCORE_BG_COLOR_FAIL = 0xFFFE555C;

    private static final int SCORE_COLOR = 0xffffffff;

    /**
     * Message codes for the two chains: MSG_SHOW_TRACK advances the track pop-in animation and
     * MSG_SHOW_TRACK_AUDIO fires the next onTrackEnter; each chain re-posts its own code until it
     * finishes.
     */
    private static final int MSG_SHOW_TRACK = 0;
    private static final int MSG_SHOW_TRACK_AUDIO = 1;

    /**
     * Bound to the main looper, so animation steps and the invalidate calls they lead to run on
     * the UI thread.
     */
    private FollowReadHandler handler = new FollowReadHandler(this, Looper.getMainLooper());

    /**
     * The caller's list is stored as given, and this view writes into its elements (animated,
     * evaluationEd, score, alpha, bmpDstRect), so the caller sees those changes.
     */
    private List<DyFollowReadTrackInfo> followReadTrackInfoList;

    /**
     * At most one of clickingTrackInfo and movingTrackInfo is set by setSingleMoving and
     * setSingleClicking; onDraw checks the moving track first, so it hides everything else.
     */
    private DyFollowReadTrackInfo clickingTrackInfo;
    private DyFollowReadTrackInfo movingTrackInfo;
    /**
     * Only ends up true when the list is non-empty, because showEvaluationWidgets ANDs the request
     * with that check.
     */
    private boolean showAllTrackInfo;
    /**
     * While true, onDraw skips every track whose animated flag is still false, so tracks become
     * visible only when the animation chain reaches them.
     */
    private boolean showAnimator;
    /**
     * Replaced by the caller's own rect in setShadowRectF; if that rect is null, onDraw draws no
     * shadow.
     */
    private RectF shadowRectF = new RectF();

    private RectF scoreRectF = new RectF();

    private Paint strokePaint = new Paint();

    /**
     * Index of the next track the pop-in chain will animate; showEvaluationWidgets sets it back to
     * 0 before any chain starts.
     */
    private int followReadTrackAnimatorIndex = 0;
    /**
     * Number of onTrackEnter calls made so far in the current audio chain.
     */
    private int trackAudioShowCount;
    private Callback callback;
    private AppearAnimationCallback appearAnimationCallback;

    private Paint contentPaint;
    private Paint fixPaint;
    private Paint scorePaint;
    private int scoreTextSize;
    private int tipTextSize;
    private Bitmap powerBgBmp;
    private int screenWidth;
    private int tipGap;
    private float trackRadius;
    /**
     * The thinner width is used for list and moving tracks, the wider one for the clicked track's
     * border.
     */
    private int contentPaintWidth, contentPaintMaxWidth;
    private Paint shadowPaint, shadowPaint2;
    private Rect scoreRect;

    public FollowReadEvaluationBg(Context context) {
        this(context, null);
    }

    public FollowReadEvaluationBg(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowReadEvaluationBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint.setColor(0xFFFA6400);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Extra border stroke drawn around evaluated tracks whose star status is STAR0 to STAR15;
        // higher statuses skip it.
        strokePaint.setStrokeWidth(Utils.dpToPx(getContext(), 2));

        contentPaint = new Paint();
        contentPaint.setStyle(Paint.Style.STROKE);
        contentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(BORDER_COLOR);

        fixPaint = new Paint();
        fixPaint.setStyle(Paint.Style.FILL);
        fixPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fixPaint.setColor(Color.WHITE);

        scorePaint = new Paint();
        scorePaint.setColor(SCORE_COLOR);
        scorePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setStyle(Paint.Style.FILL);
        scoreTextSize = Utils.spToPx(context, 10);

        powerBgBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_power_bg);

        tipGap = Utils.spToPx(context, 10);
        tipTextSize = Utils.spToPx(context, 12);

        // Only used to decide which side of the clicked track the hint text is aligned to.
        screenWidth = Utils.getScreenSize(context)[0];

        trackRadius = Utils.dpToPx(context, 8);
        contentPaintWidth = Utils.dpToPx(context, 2);
        contentPaintMaxWidth = Utils.dpToPx(context, 3);
        contentPaint.setStrokeWidth(contentPaintWidth);
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.WHITE);
        // The two shadow paints use opposite offsets (-15,-15 and 15,15), so drawing both glows
        // shadowRectF on every side instead of one corner.
        shadowPaint.setShadowLayer(trackRadius, -15f, -15f, Color.WHITE);

        shadowPaint2 = new Paint();
        shadowPaint2.setStyle(Paint.Style.FILL);
        shadowPaint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint2.setColor(Color.WHITE);
        shadowPaint2.setShadowLayer(trackRadius, 15f, 15f, Color.WHITE);

        scoreRect = new Rect();

        star0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_star_empty);
        star1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_star);
        starHalf = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_halfstar);

        // Every touch event is fed to the detector, which reports completed taps through
        // onSingleTapUp; the listener holds the view only weakly.
        final MyGestureListener listener = new MyGestureListener(this);
        final GestureDetector gestureDetector = new GestureDetector(this.getContext(), listener);
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }

        });
    }

    /**
     * Stores the appearance callback; it may stay null, since both chains null-check it before
     * calling.
     */
    public void init(AppearAnimationCallback appearAnimationCallback) {
        this.appearAnimationCallback = appearAnimationCallback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 查找跟读控件节点信息
     */
    private PagesDTO.TrackInfoBean findTrackInfo(float downX, float downY) {
        // With no list there is nothing to hit, so the tap callback receives null.
        if (followReadTrackInfoList == null || followReadTrackInfoList.size() == 0) {
            return null;
        }
        PagesDTO.TrackInfoBean trackInfoBean = null;

        // The clicked track is drawn enlarged on top, so it is hit-tested first against its
        // enlarged scaleRect; otherwise the other tracks are tested with realContains in list
        // order and the first match wins.
        if (clickingTrackInfo != null) {
            if (clickingTrackInfo.trackInfoBean.scaleRect.contains(downX, downY)) {
                trackInfoBean = clickingTrackInfo.trackInfoBean;
            }
        }

        if (trackInfoBean == null) {
            for (DyFollowReadTrackInfo followReadTrackInfo : followReadTrackInfoList) {
                diyi.book.bean.AbsTrack absTrack = followReadTrackInfo.trackInfoBean;
                if (absTrack != null) {
                    if (absTrack.realContains(downX, downY)) {
                        trackInfoBean = followReadTrackInfo.trackInfoBean;
                        break;
                    }
                }
            }
        }

        return trackInfoBean;
    }

    /**
     * Swaps the list and redraws without touching animation flags or the chains, so existing
     * animated, alpha and score values on the new elements are drawn as they are.
     */
    public void updateScore(List<DyFollowReadTrackInfo> followReadTrackInfoList) {
        this.followReadTrackInfoList = followReadTrackInfoList;
        invalidate();
    }

    /**
     * Replays the pop-in animation from the first track and, through resetAnimatorState(true),
     * wipes every track's score and evaluated flag.
     */
    public void setTrackInfoList(List<DyFollowReadTrackInfo> followReadTrackInfoList) {
        this.followReadTrackInfoList = followReadTrackInfoList;
        showEvaluationWidgets(true, true);
    }

    /**
     * Shows all tracks at once with no animation; animated flags are cleared but scores are kept,
     * so stars stay visible.
     */
    public void resetEvaluationWidgets(List<DyFollowReadTrackInfo> followReadTrackInfoList) {
        this.followReadTrackInfoList = followReadTrackInfoList;
        showEvaluationWidgets(true, false);
    }

    /**
     * 重置跟读评分控件动画
     *
     * @param clear 是否同时清除评分
     */
    private void resetAnimatorState(boolean clear) {
        // A null or empty list leaves nothing to reset; with clear set, evaluationEd false means
        // onDraw draws no stars for that track.
        if (followReadTrackInfoList != null && followReadTrackInfoList.size() > 0) {
            for (DyFollowReadTrackInfo followReadTrackInfo : followReadTrackInfoList) {
                followReadTrackInfo.animated = false;
                if (clear) {
                    followReadTrackInfo.evaluationEd = false;
                    followReadTrackInfo.score = 0;
                }
            }
        }
    }

    /**
     * Only hides the list; pending chain messages are left in place, and a moving or clicked track
     * is still drawn because onDraw checks those before the flag.
     */
    public void hideEvaluationWidgets() {
        showAllTrackInfo = false;
        invalidate();
    }

    /**
     * Setting a moving track drops the clicked one, so onDraw shows only the dragged track.
     */
    public void setSingleMoving(DyFollowReadTrackInfo followReadTrackInfo) {
        movingTrackInfo = followReadTrackInfo;
        clickingTrackInfo = null;
        invalidate();
    }

    /**
     * Setting a clicked track drops the moving one, so onDraw switches to the enlarged view with
     * shadow, flame and hint.
     */
    public void setSingleClicking(DyFollowReadTrackInfo followReadTrackInfo) {
        movingTrackInfo = null;
        clickingTrackInfo = followReadTrackInfo;
        invalidate();
    }

    /**
     * Keeps the caller's rect object itself and applies the same alpha to both shadow paints, so
     * later changes to that rect show on the next redraw.
     */
    public void setShadowRectF(RectF rectF, int alpha) {
        shadowRectF = rectF;
        shadowPaint.setAlpha(alpha);
        shadowPaint2.setAlpha(alpha);
        invalidate();
    }

    /**
     * Static with a weak reference, so the detector held by the touch listener does not keep the
     * view alive; taps after the view is gone are ignored.
     */
    static class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private WeakReference<FollowReadEvaluationBg> weakReference;

        public MyGestureListener(FollowReadEvaluationBg evaluationBg) {
            weakReference = new WeakReference<>(evaluationBg);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            FollowReadEvaluationBg evaluationBg = weakReference.get();
            if (evaluationBg != null) {
                // The callback fires on every tap, with null when no track is under the finger;
                // returning true marks the tap as handled.
                PagesDTO.TrackInfoBean trackInfoBean = evaluationBg.findTrackInfo(e.getX(), e.getY());
                if (evaluationBg.callback != null) {
                    evaluationBg.callback.onTrackClicked(trackInfoBean);
                }
            }
            return true;
        }
    }

    /**
     * Static with a weak reference, so queued messages do not keep the view alive and are dropped
     * once it is collected.
     */
    static class FollowReadHandler extends Handler {
        private WeakReference<FollowReadEvaluationBg> weakReference;

        public FollowReadHandler(FollowReadEvaluationBg evaluationBg, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(evaluationBg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FollowReadEvaluationBg evaluationBg = weakReference.get();
            if (evaluationBg != null) {
                if (msg.what == MSG_SHOW_TRACK) {
                    evaluationBg.showFollowReadTrackAnimator();
                } else if (msg.what == MSG_SHOW_TRACK_AUDIO) {
                    evaluationBg.showTrackAudio();
                }

            }
        }
    }

    /**
     * 显示音轨
     */
    private void showTrackAudio() {
        // Fires onTrackEnter min(size-1, 5)+1 times, 100 ms apart. For 3 tracks the limit is 2, so
        // counts 0, 1 and 2 fire and count 3 stops, giving three calls; 10 tracks are capped at
        // six calls.
        int size = followReadTrackInfoList.size();
        if (trackAudioShowCount > Math.min((size - 1), 5)) {
            handler.removeMessages(MSG_SHOW_TRACK_AUDIO);
            return;
        }
        if (appearAnimationCallback != null) {
            appearAnimationCallback.onTrackEnter();
        }

        trackAudioShowCount++;
        handler.sendEmptyMessageDelayed(MSG_SHOW_TRACK_AUDIO, 100);

    }

    /**
     * 显示跟读控件
     */
    private void showFollowReadTrackAnimator() {
        // Once the index passes the last track, the chain stops and allAppear is reported, one
        // delay after the last track started animating.
        final int size = followReadTrackInfoList.size();
        if (followReadTrackAnimatorIndex > (size - 1)) {
            handler.removeMessages(MSG_SHOW_TRACK);
            if (appearAnimationCallback != null) {
                appearAnimationCallback.allAppear();
            }
            return;
        }
        LogUtil.log(TAG, 2, "showFollowReadTrackAnimator : " + followReadTrackAnimatorIndex);
        // Spreads the starts of all tracks over about 600 ms whatever the count: 4 tracks start
        // 150 ms apart, and 7 tracks start 85 ms apart because the int cast truncates.
        int delay = (int) (600.0f / size);
        final DyFollowReadTrackInfo followReadTrackInfo = followReadTrackInfoList.get(followReadTrackAnimatorIndex);
        followReadTrackInfo.animated = true;

        // Starts from trackRect grown by half its width and height on each side, twice its size
        // around the same centre; a 100x40 track at (0,0) starts at (-50,-20,150,60).
        final RectF rect = new RectF();
        rect.set(followReadTrackInfo.trackRect);
        //计算缩放幅度
        final float widthRange = rect.width() / 2;
        final float heightRange = rect.height() / 2;
        //按照中心拉伸
        rect.left = rect.left - 1.0f * widthRange;
        rect.top = rect.top - 1.0f * heightRange;
        rect.right = rect.right + 1.0f * widthRange;
        rect.bottom = rect.bottom + 1.0f * heightRange;

        ValueAnimator trackAnimator = ValueAnimator.ofFloat(0f, 1f);
        //匀速
        trackAnimator.setInterpolator(new LinearInterpolator());
        trackAnimator.setDuration(200);
        trackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                //恢复到拉伸后的起始大小
                followReadTrackInfo.bmpDstRect.set(rect);

                followReadTrackInfo.bmpDstRect.left = rect.left + widthRange * fraction;
                followReadTrackInfo.bmpDstRect.top = rect.top + heightRange * fraction;

                followReadTrackInfo.bmpDstRect.right = rect.right - widthRange * fraction;
                followReadTrackInfo.bmpDstRect.bottom = rect.bottom - heightRange * fraction;
                //提高控件alpha值
                followReadTrackInfo.alpha = (int) (animation.getAnimatedFraction() * 255);
                FollowReadEvaluationBg.this.invalidate();
            }
        });
        trackAnimator.start();
        // Advanced right after starting, so the next message animates the following track while
        // this one is still running.
        followReadTrackAnimatorIndex++;

        handler.sendEmptyMessageDelayed(MSG_SHOW_TRACK, delay);

    }

    /**
     * 显示/隐藏跟读评分控件
     *
     * @param showAllTrackInfo 是否显示
     * @param showAnimator     是否最开始播放动画
     */

    public void showEvaluationWidgets(boolean showAllTrackInfo, boolean showAnimator) {
        // A null or empty list forces the hidden state, whatever was requested.
        this.showAllTrackInfo = showAllTrackInfo && followReadTrackInfoList != null && followReadTrackInfoList.size() > 0;
        this.showAnimator = showAnimator;
        this.followReadTrackAnimatorIndex = 0;
        this.trackAudioShowCount = 0;
        // Cancels any running chains so a restart never leaves two of them posting at once.
        handler.removeMessages(MSG_SHOW_TRACK);
        handler.removeMessages(MSG_SHOW_TRACK_AUDIO);

        LogUtil.log(TAG, Log.DEBUG, "showEvaluationWidgets showAllTrackInfo : " + showAllTrackInfo + "-animator : " + showAnimator);

        // On the animated path scores are cleared, the first track starts at once and the first
        // onTrackEnter fires immediately; the rest follow through the handler.
        if (this.showAllTrackInfo && showAnimator) {
            resetAnimatorState(true);
            showFollowReadTrackAnimator();
            showTrackAudio();

        } else {
            resetAnimatorState(false);
            invalidate();
        }
    }

    private Bitmap star0, star1, starHalf;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dragged track is drawn alone at its current bmpDstRect with the thin border and no
        // white fill.
        if (movingTrackInfo != null) {
            contentPaint.setStrokeWidth(contentPaintWidth);
            DyFollowReadTrackInfo _followReadTrackInfo = movingTrackInfo;
            diyi.book.bean.AbsTrack _trackInfoBean = _followReadTrackInfo.trackInfoBean;
            RectF bmpDstRect = _followReadTrackInfo.bmpDstRect;
            Bitmap scaleBitmap = _trackInfoBean.scaleBitmap;
            if (scaleBitmap != null) {
                canvas.drawBitmap(scaleBitmap, null, bmpDstRect, null);
            }
            canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);
        } else {
            scorePaint.setTextAlign(Paint.Align.LEFT);

            if (clickingTrackInfo != null) {
                contentPaint.setStrokeWidth(contentPaintMaxWidth);
                diyi.book.bean.AbsTrack _trackInfoBean = clickingTrackInfo.trackInfoBean;
                // Each frame copies scaleRect into bmpDstRect, so the clicked track is always
                // drawn at its enlarged size and earlier animation values for it are overwritten.
                clickingTrackInfo.bmpDstRect.set(_trackInfoBean.scaleRect);

                RectF bmpDstRect = clickingTrackInfo.bmpDstRect;

                if (shadowRectF != null) {
                    // The shadow is drawn first, so the enlarged track covers its centre and only
                    // the glow shows around it.
                    canvas.drawRoundRect(shadowRectF, trackRadius, trackRadius, shadowPaint);
                    canvas.drawRoundRect(shadowRectF, trackRadius, trackRadius, shadowPaint2);
                }

                //放大选中的跟读内容
                canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, fixPaint);

                Bitmap scaleBitmap = _trackInfoBean.scaleBitmap;
                if (scaleBitmap != null) {
                    canvas.drawBitmap(scaleBitmap, null, bmpDstRect, null);
                }
                canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);

                //绘制火焰背景
                canvas.drawBitmap(powerBgBmp, null, clickingTrackInfo.powerRect, null);
                //绘制火焰图片
                canvas.drawBitmap(clickingTrackInfo.powerBitmap, null, clickingTrackInfo.powerRect, contentPaint);

                //绘制提示文字
                String tips = "再次点击立即跟读";
                scorePaint.setTextSize(tipTextSize);

                float tipLength = scorePaint.measureText(tips);

                // Left-aligned with the track unless the track's left edge is in the right half of
                // the screen; with a 1080 px screen and left 600, x becomes right minus the text
                // width. The baseline sits tipGap plus trackRadius below the track.
                float x = bmpDstRect.left;

                if (x > screenWidth / 2f) {
                    x = bmpDstRect.right - tipLength;
                }
                canvas.drawText(tips, x, bmpDstRect.bottom + tipGap + trackRadius, scorePaint);

            } else if (showAllTrackInfo && followReadTrackInfoList != null && followReadTrackInfoList.size() > 0) {
                contentPaint.setStrokeWidth(contentPaintWidth);
                scorePaint.setTextSize(scoreTextSize);
                for (DyFollowReadTrackInfo followReadTrackInfo : followReadTrackInfoList) {
                    // A track is skipped only while the pop-in animation is on and its turn has
                    // not come yet.
                    if (!(showAnimator && !followReadTrackInfo.animated)) {
                        diyi.book.bean.AbsTrack _trackInfoBean = followReadTrackInfo.trackInfoBean;
                        RectF bmpDstRect = followReadTrackInfo.bmpDstRect;

                        // Both paints take the per-track alpha set by the animator, so the fill,
                        // bitmap and border fade in together.
                        fixPaint.setAlpha(followReadTrackInfo.alpha);

                        contentPaint.setAlpha(followReadTrackInfo.alpha);

                        canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, fixPaint);

                        Bitmap scaleBitmap = _trackInfoBean.scaleBitmap;

                        if (scaleBitmap != null) {
                            canvas.drawBitmap(scaleBitmap, null, bmpDstRect, contentPaint);
                        }

                        canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);

                        if (followReadTrackInfo.evaluationEd) {
                            int score = followReadTrackInfo.score;
                            // The badge is one starGap wide, ending at the track's right edge and
                            // raised by three quarters of its height so it overlaps the top
                            // border; at 2 px per dp, a star is 30 px and its top is 22.5 px above
                            // the track.
                            float starSize = Utils.dpToPx(getContext(), 15f);
                            float starGap = Utils.dpToPx(getContext(), 15f);

                            float left = bmpDstRect.right - starGap;
                            float top = bmpDstRect.top - 3 * starSize / 4f;
                            float right = bmpDstRect.right;
                            float bottom = top + starSize;

                            scoreRectF.set(left, top, right, bottom);

                            // Additional stars step one starGap further left each time; for the
                            // statuses that draw a half star, the half star is the rightmost one.
                            Utils.STAR_STATUS starStatus = Utils.getStarStatus(score);
                            switch (starStatus) {
                                case STAR0:
                                    strokePaint.setColor(0xFFFA6400);
                                    canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, strokePaint);
                                    canvas.drawBitmap(star0, null, scoreRectF, null);
                                    break;
                                case STAR05:
                                    strokePaint.setColor(0xFFFA6400);
                                    canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, strokePaint);
                                    canvas.drawBitmap(starHalf, null, scoreRectF, null);
                                    break;
                                case STAR10:
                                    strokePaint.setColor(0xFFFA6400);
                                    canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, strokePaint);
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    break;
                                case STAR15:
                                    strokePaint.setColor(0xFFFA6400);
                                    canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, strokePaint);
                                    canvas.drawBitmap(starHalf, null, scoreRectF, null);

                                    scoreRectF.set(left - starGap, top, right - starGap, bottom);
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    break;
                                case STAR20:
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    scoreRectF.set(left - starGap, top, right - starGap, bottom);
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    break;
                                case STAR25:
                                    canvas.drawBitmap(starHalf, null, scoreRectF, null);

                                    scoreRectF.set(left - starGap, top, right - starGap, bottom);
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    scoreRectF.set(left - starGap * 2, top, right - starGap * 2, bottom);
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    break;
                                case STAR30:
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    scoreRectF.set(left - starGap, top, right - starGap, bottom);
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    scoreRectF.set(left - starGap * 2, top, right - starGap * 2, bottom);
                                    canvas.drawBitmap(star1, null, scoreRectF, null);

                                    break;
                                default:
                                    break;
                            }

                            setDebug(canvas, top, left, followReadTrackInfo);
                        }
                    }
                }
            }
        }
    }

    private void setDebug(Canvas canvas, float top, float left, DyFollowReadTrackInfo followReadTrackInfo) {
    }

    public interface AppearAnimationCallback {
        void onTrackEnter();

        void allAppear();
    }

    public interface Callback {
        void onTrackClicked(PagesDTO.TrackInfoBean trackInfoBean);
    }

}

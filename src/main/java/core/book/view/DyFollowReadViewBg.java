/*
 * Draws the follow-read track frames over a page: each track gets a white rounded box, its scaled
 * bitmap, a border and, once evaluated, up to three stars. onDraw picks one of three modes in
 * priority order: a dragged track alone, then a clicked track with shadow and power icon, then
 * every track in the list. showEvaluationWidgets can start two Handler loops on the main looper.
 * One reveals tracks one at a time with a shrink-and-fade animation and then calls allAppear; the
 * other calls onTrackEnter on a 100 ms tick. Taps go through a GestureDetector to findTrackInfo,
 * and the hit track, or null, goes to Callback.
 */
package core.book.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import core.book.bean.DyFollowReadTrackInfo;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.PagesDTO;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import jalrorix.sdk.SdkConfig;

/**
 * 跟读 text背景框效果
 */
public class DyFollowReadViewBg extends View {

    private static final String TAG = "FollowReadEvaluationBg";
    /**
     * Also the colour of the normal track border drawn by contentPaint.
     */
    private static final int BORDER_COLOR = 0xFFF1CF9E;
    private static final int SCORE_BG_COLOR_EXL = 0xFF00D1A4;
    private static final int SCORE_BG_COLOR_FINE = 0xFFFEAF5F;
    private static final int SCORE_BG_COLOR_FAIL = 0xFFFE555C;
    private static final int SCORE_COLOR = 0xFFFFFFFF;
    /**
     * Handler message codes for the two timed loops; both are removed before an animated restart
     * so old and new loops never run together.
     */
    private static final int MSG_SHOW_TRACK = 0;
    private static final int MSG_SHOW_TRACK_AUDIO = 1;
    /**
     * Bound to the main looper so animation steps and invalidate() run on the UI thread; it holds
     * the view only weakly, so a pending message does not keep the view alive.
     */
    private ViewHandler handler = new ViewHandler(this, Looper.getMainLooper());
    private int screenWidth;
    private int scoreTextSize;
    private int tipTextSize;

    /**
     * Shared with the caller and replaced by resetEvaluationWidgets, setTrackInfoList and
     * updateScore; this view writes animated, evaluationEd, scoreAverage, alpha and bmpDstRect on
     * its entries.
     */
    private List<DyFollowReadTrackInfo> followReadTrackInfoList;

    /**
     * Orange outline drawn over tracks rated below two stars.
     */
    private Paint strokePaint;
    /**
     * Draws track borders and also carries each track's fade alpha when its bitmap is drawn.
     */
    private Paint contentPaint;
    private Paint scorePaint;
    /**
     * White fill under each track bitmap so the page behind does not show through.
     */
    private Paint fixPaint;
    private AppearAnimationCallback appearAnimationCallback;
    private Callback callback;

    /**
     * 高斯阴影
     */
    private Paint shadowPaint;
    /**
     * Same glow as shadowPaint but offset the opposite way, so the clicked track glows on both
     * diagonals.
     */
    private Paint shadowPaint2;
    /**
     * Area behind the clicked track where both shadows are drawn; setShadowRectF may set it to
     * null, which onDraw checks.
     */
    private RectF shadowRectF = new RectF();
    private boolean showAllTrackInfo;
    private float trackRadius;

    /**
     * Border width for tracks in the list and while dragging; the wider contentPaintMaxWidth is
     * used only for the clicked track.
     */
    private int contentPaintWidth;
    private int contentPaintMaxWidth;
    /**
     * Drawn under the clicked track's powerBitmap in the same powerRect.
     */
    private Bitmap powerBgBmp;

    /**
     * Only one of clickingTrackInfo and movingTrackInfo is set through the setters; onDraw checks
     * movingTrackInfo first.
     */
    private DyFollowReadTrackInfo clickingTrackInfo;
    private DyFollowReadTrackInfo movingTrackInfo;
    private Rect scoreRect;
    /**
     * Reused for each star position so drawing allocates no rectangles.
     */
    private RectF scoreRectF = new RectF();
    private Bitmap star0;
    private Bitmap star1;
    private Bitmap starHalf;

    /**
     * While true, onDraw skips any track whose animated flag has not yet been set by the reveal
     * loop.
     */
    private boolean showAnimator;
    /**
     * Index of the next track for showFollowReadTrackAnimator to reveal; reset to 0 by
     * showEvaluationWidgets.
     */
    private int followReadTrackAnimatorIndex = 0;
    private int tipGap;
    /**
     * Number of onTrackEnter calls made so far in the current loop.
     */
    private int trackAudioShowCount;

    public DyFollowReadViewBg(Context context) {
        this(context, null);
    }

    public DyFollowReadViewBg(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public DyFollowReadViewBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint = new Paint();
        strokePaint.setColor(0xFFFA6400);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(Utils.dp2px(getContext(), 2));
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
        scoreTextSize = Utils.sp2px(context, 10);

        powerBgBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_power_bg);

        tipGap = Utils.sp2px(context, 10);
        tipTextSize = Utils.sp2px(context, 12);
        int[] wh = Utils.getScreenSize(context);
        screenWidth = wh[0];

        trackRadius = Utils.dp2px(context, 8);
        contentPaintWidth = Utils.dp2px(context, 2);
        contentPaintMaxWidth = Utils.dp2px(context, 3);
        contentPaint.setStrokeWidth(contentPaintWidth);
        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0xFFFFFFFF);
        // The shadow blur matches the corner radius; offsets of -15 here and +15 in shadowPaint2
        // spread the glow to both sides.
        int radius = (int) trackRadius;
        shadowPaint.setShadowLayer(radius, -15, -15, 0xFFFFFFFF);

        shadowPaint2 = new Paint();
        shadowPaint2.setStyle(Paint.Style.FILL);
        shadowPaint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint2.setColor(0xFFFFFFFF);
        shadowPaint2.setShadowLayer(radius, 15, 15, 0xFFFFFFFF);

        scoreRect = new Rect();
        star0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_star_empty);
        star1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_star);
        starHalf = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_halfstar);

        // onDown returns true, so the detector keeps getting the rest of the gesture and
        // onSingleTapUp can fire.
        MyGestureListener myGestureListener = new MyGestureListener(this);
        final GestureDetector gestureDetector = new GestureDetector(getContext(), myGestureListener);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public void init(AppearAnimationCallback appearAnimationCallback) {
        this.appearAnimationCallback = appearAnimationCallback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Holds the view weakly, like ViewHandler, so the detector does not keep it alive.
     */
    static class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private WeakReference<DyFollowReadViewBg> weakReference;

        public MyGestureListener(DyFollowReadViewBg evaluationBg) {
            weakReference = new WeakReference<>(evaluationBg);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The callback is still called when the tap misses every track, and it then receives
            // null.
            DyFollowReadViewBg followReadViewBg = weakReference.get();
            if (followReadViewBg != null) {
                float x = e.getX();
                float y = e.getY();
                PagesDTO.TrackInfoBean trackInfoBean = followReadViewBg.findTrackInfo(x, y);
                if (followReadViewBg.callback != null) {
                    followReadViewBg.callback.onTrackClicked(trackInfoBean);
                }
            }
            return true;
        }
    }


    /**
     * 找出点击的trackInfo
     */
    private PagesDTO.TrackInfoBean findTrackInfo(float x, float y) {
        // The clicked track is tested first against its enlarged scaleRect; if that misses, the
        // list is searched with realContains and the first match in list order wins. An empty or
        // null list gives null.
        PagesDTO.TrackInfoBean result = null;
        if (followReadTrackInfoList == null || followReadTrackInfoList.size() == 0) {
            return result;
        }
        if (clickingTrackInfo != null) {
            AbsTrack trackInfoBean = clickingTrackInfo.trackInfoBean;
            if (trackInfoBean.scaleRect.contains(x, y)) {
                result = clickingTrackInfo.trackInfoBean;
            }
        }
        if (result == null) {
            Iterator<DyFollowReadTrackInfo> iterator = followReadTrackInfoList.iterator();
            while (iterator.hasNext()) {
                DyFollowReadTrackInfo followReadTrackInfo = iterator.next();
                AbsTrack trackInfoBean = followReadTrackInfo.trackInfoBean;
                if (trackInfoBean != null) {
                    if (trackInfoBean.realContains(x, y)) {
                        result = followReadTrackInfo.trackInfoBean;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 重设下状态
     */
    private void resetAnimatorState(boolean reset) {
        // Clearing animated hides every track while the reveal runs; with reset true, evaluationEd
        // and scoreAverage are also cleared, so no stars show until new scores arrive.
        if (followReadTrackInfoList != null && followReadTrackInfoList.size() > 0) {
            for (DyFollowReadTrackInfo trackInfo : followReadTrackInfoList) {
                trackInfo.animated = false;
                if (reset) {
                    trackInfo.evaluationEd = false;
                    trackInfo.scoreAverage = 0;
                }
            }
        }
    }

    private void setDebug(Canvas canvas, float top, float left, DyFollowReadTrackInfo followReadTrackInfo) {
        // In debuggable builds or with SdkConfig.DEBUG, the raw scoreAverage is drawn as
        // half-transparent black text at the star anchor, the top-left of the rightmost star.
        if (Utils.isDebuggable(getContext()) || SdkConfig.DEBUG) {
            String qqScore = String.valueOf(followReadTrackInfo.scoreAverage);
            Paint mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(0xA090EE90);
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mPaint.setColor(0xFF000000);
            mPaint.setTextSize(10);
            mPaint.setStrokeWidth(1);
            mPaint.setAlpha(128);
            canvas.drawText(qqScore, left, top, mPaint);
            invalidate();
        }
    }

    /**
     * Clears only the list mode; a clicked or dragged track is still drawn.
     */
    public void hideEvaluationWidgets() {
        showAllTrackInfo = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drag mode: the caller positions bmpDstRect, and only that one track is drawn, with no
        // fill, shadow or stars.
        if (movingTrackInfo != null) {
            //画拖拽中的内容
            contentPaint.setStrokeWidth(contentPaintWidth);
            AbsTrack trackInfoBean = movingTrackInfo.trackInfoBean;
            RectF bmpDstRect = movingTrackInfo.bmpDstRect;
            Bitmap scaleBitmap = trackInfoBean.scaleBitmap;
            if (scaleBitmap != null) {
                canvas.drawBitmap(scaleBitmap, null, bmpDstRect, null);
            }
            canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);
            return;
        }
        scorePaint.setTextAlign(Paint.Align.LEFT);
        // Click mode: bmpDstRect is copied from the enlarged scaleRect on every draw, so the
        // caller controls the size through scaleRect.
        if (clickingTrackInfo != null) {
            contentPaint.setStrokeWidth(contentPaintMaxWidth);
            DyFollowReadTrackInfo clickingTrackInfo = this.clickingTrackInfo;
            AbsTrack trackInfoBean = clickingTrackInfo.trackInfoBean;
            RectF bmpDstRect = clickingTrackInfo.bmpDstRect;
            bmpDstRect.set(trackInfoBean.scaleRect);
            if (shadowRectF != null) {
                RectF shadow = shadowRectF;
                canvas.drawRoundRect(shadow, trackRadius, trackRadius, shadowPaint);
                canvas.drawRoundRect(shadow, trackRadius, trackRadius, shadowPaint2);
            }
            // The list mode leaves both paints at the alpha of the last track drawn, so full
            // opacity is restored here.
            fixPaint.setAlpha(255);
            contentPaint.setAlpha(255);
            canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, fixPaint);
            Bitmap bitmap = trackInfoBean.scaleBitmap;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, bmpDstRect, null);
            }
            canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);
            if (this.clickingTrackInfo.powerBitmap != null) {
                canvas.drawBitmap(powerBgBmp, null, this.clickingTrackInfo.powerRect, null);
                canvas.drawBitmap(this.clickingTrackInfo.powerBitmap, null, this.clickingTrackInfo.powerRect, contentPaint);
            }
            return;
        }
        if (showAllTrackInfo) {
            if (followReadTrackInfoList != null && followReadTrackInfoList.size() > 0) {
                contentPaint.setStrokeWidth(contentPaintWidth);
                scorePaint.setTextSize(scoreTextSize);
                Iterator<DyFollowReadTrackInfo> iterator = followReadTrackInfoList.iterator();
                while (iterator.hasNext()) {
                    DyFollowReadTrackInfo trackInfo = iterator.next();
                    // During the reveal, tracks not yet reached by showFollowReadTrackAnimator are
                    // not drawn at all.
                    if (showAnimator && !trackInfo.animated) {
                        continue;
                    }
                    AbsTrack trackInfoBean = trackInfo.trackInfoBean;
                    RectF bmpDstRect = trackInfo.bmpDstRect;
                    // The alpha goes from 0 to 255 while a track's reveal animation runs.
                    fixPaint.setAlpha(trackInfo.alpha);
                    contentPaint.setAlpha(trackInfo.alpha);
                    canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, fixPaint);
                    Bitmap bitmap = trackInfoBean.scaleBitmap;
                    if (bitmap != null) {
                        // contentPaint is passed here so the bitmap fades in with the same alpha
                        // as the border.
                        canvas.drawBitmap(bitmap, null, bmpDstRect, contentPaint);
                    }
                    canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);
                    // Stars are drawn only after evaluationEd is set; a reset for animation clears
                    // it.
                    if (trackInfo.evaluationEd) {
                        int scoreAverage = trackInfo.scoreAverage;
                        int starHeight = Utils.dp2px(getContext(), 15);
                        int starWidth = Utils.dp2px(getContext(), 15);
                        // The rightmost star's right edge lines up with the box's right edge, and
                        // the star hangs over the top edge by three quarters of its height. For a
                        // 30 px star on a box at top 100, it spans y 77.5 to 107.5.
                        float left = bmpDstRect.right - starWidth;
                        float top = bmpDstRect.top - 3f * starHeight / 4;
                        float right = left + starWidth;
                        float bottom = top + starHeight;
                        scoreRectF.set(left, top, right, bottom);
                        // Each extra star moves one starWidth further left, so the rating grows
                        // leftwards from the right corner. A half star, when present, is the
                        // rightmost. Ratings of 1.5 stars or less also get the orange outline.
                        Utils.STAR_STATUS starStatus = Utils.getStarStatus(scoreAverage);
                        switch (starStatus) {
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
                                scoreRectF.set(left - starWidth, top, right - starWidth, bottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                break;
                            case STAR20:
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                scoreRectF.set(left - starWidth, top, right - starWidth, bottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                break;
                            case STAR25:
                                canvas.drawBitmap(starHalf, null, scoreRectF, null);
                                scoreRectF.set(left - starWidth, top, right - starWidth, bottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                scoreRectF.set(left - 2 * starWidth, top, right - 2 * starWidth, bottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                break;
                            case STAR30:
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                scoreRectF.set(left - starWidth, top, right - starWidth, bottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                scoreRectF.set(left - 2 * starWidth, top, right - 2 * starWidth, bottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                break;
                            case STAR0:
                                strokePaint.setColor(0xFFFA6400);
                                canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, strokePaint);
                                canvas.drawBitmap(star0, null, scoreRectF, null);
                                break;
                            default:
                                break;
                        }
                        setDebug(canvas, top, left, trackInfo);
                    }
                }
            }
        }
    }

    /**
     * Shows the list without animation and keeps existing scores, because
     * resetAnimatorState(false) leaves evaluationEd and scoreAverage untouched.
     */
    public void resetEvaluationWidgets(List<DyFollowReadTrackInfo> followReadTrackInfoList) {
        this.followReadTrackInfoList = followReadTrackInfoList;
        showEvaluationWidgets(true, false);
    }

    /**
     * setAlpha overrides the alpha of the paint colour, so gapAlpha alone sets how strong both
     * shadows look.
     */
    public void setShadowRectF(RectF shadowRectF, int gapAlpha) {
        this.shadowRectF = shadowRectF;
        shadowPaint.setAlpha(gapAlpha);
        shadowPaint2.setAlpha(gapAlpha);
        invalidate();
    }

    /**
     * Clearing movingTrackInfo is needed, because onDraw would otherwise keep taking the drag
     * branch.
     */
    public void setSingleClicking(DyFollowReadTrackInfo clickingTrackInfo) {
        this.movingTrackInfo = null;
        this.clickingTrackInfo = clickingTrackInfo;
        invalidate();
    }

    public void setSingleMoving(DyFollowReadTrackInfo movingTrackInfo) {
        this.movingTrackInfo = movingTrackInfo;
        this.clickingTrackInfo = null;
        invalidate();
    }

    /**
     * Starts the animated reveal, which also clears all scores and stars on the new list.
     */
    public void setTrackInfoList(List<DyFollowReadTrackInfo> followReadTrackInfoList) {

        this.followReadTrackInfoList = followReadTrackInfoList;
        showEvaluationWidgets(true, true);
    }

    /**
     * Showing needs a non-empty list; with a null or empty list the view hides the tracks even
     * when show is true.
     */
    public void showEvaluationWidgets(boolean show, boolean animator) {
        boolean allTrackInfo;
        if (show) {
            if (followReadTrackInfoList != null && followReadTrackInfoList.size() > 0) {
                allTrackInfo = true;
            } else {
                allTrackInfo = false;
            }
        } else {
            allTrackInfo = false;
        }
        showAllTrackInfo = allTrackInfo;
        showAnimator = animator;
        followReadTrackAnimatorIndex = 0;
        trackAudioShowCount = 0;
        LogUtil.log(TAG, 3, "showEvaluationWidgets showAllTrackInfo : " + show + "-animator : " + animator);
        // An animated restart first drops pending loop messages, then starts both loops
        // immediately; their first steps run synchronously.
        if (showAllTrackInfo && showAnimator) {
            handler.removeMessages(MSG_SHOW_TRACK);
            handler.removeMessages(MSG_SHOW_TRACK_AUDIO);
            resetAnimatorState(true);
            showFollowReadTrackAnimator();
            showTrackAudio();
        } else {
            // Without animation, showAnimator is false, so onDraw ignores the cleared animated
            // flags and draws every track at its stored alpha.
            resetAnimatorState(false);
            invalidate();
        }
    }

    /**
     * Replaces the list and redraws without touching animation or evaluation state, so new scores
     * appear at once.
     */
    public void updateScore(List<DyFollowReadTrackInfo> followReadTrackInfoList) {
        this.followReadTrackInfoList = followReadTrackInfoList;
        invalidate();
    }

    static class ViewHandler extends Handler {

        private WeakReference<DyFollowReadViewBg> weakReference;

        public ViewHandler(DyFollowReadViewBg evaluationBg, Looper looper) {
            super(looper);
            weakReference = new WeakReference<DyFollowReadViewBg>(evaluationBg);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DyFollowReadViewBg followReadViewBg = weakReference.get();
            // Messages that arrive after the view has been collected are dropped.
            if (followReadViewBg != null) {
                switch (msg.what) {
                    case MSG_SHOW_TRACK:
                        followReadViewBg.showFollowReadTrackAnimator();
                        break;
                    case MSG_SHOW_TRACK_AUDIO:
                        followReadViewBg.showTrackAudio();
                        break;
                }
            }
        }
    }

    private void showFollowReadTrackAnimator() {
        int size = followReadTrackInfoList.size();
        // Once every track has been started, allAppear fires. That happens one spacing interval
        // after the last start, so for lists of more than three tracks the last 200 ms fade may
        // still be running.
        if (followReadTrackAnimatorIndex > size - 1) {
            handler.removeMessages(MSG_SHOW_TRACK);
            if (appearAnimationCallback != null) {
                appearAnimationCallback.allAppear();
            }
            return;
        }
        LogUtil.log(TAG, 2, "showFollowReadTrackAnimator : " + followReadTrackAnimatorIndex);
        // Starts are spread over about 600 ms in total, whatever the count. With 4 tracks they are
        // 150 ms apart; with 7, 600/7 is cut to 85 ms. Above three tracks the spacing is under 200
        // ms, so animations overlap.
        int duration = (int) (600f / size);
        DyFollowReadTrackInfo followReadTrackInfo = followReadTrackInfoList.get(followReadTrackAnimatorIndex);
        // Setting the flag before the animator starts makes onDraw include this track from the
        // next frame.
        followReadTrackInfo.animated = true;
        RectF trackRect = new RectF();
        trackRect.set(followReadTrackInfo.trackRect);
        // The start rectangle is the track grown by half its size on each side, so it is twice as
        // wide and tall about the same centre. For example, (0,0,100,40) starts as
        // (-50,-20,150,60).
        float dstW2 = trackRect.width() / 2;
        float dstH2 = trackRect.height() / 2;
        trackRect.left -= 1f * dstW2;
        trackRect.top -= 1f * dstH2;
        trackRect.right += 1f * dstW2;
        trackRect.bottom += 1f * dstH2;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // bmpDstRect is rebuilt from the start rectangle on each frame and moved inward by
                // value times the half-size, so at value 1 it equals trackRect exactly.
                float value = (float) animation.getAnimatedValue();
                RectF bmpDstRect = followReadTrackInfo.bmpDstRect;
                bmpDstRect.set(trackRect);
                float tmpLeftOff = value * dstW2;
                float tmpTopOff = value * dstH2;
                bmpDstRect.left += tmpLeftOff;
                bmpDstRect.top += tmpTopOff;
                bmpDstRect.right -= tmpLeftOff;
                bmpDstRect.bottom -= tmpTopOff;
                followReadTrackInfo.alpha = (int) (255 * animation.getAnimatedFraction());
                invalidate();
            }
        });
        animator.start();
        // The index moves on before the next step is posted, so each track is revealed only once
        // per loop.
        followReadTrackAnimatorIndex++;
        handler.sendEmptyMessageDelayed(MSG_SHOW_TRACK, duration);
    }

    private void showTrackAudio() {
        int size = followReadTrackInfoList.size();
        // With n tracks, onTrackEnter fires min(n, 6) times, counts 0 through min(n-1, 5), at 100
        // ms intervals.
        if (trackAudioShowCount > Math.min(size - 1, 5)) {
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
     * onTrackClicked receives null when a tap hits no track.
     */
    public interface Callback {
        void onTrackClicked(PagesDTO.TrackInfoBean trackInfoBean);
    }

    /**
     * allAppear comes after the reveal loop has started every track; onTrackEnter comes on each
     * tick of the separate 100 ms loop.
     */
    public interface AppearAnimationCallback {
        void allAppear();

        void onTrackEnter();
    }
}

/*
 * Draws a layer of recitation boxes over a book page and reports taps on them. Each
 * DyReciteTrackInfo in the list is painted at its bmpDstRect with a white fill, its scaled bitmap
 * and a border, plus an optional check icon, a gradient recite block with a label, and a row of
 * stars. setTrackInfoList starts two timed chains on ReciteTrackHandler: one reveals tracks one by
 * one with a grow-and-fade animation, the other fires onTrackEnter a limited number of times. Taps
 * pass through a GestureDetector to findTrackInfo and then to ReciteCallback. Public mode flags
 * and the moving or clicking track decide what onDraw paints on each frame.
 */
package jalrorix.booksdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;
import com.jalrorix.util.LogUtil;

import diyi.book.R;

import java.lang.ref.WeakReference;
import java.util.List;

import diyi.book.bean.PagesDTO;
import diyi.book.bean.DyReciteTrackInfo;

/**
 * 背诵控件
 */

public class ReciteNewEvaluationBg extends View {

    private static final String TAG = "FollowReadEvaluationBg";
    private static final int SCORE_COLOR1 = 0xFFB67135;//背诵本句的文字颜色
    private static final int SCORE_COLOR = 0xFFFFFFFF;//文字颜色

    /**
     * Corner radius shared by every rounded rect, also used as the blur radius of both shadow
     * layers; set to 8dp in the constructor.
     */
    private float trackRadius;
    private static final int BORDER_COLOR = 0xFFF1CF9E;//背诵框边框颜色
    private static final int SCORE_BG_COLOR_EXL = 0xFF00D1A4;
    private static final int SCORE_BG_COLOR_FINE = 0xFFFEAF5F;
    private static final int SCORE_BG_COLOR_FAIL = 0xFFFE555C;

    private AppearAnimationCallback appearAnimationCallback;
    private List<DyReciteTrackInfo> reciteTrackInfoList;

    /**
     * At most one of these two is non-null after setSingleClicking or setSingleMoving, since each
     * setter clears the other; onDraw gives the moving track priority over everything else.
     */
    private DyReciteTrackInfo clickingTrackInfo;
    private DyReciteTrackInfo movingTrackInfo;
    /**
     * Replaced by the caller's own rect in setShadowRectF, so later changes the caller makes to
     * that rect show on the next redraw; onDraw skips the shadow when it is null.
     */
    private RectF shadowRectF = new RectF();
    private RectF scoreRectF = new RectF();
    /**
     * Reused for every check icon in a frame so onDraw allocates no rect per track.
     */
    private RectF checkRectF = new RectF();

    private Bitmap powerBgBmp;
    private Paint strokePaint = new Paint();
    private Paint fixPaint;
    private Paint contentPaint;
    private Paint shadowPaint, shadowPaint2;
    private Paint scorePaint;
    private int reciteTextSize;//背诵的字体大小
    private Paint blockPaint;

    private static final int MSG_SHOW_TRACK = 0;
    private static final int MSG_SHOW_TRACK_AUDIO = 1;
    /**
     * Bound to the main looper, so every animation step runs on the UI thread, where invalidate
     * and ValueAnimator.start are called.
     */
    private ReciteTrackHandler handler = new ReciteTrackHandler(this, Looper.getMainLooper());
    private ReciteCallback callback;
    /**
     * Gate for drawing the list. The two-argument showEvaluationWidgets sets it only for a
     * non-empty list; the no-argument form sets it unconditionally, and onDraw checks the list
     * again.
     */
    private boolean showAllTrackInfo;
    /**
     * Position in the list of the next track to reveal; reset to 0 each time
     * showEvaluationWidgets(boolean, boolean) restarts the chain.
     */
    private int reciteTrackAnimatorIndex = 0;
    /**
     * Number of onTrackEnter notifications already sent in the current run; showTrackAudio stops
     * once it passes its limit.
     */
    private int trackAudioShowCount;
    private int scoreTextSize;
    private int tipGap;
    private int tipTextSize;
    private int screenWidth;
    /**
     * Border width for list tracks (2dp); contentPaintMaxWidth (3dp) is used only for the clicking
     * track, and onDraw sets the paint back before each use.
     */
    private int contentPaintWidth;
    private int contentPaintMaxWidth;
    private Bitmap checked, unchecked;
    private Bitmap star0, star1, starHalf;
    private Bitmap blockRecite_wait, blockRecite_ing;
    /**
     * While true, onDraw hides every track whose animated flag is still false, so tracks appear
     * only as showReciteTrackAnimator reaches them.
     */
    private boolean showAnimator;
    /**
     * Public display modes. Writing them directly does not redraw; enterPrepare and enterRecite
     * also call invalidate, while isShowTip only stores the flag.
     */
    public boolean showCheck, showReciteBlock, showTips;
    private float checkSize;
    /**
     * Text size last chosen for the "背诵本句" label after fitting, read through getCurrentSize; stays
     * 0 until that label has been drawn once.
     */
    private int currentSize;
    private Rect scoreRect;
    private LinearGradient backGradient;//设置背景渐变色

    public boolean isCountDown;
    public boolean hideScore;

    public ReciteNewEvaluationBg(Context context) {
        this(context, null);
    }

    public ReciteNewEvaluationBg(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReciteNewEvaluationBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setColor(0xFFFA6400);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Border for recite blocks and low star ratings; onDraw changes its colour for each case,
        // so the orange set here is only the starting value.
        strokePaint.setStrokeWidth(Utils.dp2px(getContext(), 2));

        contentPaint = new Paint();
        contentPaint.setStyle(Paint.Style.STROKE);
        contentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(BORDER_COLOR);

        blockPaint = new Paint();//背诵块内的背景
        blockPaint.setStyle(Paint.Style.FILL);
        blockPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        fixPaint = new Paint();//图片的背景填充颜色
        fixPaint.setStyle(Paint.Style.FILL);
        fixPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fixPaint.setColor(Color.WHITE);

        scorePaint = new Paint();//设置内容填充
        scorePaint.setColor(SCORE_COLOR);
        scorePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setStyle(Paint.Style.FILL);

        scoreTextSize = Utils.sp2px(context, 10);
        // Drawn behind the clicking track's powerBitmap in the same powerRect.
        powerBgBmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_power_bg);
        tipGap = Utils.sp2px(context, 10);
        tipTextSize = Utils.sp2px(context, 12);
        reciteTextSize = Utils.sp2px(context, 14);
        screenWidth = Utils.getScreenSize(context)[0];

        trackRadius = Utils.dp2px(context, 8);
        contentPaintWidth = Utils.dp2px(context, 2);
        contentPaintMaxWidth = Utils.dp2px(context, 3);
        contentPaint.setStrokeWidth(contentPaintWidth);

        shadowPaint = new Paint();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.WHITE);
        // Both shadow paints use the same blur but opposite 15px offsets, so drawing the shadow
        // rect with both puts a white glow on the upper-left and the lower-right.
        shadowPaint.setShadowLayer(trackRadius, -15f, -15f, Color.WHITE);

        shadowPaint2 = new Paint();
        shadowPaint2.setStyle(Paint.Style.FILL);
        shadowPaint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint2.setColor(Color.WHITE);
        shadowPaint2.setShadowLayer(trackRadius, 15f, 15f, Color.WHITE);

        scoreRect = new Rect();

        // Every touch goes to the gesture detector, and its return value tells the view system
        // whether the event was consumed; taps come back through MyGestureListener.onSingleTapUp.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new MyGestureListener(this));
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        // All icon bitmaps are decoded once here and then only scaled into destination rects in
        // onDraw.
        checked = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_recite_checked);
        unchecked = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_recite_unchecked);
        blockRecite_ing = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_recite_ing);
        blockRecite_wait = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_recite_wait);
        star0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_star_empty);
        star1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_star);
        starHalf = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_halfstar);
        // Side length of the check icon, which onDraw centres on the top-left corner of each
        // track.
        checkSize = Utils.dp2px(getContext(), 20);
    }

    static class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Held weakly so the detector, which the touch listener keeps, does not keep the view
         * reachable through this listener.
         */
        private WeakReference<ReciteNewEvaluationBg> weakReference;
        public MyGestureListener(ReciteNewEvaluationBg view) {
            weakReference = new WeakReference<>(view);
        }
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            ReciteNewEvaluationBg reciteNewEvaluationBg = weakReference.get();
            if (reciteNewEvaluationBg != null) {
                DyReciteTrackInfo trackInfo1 = reciteNewEvaluationBg.findTrackInfo(e.getX(), e.getY());
                if (reciteNewEvaluationBg.callback != null && trackInfo1 != null) {
                    boolean checkMode = false;
                    if(reciteNewEvaluationBg.showCheck){
                        trackInfo1.isChecked = !trackInfo1.isChecked;
                        if(trackInfo1.isChecked) trackInfo1.reciteStatus = 3;
                        reciteNewEvaluationBg.invalidate();
                        checkMode = true;
                    }
                    // checkMode tells the receiver whether this tap toggled a selection or was a
                    // plain tap on a track.
                    reciteNewEvaluationBg.callback.onTrackClicked(trackInfo1.trackInfoBean, checkMode);
                }
            }
            return true;
        }
    }

    /**
     * Returns null for a null or empty list, or when no track's bean reports the point inside it.
     */
    private DyReciteTrackInfo findTrackInfo(float x, float y){
        DyReciteTrackInfo reciteTrackInfo = null;
        if (reciteTrackInfoList == null || reciteTrackInfoList.size() == 0) {
            return null;
        }
        // The first track in list order whose bean contains the point wins, so for overlapping
        // tracks the earlier one is picked.
        for (DyReciteTrackInfo trackInfo : reciteTrackInfoList) {
            if (trackInfo.trackInfoBean != null && trackInfo.trackInfoBean.realContains(x, y)) {
                reciteTrackInfo = trackInfo;
                break;
            }
        }
        if (reciteTrackInfo != null) {
            return reciteTrackInfo;
        }
        double scoreSquare = Double.MAX_VALUE;
        for (DyReciteTrackInfo trackInfo : reciteTrackInfoList) {
            if (trackInfo.trackInfoBean != null
                    && trackInfo.trackInfoBean.realContains(x, y)
                    && trackInfo.trackInfoBean.distance(x, y) < scoreSquare) {
                reciteTrackInfo = trackInfo;
            }
        }
        return reciteTrackInfo;
    }

    /**
     * 点击动画	初始化相关参数
     */
    private void resetAnimatorState(boolean resetEvaluationEd) {
        // Clearing animated hides every track again while showAnimator is set. With the flag,
        // evaluationEd and score are cleared too, so stars do not show during a replayed reveal.
        if (reciteTrackInfoList != null && reciteTrackInfoList.size() > 0) {
            for (DyReciteTrackInfo trackInfo : reciteTrackInfoList) {
                trackInfo.animated = false;
                if (resetEvaluationEd) {
                    trackInfo.evaluationEd = false;
                    trackInfo.score = 0;
                }
            }
        }
    }

    /**
     * 点击动画	出现	动画效果
     */
    private void showReciteTrackAnimator() {
        // Callers reach this only after a non-empty list was set, since the list size is read with
        // no null check.
        final DyReciteTrackInfo reciteTrackInfo;
        final RectF trackRect;
        int trackInfoSize = reciteTrackInfoList.size();
        // Past the last track: pending reveal steps are dropped and allAppear fires once, which
        // ends the chain.
        if (reciteTrackAnimatorIndex > trackInfoSize - 1) {
            handler.removeMessages(MSG_SHOW_TRACK);
            if (appearAnimationCallback != null) {
                appearAnimationCallback.allAppear();
            }
            return;
        }
        LogUtil.log("ReciteEvaluationBg", 2, "showReciteTrackAnimator : " + reciteTrackAnimatorIndex);

        // Spreads the starts of all reveals over about 600ms: 4 tracks give a 150ms step, 3 give
        // 200ms, and with more than 600 tracks the int cast gives 0, so steps follow without
        // delay.
        int delay = (int) (600f / trackInfoSize);
        reciteTrackInfo = reciteTrackInfoList.get(reciteTrackAnimatorIndex);
        // Marks the track as revealed so onDraw's showAnimator filter lets it through from this
        // frame on.
        reciteTrackInfo.animated = true;

        trackRect = new RectF();
        // Copies trackRect and pushes each side out by half the width or height, doubling the size
        // around the same centre; (0,0,100,40) becomes (-50,-20,150,60).
        trackRect.set(reciteTrackInfo.trackRect);
        final float trackRatio = 1f;
        final float spaceW = trackRect.width() / 2;
        final float spaceH = trackRect.height() / 2;
        trackRect.left -= spaceW * trackRatio;
        trackRect.top -= spaceH * trackRatio;
        trackRect.right += spaceW * trackRatio;
        trackRect.bottom += spaceH * trackRatio;
        final ValueAnimator trackInfoVA = ValueAnimator.ofFloat(0, 1);
        trackInfoVA.setInterpolator(new LinearInterpolator());
        trackInfoVA.setDuration(200);
        trackInfoVA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // Writes into the track's own bmpDstRect, shrinking it from double size at value 0
                // to exactly trackRect at value 1, while alpha rises from 0 to 255. At 0.5 the
                // example rect is (-25,-10,125,50) with alpha 127.
                RectF rectF = reciteTrackInfo.bmpDstRect;
                rectF.set(trackRect);
                rectF.left += value * spaceW;
                rectF.top += value * spaceH;
                rectF.right -= value * spaceW;
                rectF.bottom -= value * spaceH;
                reciteTrackInfo.alpha = (int) (animation.getAnimatedFraction() * 255);
                invalidate();
            }
        });
        trackInfoVA.start();
        // The index moves on before the next message is posted, so each handler call reveals the
        // following track; with a 200ms animation and shorter steps several reveals overlap.
        reciteTrackAnimatorIndex++;
        handler.sendEmptyMessageDelayed(MSG_SHOW_TRACK, delay);
    }

    /**
     * 设置背诵列表，并以动画显示
     */
    public void setTrackInfoList(List<DyReciteTrackInfo> reciteTrackInfoList) {
        // Always restarts the animated reveal and, for a non-empty list, clears earlier scores
        // through resetAnimatorState(true).
        this.reciteTrackInfoList = reciteTrackInfoList;
         this.showEvaluationWidgets(true, true);
    }

    /**
     * 刷新控件	背诵列表刷新
     */
    public void updateScore(List<DyReciteTrackInfo> reciteTrackInfoList) {
        // Swaps the list and redraws without restarting any animation. A null list cancels pending
        // steps, since both step methods read the list's size.
        this.reciteTrackInfoList = reciteTrackInfoList;
        if (reciteTrackInfoList == null) {
            handler.removeMessages(MSG_SHOW_TRACK);
            handler.removeMessages(MSG_SHOW_TRACK_AUDIO);
        }
        invalidate();
    }

    /**
     * 刷新控件	是否开始倒计时
     */
    public void isCountDowning(boolean countDown) {
        isCountDown = countDown;
        invalidate();
    }

    /**
     * 是否隐藏星级成绩
     */
    public void hideScore(boolean hideScore) {
        this.hideScore = hideScore;
        invalidate();
    }

    /**
     * 刷新控件	直接显示	点击动画完成	全部已有控件
     */
    public void showEvaluationWidgets() {
        // Unlike the two-argument form, this neither cancels pending steps nor resets counters,
        // and it leaves showAnimator as it was.
        showAllTrackInfo = true;
        invalidate();
    }

    /**
     * 刷新控件	显示	可选动画启动或停止	点击动画出现
     */
    public void showEvaluationWidgets(boolean showAll, boolean startAnimator) {
        showAllTrackInfo = (showAll && reciteTrackInfoList != null && reciteTrackInfoList.size() > 0);
        showAnimator = startAnimator;
        // Cancelling both chains and zeroing both counters first keeps a restart from interleaving
        // with steps left over from an earlier run.
        handler.removeMessages(MSG_SHOW_TRACK);
        handler.removeMessages(MSG_SHOW_TRACK_AUDIO);
        reciteTrackAnimatorIndex = 0;
        trackAudioShowCount = 0;
        LogUtil.log(TAG, 3, "showEvaluationWidgets showAllTrackInfo : " + showAll + "-animator : " + showAnimator);
        // Both chains start at once: each first step runs now and posts the rest. Otherwise
        // animated is cleared but scores are kept, and with showAnimator false onDraw ignores
        // animated anyway.
        if (showAllTrackInfo && showAnimator) {
            resetAnimatorState(true);
            showReciteTrackAnimator();
            showTrackAudio();
        } else {
            resetAnimatorState(false);
            invalidate();
        }
    }

    /**
     * 刷新控件	隐藏	所有
     */
    public void hideEvaluationWidgets() {
        // Only stops list drawing; pending reveal steps still run and still call the appear
        // callbacks.
        showAllTrackInfo = false;
        invalidate();
    }

    /**
     * 提示音频动画	列表显示时在内部启动，每100毫秒通知一次，最多6次
     */
    private void showTrackAudio() {
        // Sends onTrackEnter min(size, 6) times, 100ms apart: with 3 tracks the limit is
        // min(2,5)=2, so calls happen at counts 0, 1 and 2 and the fourth call stops; with 10
        // tracks the limit is 5, giving six calls.
        int trackInfoSize = reciteTrackInfoList.size();
        if (trackAudioShowCount > Math.min(trackInfoSize - 1, 5)) {
            handler.removeMessages(MSG_SHOW_TRACK_AUDIO);
            return;
        }
        if (appearAnimationCallback != null) {
            appearAnimationCallback.onTrackEnter();
        }
        trackAudioShowCount++;
        handler.sendEmptyMessageDelayed(MSG_SHOW_TRACK_AUDIO, 100);
    }

    public void init(AppearAnimationCallback appearAnimationCallback) {
        // Appear events fired before this is called are not delivered, since both step methods
        // check for null and skip.
        this.appearAnimationCallback = appearAnimationCallback;
    }

    /**
     * 设置跟读阴影
     */
    public void setShadowRectF(RectF rect, int alpha) {
        shadowRectF = rect;
        // The same alpha goes to both shadow paints; the shadow itself is drawn only while a
        // clicking track is set.
        shadowPaint.setAlpha(alpha);
        shadowPaint2.setAlpha(alpha);
        invalidate();
    }

    /**
     * 设置跟读，单个track信息
     */
    public void setSingleClicking(DyReciteTrackInfo reciteTrackInfo) {
        // Clicking and moving are exclusive: setting one clears the other so onDraw paints a
        // single highlighted track.
        this.movingTrackInfo = null;
        this.clickingTrackInfo = reciteTrackInfo;
        invalidate();
    }

    /**
     * 跟读移动时，单个track信息
     */
    public void setSingleMoving(DyReciteTrackInfo reciteTrackInfo) {
        this.movingTrackInfo = reciteTrackInfo;
        this.clickingTrackInfo = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A moving track is drawn alone with its bitmap and a thin border; the list and the
        // clicking track are skipped for that frame.
        if (movingTrackInfo != null) {
            contentPaint.setStrokeWidth(contentPaintWidth);
            diyi.book.bean.AbsTrack trackInfoBean = movingTrackInfo.trackInfoBean;
            RectF bmpDstRect = movingTrackInfo.bmpDstRect;
            if (trackInfoBean.scaleBitmap != null) {
                canvas.drawBitmap(trackInfoBean.scaleBitmap, null, bmpDstRect, null);
            }
            canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);

        } else {
            // Reset each frame because the recite label below switches this shared paint to CENTER
            // alignment.
            scorePaint.setTextAlign(Paint.Align.LEFT);
            if (showAllTrackInfo && reciteTrackInfoList != null && reciteTrackInfoList.size() > 0) {
                contentPaint.setStrokeWidth(contentPaintWidth);
                scorePaint.setTextSize(scoreTextSize);
                for (DyReciteTrackInfo trackInfo : reciteTrackInfoList) {
                    // Skips tracks not yet revealed during the animation, unchecked tracks in
                    // recite-block or tips mode, and tracks flagged isAnimation.
                    if ((showAnimator && !trackInfo.animated) || (showReciteBlock && !trackInfo.isChecked) || (showTips && !trackInfo.isChecked) || trackInfo.isAnimation) {
                        continue;
                    }
                    diyi.book.bean.AbsTrack trackInfoBean = trackInfo.trackInfoBean;
                    RectF bmpDstRect = trackInfo.bmpDstRect;

                    // The reveal alpha fades the white fill, the border and the page bitmap
                    // together, since contentPaint is also passed as the bitmap paint.
                    fixPaint.setAlpha(trackInfo.alpha);
                    contentPaint.setAlpha(trackInfo.alpha);

                    canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, fixPaint);

                    if (trackInfoBean.scaleBitmap != null) {
                        canvas.drawBitmap(trackInfoBean.scaleBitmap, null, bmpDstRect, contentPaint);
                    }
                    canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);
                    if (showCheck) {
                        // Centres the check icon on the track's top-left corner: with a 20dp
                        // checkSize it spans 10dp to each side of that corner.
                        checkRectF.left = bmpDstRect.left - checkSize / 2f;
                        checkRectF.top = bmpDstRect.top - checkSize / 2f;
                        checkRectF.right = bmpDstRect.left + checkSize / 2f;
                        checkRectF.bottom = bmpDstRect.top + checkSize / 2f;
                        canvas.drawBitmap(trackInfo.isChecked ? checked : unchecked, null, checkRectF, contentPaint);
                    }
                    // A recite block is painted only on checked tracks whose status is 1 (reciting
                    // now) or 3 (waiting, set by a check tap).
                    if (showReciteBlock && trackInfo.isChecked && (trackInfo.reciteStatus == 1 || trackInfo.reciteStatus == 3)) {//在背诵框内的显示出来

                        // The gold look is used only for status 1 while no countdown runs; a
                        // countdown or status 3 gives the blue look, and the label shows the
                        // track's reciteIndex instead of "背诵本句".
                        if (trackInfo.reciteStatus == 1&&!isCountDown) {
                           strokePaint.setColor(0xFFE09031);
                           // A new vertical gradient is built for each block because it is
                           // anchored to that block's top and bottom.
                           backGradient=new LinearGradient(bmpDstRect.left, bmpDstRect.top, bmpDstRect.left, bmpDstRect.bottom, new int[] {0xFFFFF099,0xFFF6C344},null, Shader.TileMode.CLAMP);
                            blockPaint.setShader(backGradient);
                        } else {
                            strokePaint.setColor(0xFFA6B9C2);
                            backGradient=new LinearGradient(bmpDstRect.left, bmpDstRect.top, bmpDstRect.left, bmpDstRect.bottom, new int[] {0xFF75A5B9,0xFF307EB9},null, Shader.TileMode.CLAMP);
                            blockPaint.setShader(backGradient);
                        }
                        if (bmpDstRect != null) {
                            canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, blockPaint);
                            canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, strokePaint);

                        }
                        if (trackInfo.reciteStatus == 1&&!isCountDown) {
                            scorePaint.setColor(SCORE_COLOR1);//正在背诵的文字颜色
                        } else {
                            scorePaint.setColor(SCORE_COLOR);//字体颜色
                        }
                        String indexString_ing = (trackInfo.reciteStatus == 1&&!isCountDown) ? "背诵本句" : "" + trackInfo.reciteIndex;
                        // Reset to 14sp before every label, because notifyTextSize shrinks this
                        // field in place and the shrink would otherwise carry over to the next
                        // track.
                        reciteTextSize = Utils.sp2px(getContext(), 14);
                        scorePaint.setTextSize(reciteTextSize);//字体大小
                        scorePaint.getTextBounds(indexString_ing, 0, indexString_ing.length(), scoreRect);
                        notifyTextSize(bmpDstRect, scoreRect, indexString_ing);//动态修改字体大小
                        Paint.FontMetrics fontMetrics = scorePaint.getFontMetrics();
                       float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
                        // Centres the text box vertically on the rect: with top -15 and bottom 4
                        // the height is 19, so yPos is centerY + 5.5 and the glyphs span centerY -
                        // 9.5 to centerY + 9.5.
                        float yPos = bmpDstRect.centerY() + (fontTotalHeight / 2 - fontMetrics.bottom);
                        scorePaint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(indexString_ing,
                                bmpDstRect.centerX(), yPos, scorePaint);
                    }
                    // 显示星级

                    if (trackInfo.evaluationEd && !hideScore && trackInfo.reciteStatus != 1 && trackInfo.reciteStatus != 3) {
                        // Stars show only for evaluated tracks that are not in a recite block
                        // (status 1 or 3) and only while scores are not hidden.
                        int star = trackInfo.score;
                        // Each star is a 15dp square whose top sits three quarters of its size
                        // above the track's top, so it overlaps the border by a quarter. The first
                        // star fills the rightmost slot, and each further star moves 15dp left.
                        float bitSize = Utils.dp2px(getContext(), 15);
                        float scRight = Utils.dp2px(getContext(), 15);
                        float scLeft = bmpDstRect.right - scRight;
                        float scTop =
                                 bmpDstRect.top - 3f * bitSize / 4f;
                        float scBottom = scTop + bitSize;
                        scoreRectF.set(scLeft, scTop, bmpDstRect.right, scBottom);

                        // The status from Utils.getStarStatus picks the icon pattern; a status
                        // with no case here draws no star.
                        Utils.STAR_STATUS starStatus = Utils.getStarStatus(star);

                        switch (starStatus) {
                            // Ratings below two stars also repaint the border in orange; half
                            // ratings put the half icon in the rightmost slot and full stars to
                            // its left.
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
                                scoreRectF.set(scLeft - scRight, scTop, bmpDstRect.right - scRight, scBottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                break;
                            // From two stars up the orange border is left out, so only the star
                            // icons are drawn.
                            case STAR20:
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                scoreRectF.set(scLeft - scRight, scTop, bmpDstRect.right - scRight, scBottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                break;
                            case STAR25:
                                canvas.drawBitmap(starHalf, null, scoreRectF, null);
                                scoreRectF.set(scLeft - scRight, scTop, bmpDstRect.right - scRight, scBottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                scoreRectF.set(scLeft - 2 * scRight, scTop, bmpDstRect.right - 2 * scRight, scBottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                break;
                            case STAR30:
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                scoreRectF.set(scLeft - scRight, scTop, bmpDstRect.right - scRight, scBottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                scoreRectF.set(scLeft - 2 * scRight, scTop, bmpDstRect.right - 2 * scRight, scBottom);
                                canvas.drawBitmap(star1, null, scoreRectF, null);
                                break;
                        }
                        setDebug(canvas, scTop, scLeft, trackInfo);
                    }
                }
            }
            // Drawn after the list so the clicking track sits on top, with a thicker border, the
            // two-way shadow behind it, and its power icon drawn over powerBgBmp.
            if (clickingTrackInfo != null) {
                contentPaint.setStrokeWidth(contentPaintMaxWidth);
                diyi.book.bean.AbsTrack trackInfoBean = clickingTrackInfo.trackInfoBean;
                RectF bmpDstRect = clickingTrackInfo.bmpDstRect;

                if (shadowRectF != null) {
                    canvas.drawRoundRect(shadowRectF, trackRadius, trackRadius, shadowPaint);
                    canvas.drawRoundRect(shadowRectF, trackRadius, trackRadius, shadowPaint2);
                }

                canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, fixPaint);

                if (trackInfoBean.scaleBitmap != null) {
                    canvas.drawBitmap(trackInfoBean.scaleBitmap, null, bmpDstRect, null);
                }
                canvas.drawRoundRect(bmpDstRect, trackRadius, trackRadius, contentPaint);

               // The background and the power bitmap share powerRect, so the icon exactly covers
               // its backdrop.
               canvas.drawBitmap(powerBgBmp, null, clickingTrackInfo.powerRect, null);
                canvas.drawBitmap(clickingTrackInfo.powerBitmap, null, clickingTrackInfo.powerRect, contentPaint);
            }
        }
    }

    private void setDebug(Canvas canvas, float y, float x, DyReciteTrackInfo trackInfo) {
    }

    /**
     * Shrinks reciteTextSize one pixel at a time, measuring again each step, until the text plus
     * 15px fits the rect's width. A zero-width text or rect stops the loop at once. For example, a
     * 60px rect keeps shrinking until the text is at most 45px wide.
     */
    public void notifyTextSize(RectF rec, Rect textRect, String text) {
        if (rec != null && textRect != null && textRect.width() != 0 && rec.width() != 0) {
            if ((textRect.width() + 15) > rec.width()) {
                reciteTextSize -= 1;
                // Only the "背诵本句" label records its fitted size; numeric labels shrink without
                // touching currentSize.
                if (text.equals("背诵本句")) {currentSize = reciteTextSize;}
                scorePaint.setTextSize(reciteTextSize);
                scorePaint.getTextBounds(text, 0, text.length(), textRect);
                notifyTextSize(rec, textRect, text);
            }else {if (text.equals("背诵本句")) {currentSize = reciteTextSize;}}
        }
    }

    /**
     * 进入背诵状态，显示背诵块
     */
    public void enterRecite(boolean p) {
        // Turns on recite blocks, and from then on onDraw also hides unchecked tracks.
        showReciteBlock = p;
        invalidate();
    }

    /**
     * 预备状态显示打勾框
     */
    public void enterPrepare(boolean p) {
        // Turns on check icons and makes taps toggle isChecked instead of acting as plain clicks.
        showCheck = p;
        invalidate();
    }

    public boolean isShowReciteBlock() {
        return showReciteBlock;
    }

    public void isShowTip(boolean p) {
        // Stored without a redraw; it takes effect on the next invalidate, hiding unchecked
        // tracks.
        showTips = p;
    }

    public void setCallback(ReciteCallback callback) {
        this.callback = callback;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    /**
     * onTrackEnter fires on each tick of the audio chain; allAppear fires once, when the reveal
     * chain runs past the last track.
     */
    public interface AppearAnimationCallback {
        void onTrackEnter();

        void allAppear();
    }

    public interface ReciteCallback {
        void onTrackClicked(PagesDTO.TrackInfoBean info, boolean checkMode);
    }

    /**
     * 静态内部类，通过弱引用持有控件
     */
    static class ReciteTrackHandler extends Handler {
        /**
         * Weak so that messages still queued do not keep a detached view alive.
         */
        private WeakReference<ReciteNewEvaluationBg> weakReference;

        public ReciteTrackHandler(ReciteNewEvaluationBg followReadEvaluationBg, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(followReadEvaluationBg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the view has been collected the message is dropped, which silently ends both
            // chains.
            ReciteNewEvaluationBg followReadEvaluationBg = weakReference.get();
            if (followReadEvaluationBg != null) {
                if (msg.what == MSG_SHOW_TRACK) {
                    followReadEvaluationBg.showReciteTrackAnimator();
                } else if (msg.what == MSG_SHOW_TRACK_AUDIO) {
                    followReadEvaluationBg.showTrackAudio();
                }
            }
        }
    }
}

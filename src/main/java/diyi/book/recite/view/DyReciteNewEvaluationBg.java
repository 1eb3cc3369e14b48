/*
 * Draws the tappable track regions of a page as a custom View and overlays their evaluation
 * results: a border, a bitmap, a check icon, a recite block with a gradient and a label, and star
 * ratings. Drawing has three layers. A single moving track is drawn alone and ends the pass;
 * otherwise the visible list is drawn, and then the currently clicked track is drawn over it with
 * a glow and a power icon. Public setters only flip flags or swap data and then invalidate, so
 * onDraw reads the combined state. An animated show resets per-track state and starts two
 * self-rescheduling message chains on the main looper: one pops tracks in one at a time, and one
 * fires a fixed number of enter callbacks. Taps pass through a GestureDetector to a hit test,
 * toggle the check state in prepare mode, and are reported to ReciteCallback.
 */
package diyi.book.recite.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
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

import com.jalrorix.util.LogUtil;
import com.jalrorix.util.Utils;

import diyi.book.R;
import diyi.book.bean.AbsTrack;
import diyi.book.bean.DyReciteTrackInfo;
import diyi.book.bean.PagesDTO;

import java.lang.ref.WeakReference;
import java.util.List;

import jalrorix.sdk.SdkConfig;

public class DyReciteNewEvaluationBg extends View {

    //可点击区域的背景和评测结果的显示

    private static final String TAG = "FollowReadEvaluationBg";

    /**
     * What the handler's two message chains mean: this code drives the one-by-one pop-in of
     * tracks. Pending copies of both codes are removed before an animated show restarts, so an
     * earlier chain cannot keep running alongside the new one.
     */
    private static final int MSG_SHOW_TRACK = 0;
    /**
     * Drives the chain of onTrackEnter callbacks that fire every 100 ms.
     */
    private static final int MSG_SHOW_TRACK_AUDIO = 1;

    /**
     * Default stroke color of contentPaint, used for every track border that is not recoloured by
     * the recite block or star branches.
     */
    private static final int BORDER_COLOR = 0xFFF1CF9E;
    /**
     * Serves as the background fill of fixPaint and as the recite label color, except for status 1
     * outside a countdown.
     */
    private static final int SCORE_COLOR = 0xFFFFFFFF;
    /**
     * Label color used only when reciteStatus is 1 and no countdown is running.
     */
    private static final int SCORE_COLOR1 = 0xFFB67135;

    /**
     * Replaced by setShadowRectF and drawn twice under the clicked track, once with each shadow
     * paint; the null check in onDraw covers a caller passing null.
     */
    private RectF shadowRectF = new RectF();
    /**
     * Reused for every star drawn, so each star case sets it again before drawing.
     */
    private RectF scoreRectF = new RectF();
    /**
     * Its color is reassigned inside onDraw by both the recite block and the star branches and
     * keeps the last value between passes, so any branch that uses it sets the color first.
     */
    private Paint strokePaint = new Paint();
    /**
     * contentPaint is shared by every layer: its stroke width switches between contentPaintWidth
     * and contentPaintMaxWidth, and its alpha is set per track in the list loop.
     */
    private Paint contentPaint, blockPaint, fixPaint, scorePaint;
    private float trackRadius; //轨道圆角
    private int scoreTextSize;
    private Bitmap powerBgBmp;
    private Paint shadowPaint, shadowPaint2;
    /**
     * movingTrackInfo and clickingTrackInfo are kept mutually exclusive by their two setters; when
     * movingTrackInfo is set, onDraw draws only it.
     */
    private DyReciteTrackInfo movingTrackInfo;
    private DyReciteTrackInfo clickingTrackInfo;

    /**
     * Scratch rect for the check icon, reused for each track so no rect is allocated during
     * drawing.
     */
    private RectF checkRectF = new RectF();

    private int tipGap;
    private int tipTextSize;
    private int reciteTextSize;
    private int screenWidth;

    private ReciteCallback callback;

    /**
     * Bound to the main looper, so the animation steps run on the UI thread, where invalidate and
     * ValueAnimator can be used.
     */
    private EvaluationHandler handler = new EvaluationHandler(this, Looper.getMainLooper());
    /**
     * Number of onTrackEnter calls made in the current show; showEvaluationWidgets resets it to
     * zero.
     */
    private int trackAudioShowCount;

    private AppearAnimationCallback appearAnimationCallback;

    /**
     * Controls whether the list layer is drawn at all. The two-argument showEvaluationWidgets sets
     * it only for a non-empty list; onDraw checks the list again because the no-argument overload
     * sets it without that check.
     */
    private boolean showAllTrackInfo;
    private List<DyReciteTrackInfo> reciteTrackInfoList;

    /**
     * Set by enterPrepare. When true, check icons are drawn and a tap toggles the tapped track's
     * isChecked.
     */
    public boolean showCheck;

    private int contentPaintWidth, contentPaintMaxWidth;

    //是否倒计时中
    public boolean isCountDown;


    /**
     * When true, the star branch is skipped for every track.
     */
    public boolean hideScore;

    /**
     * Set by enterRecite. When true, unchecked tracks are hidden, and checked tracks with
     * reciteStatus 1 or 3 get the gradient block and label.
     */
    public boolean showReciteBlock;

    //逐个弹出动画的当前下标
    private int reciteTrackAnimatorIndex = 0;

    /**
     * Hides unchecked tracks while true. Its setter isShowTip does not invalidate, so the change
     * shows only on the next draw.
     */
    public boolean showTips;

    /**
     * The last text size notifyTextSize settled on for the prompt literal; callers read it through
     * getCurrentSize.
     */
    private int currentSize;

    public DyReciteNewEvaluationBg(Context context) {
        this(context, null);
    }

    public DyReciteNewEvaluationBg(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates every paint once and decodes every bitmap once, and converts sizes from dp and sp to
     * pixels, so onDraw only changes colors, alpha, widths and shaders on existing objects. Touch
     * events go to a GestureDetector whose listener handles single taps.
     */
    public DyReciteNewEvaluationBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokePaint.setColor(0xFFFA6400);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStrokeWidth(Utils.dp2px(getContext(), 2));


        contentPaint = new Paint();
        contentPaint.setStyle(Paint.Style.STROKE);
        contentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(BORDER_COLOR);
        blockPaint = new Paint();
        blockPaint.setStyle(Paint.Style.FILL);
        blockPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        fixPaint = new Paint();
        fixPaint.setStyle(Paint.Style.FILL);
        fixPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fixPaint.setColor(SCORE_COLOR);

        scorePaint = new Paint();
        scorePaint.setColor(SCORE_COLOR);
        scorePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        scorePaint.setStyle(Paint.Style.FILL);
        scoreTextSize = Utils.sp2px(context, 10);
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
        shadowPaint.setColor(0xFFFFFFFF);
        //setShadowLayer(radius, dx, dy, color)
        shadowPaint.setShadowLayer(trackRadius, -15, -15, 0xFFFFFFFF);

        shadowPaint2 = new Paint();
        shadowPaint2.setStyle(Paint.Style.FILL);
        shadowPaint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint2.setColor(0xFFFFFFFF);
        shadowPaint2.setShadowLayer(trackRadius, 15, 15, 0xFFFFFFFF);

        // Reused to measure the recite label; notifyTextSize also writes into it while shrinking
        // the text.
        scoreRect = new Rect();
        MyGestureListener listener = new MyGestureListener(this);
        GestureDetector gestureDetector = new GestureDetector(getContext(), listener);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        checked = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_recite_checked);
        unchecked = BitmapFactory.decodeResource(context.getResources(), R.drawable.click_new_recite_unchecked);

        star0 = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_star_empty);
        star1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_star);
        starHalf = BitmapFactory.decodeResource(context.getResources(), R.drawable.recite_halfstar);

        // The check icon is a square of this size centered on a track's top-left corner.
        checkSize = Utils.dp2px(getContext(), 20);
    }

    /**
     * Paint order sets stacking: the list layer is drawn first and the clicked track last, so the
     * clicked track always appears on top of the list.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The moving track is drawn with the thin stroke and only its bitmap and border. The early
        // return suppresses the list and the clicked layers while a track is being moved.
        if (movingTrackInfo != null) {
            contentPaint.setStrokeWidth(contentPaintWidth);
            AbsTrack info = movingTrackInfo.trackInfoBean;
            RectF boxRect = movingTrackInfo.bmpDstRect;
            if (info.scaleBitmap != null)
                canvas.drawBitmap(info.scaleBitmap, null, boxRect, null);
            canvas.drawRoundRect(boxRect, trackRadius, trackRadius, contentPaint);//描边
            return;
        }
        // The recite label switches the alignment to CENTER, and paint state persists between
        // passes, so LEFT is restored at the start of every draw.
        scorePaint.setTextAlign(Paint.Align.LEFT);
        if (showAllTrackInfo && reciteTrackInfoList != null && reciteTrackInfoList.size() > 0) {
            contentPaint.setStrokeWidth(contentPaintWidth);
            scorePaint.setTextSize(scoreTextSize);
            // List order is draw order, so a later track paints over an earlier one where they
            // overlap.
            for (DyReciteTrackInfo trackInfo : reciteTrackInfoList) {

                // 顺序弹起时后面未弹起的不显示
                // 背诵时没有对勾的不显示
                // 具体背诵时没有对勾的不显示
                // 显示动画的时候不显示
                if (showAnimator && !trackInfo.animated ||
                        showReciteBlock && trackInfo.isChecked == false ||
                        showTips && trackInfo.isChecked == false ||
                        trackInfo.isAnimation) {
                    continue;
                }

                AbsTrack info = trackInfo.trackInfoBean;
                //缩放后的rect
                RectF boxRect = trackInfo.bmpDstRect;

                // The alpha runs from 0 to 255 during the pop-in animation. contentPaint also
                // draws the bitmap, so the image fades in along with the border.
                fixPaint.setAlpha(trackInfo.alpha);
                contentPaint.setAlpha(trackInfo.alpha);

                //先画个背景
                canvas.drawRoundRect(boxRect, trackRadius, trackRadius, fixPaint);

                if (info.scaleBitmap != null)
                    canvas.drawBitmap(info.scaleBitmap, null, boxRect, contentPaint);

                canvas.drawRoundRect(boxRect, trackRadius, trackRadius, contentPaint);//描边

                //勾选状态
                if (showCheck) {
                    // Centers the icon on the corner. For example, with checkSize 40 and the
                    // corner at (100,50), the icon rect is (80,30)-(120,70).
                    checkRectF.left = boxRect.left - checkSize / 2;
                    checkRectF.top = boxRect.top - checkSize / 2;
                    checkRectF.right = boxRect.left + checkSize / 2;
                    checkRectF.bottom = boxRect.top + checkSize / 2;
                    canvas.drawBitmap(trackInfo.isChecked ? checked : unchecked, null, checkRectF, contentPaint);
                }

                //快背上的东西
                if (showReciteBlock && trackInfo.isChecked && (trackInfo.reciteStatus == 1 ||
                        trackInfo.reciteStatus == 3)) {
                    // 渐变背景
                    if (trackInfo.reciteStatus == 1 && !isCountDown) {
                        // Status 1 outside a countdown gets the first stroke color and color pair.
                        // Status 3, or status 1 during a countdown, gets the second pair. A new
                        // vertical gradient spanning the box's top to bottom is built on each draw
                        // because it depends on the box position.
                        strokePaint.setColor(0xFFE09031);
                        backGradient = new LinearGradient(boxRect.left, boxRect.top, boxRect.left, boxRect.bottom, new int[]{0xFFFFF099, 0xFFF6C344}, null, Shader.TileMode.CLAMP);
                    } else {
                        strokePaint.setColor(0xFFA6B9C2);
                        backGradient = new LinearGradient(boxRect.left, boxRect.top, boxRect.left, boxRect.bottom, new int[]{0xFF75A5B9, 0xFF307EB9}, null, Shader.TileMode.CLAMP);
                    }
                    blockPaint.setShader(backGradient);

                    if (boxRect != null)
                        canvas.drawRoundRect(boxRect, trackRadius, trackRadius, blockPaint);

                    //描边
                    canvas.drawRoundRect(boxRect, trackRadius, trackRadius, strokePaint);

                    //文字
                    scorePaint.setColor(trackInfo.reciteStatus == 1 && !isCountDown ? SCORE_COLOR1 : SCORE_COLOR);
                    // Because of operator precedence, the result is either the prompt literal or
                    // the track's reciteIndex turned into a string.
                    String text = trackInfo.reciteStatus == 1 && !isCountDown ? "背诵本处" : "" + trackInfo.reciteIndex;
                    // Each track starts again from 14sp, because notifyTextSize lowers this shared
                    // field while shrinking the text for the previous track.
                    reciteTextSize = Utils.sp2px(getContext(), 14);
                    scorePaint.setTextSize(reciteTextSize);
                    scorePaint.getTextBounds(text, 0, text.length(), scoreRect);
                    notifyTextSize(boxRect, scoreRect, text);
                    Paint.FontMetrics fontMetrics = scorePaint.getFontMetrics();
                    // Converts the vertical center to a baseline. For example, with top -20 and
                    // bottom 5, (25)/2-5 gives 7.5, so the baseline at centerY+7.5 centers the
                    // glyph box in the track.
                    float textY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
                    textY += boxRect.centerY();
                    scorePaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, boxRect.centerX(), textY, scorePaint);
                }


                //评分星星
                if (!trackInfo.evaluationEd || (!hideScore && (trackInfo.reciteStatus == 3 || trackInfo.reciteStatus == 1))) {
                    continue;
                }

                if (!hideScore) {
                    int score = trackInfo.score;
                    // The first star is 15dp, right-aligned to the box and raised by three
                    // quarters of its size. For example, with starSize 30, box top 100 and right
                    // 300, it sits at (270,77.5)-(300,107.5); each further star shifts left by
                    // starSize.
                    int starSize = Utils.dp2px(getContext(), 15);
                    float starStartX = boxRect.right - starSize;
                    float starStartY = boxRect.top - starSize * 3 / 4f;
                    float starEndY = starStartY + starSize;
                    scoreRectF.set(starStartX, starStartY, boxRect.right, starEndY);
                    final Utils.STAR_STATUS status = Utils.getStarStatus(score);
                    //星级背景
                    switch (status) {
                        case STAR0:
                            strokePaint.setColor(0xFFFA6400);
                            canvas.drawRoundRect(boxRect, trackRadius, trackRadius, strokePaint);
                            canvas.drawBitmap(star0, null, scoreRectF, null);
                            break;
                        case STAR05:
                            strokePaint.setColor(0xFFFA6400);
                            canvas.drawRoundRect(boxRect, trackRadius, trackRadius, strokePaint);
                            //半个星星
                            canvas.drawBitmap(starHalf, null, scoreRectF, null);
                            break;
                        case STAR10:
                            strokePaint.setColor(0xFFFA6400);
                            canvas.drawRoundRect(boxRect, trackRadius, trackRadius, strokePaint);
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            break;
                        case STAR15:
                            strokePaint.setColor(0xFFFA6400);
                            canvas.drawRoundRect(boxRect, trackRadius, trackRadius, strokePaint);

                            canvas.drawBitmap(starHalf, null, scoreRectF, null);
                            scoreRectF.set(starStartX - starSize, starStartY, boxRect.right - starSize, starEndY);
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            break;
                        case STAR20:
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            scoreRectF.set(starStartX - starSize, starStartY, boxRect.right - starSize, starEndY);
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            break;
                        case STAR25:
                            canvas.drawBitmap(starHalf, null, scoreRectF, null);
                            scoreRectF.set(starStartX - starSize, starStartY, boxRect.right - starSize, starEndY);
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            scoreRectF.set(starStartX - 2 * starSize, starStartY, boxRect.right - 2 * starSize, starEndY);
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            break;
                        case STAR30:
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            scoreRectF.set(starStartX - starSize, starStartY, boxRect.right - starSize, starEndY);
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            scoreRectF.set(starStartX - 2 * starSize, starStartY, boxRect.right - 2 * starSize, starEndY);
                            canvas.drawBitmap(star1, null, scoreRectF, null);
                            break;
                        default:
                            break;
                    }
                    // Prints the raw score at the first star's position when the build is
                    // debuggable or SdkConfig.DEBUG is set.
                    setDebug(canvas, starStartX, starStartY, trackInfo);
                }

            }
        }
        // The clicked track uses the thicker stroke and is drawn after the list, so it covers its
        // own list copy and its neighbours.
        if (clickingTrackInfo != null) {
            contentPaint.setStrokeWidth(contentPaintMaxWidth);
            AbsTrack info = clickingTrackInfo.trackInfoBean;
            RectF boxRect = clickingTrackInfo.bmpDstRect;
            if (shadowRectF != null) {
                canvas.drawRoundRect(shadowRectF, trackRadius, trackRadius, shadowPaint);
                canvas.drawRoundRect(shadowRectF, trackRadius, trackRadius, shadowPaint2);
            }
            canvas.drawRoundRect(boxRect, trackRadius, trackRadius, fixPaint);

            if (info.scaleBitmap != null)
                canvas.drawBitmap(info.scaleBitmap, null, boxRect, null);
            canvas.drawRoundRect(boxRect, trackRadius, trackRadius, contentPaint);//描边

            //电源
            canvas.drawBitmap(powerBgBmp, null, clickingTrackInfo.powerRect, null);
            canvas.drawBitmap(clickingTrackInfo.powerBitmap, null, clickingTrackInfo.powerRect, contentPaint);
        }
    }

    /**
     * The int is passed to setAlpha on both shadow paints, so it sets the glow's opacity rather
     * than its color.
     */
    public void setShadowRectF(RectF shadowRectF, int shadowColor) {
        this.shadowRectF = shadowRectF;
        shadowPaint.setAlpha(shadowColor);
        shadowPaint2.setAlpha(shadowColor);
        invalidate();
    }

    /**
     * Clearing movingTrackInfo here matters, because onDraw draws a moving track instead of
     * everything else.
     */
    public void setSingleClicking(DyReciteTrackInfo track) {
        this.movingTrackInfo = null;
        this.clickingTrackInfo = track;
        invalidate();
    }

    public void setSingleMoving(DyReciteTrackInfo track) {
        this.movingTrackInfo = track;
        this.clickingTrackInfo = null;
        invalidate();
    }

    /**
     * Storing a new list always starts the animated show, which resets each track's evaluationEd
     * and score.
     */
    public void setTrackInfoList(List<DyReciteTrackInfo> trackInfoList) {
        this.reciteTrackInfoList = trackInfoList;
        showEvaluationWidgets(true, true);
    }

    /**
     * 显示评测区域
     */
    public void showEvaluationWidgets(boolean isShowWidgets, boolean animator) {
        this.showAllTrackInfo = isShowWidgets && reciteTrackInfoList != null && reciteTrackInfoList.size() > 0;
        this.showAnimator = animator;
        // Restarts the pop-in from the first track of the list.
        reciteTrackAnimatorIndex = 0;

        trackAudioShowCount = 0;
        LogUtil.log(TAG, 3, "showEvaluationWidgets showAllTrackInfo : " + isShowWidgets + "-animator : " + animator);
        if (showAllTrackInfo && animator) {
            resetAnimatorState(true);
            handler.removeMessages(MSG_SHOW_TRACK);
            handler.removeMessages(MSG_SHOW_TRACK_AUDIO);
            showReciteTrackAnimator();
            showTrackAudio();
        } else {
            //不需要动画时,显示全部
            resetAnimatorState(false);
            invalidate();
        }
    }

    /**
     * 更新评分
     */
    public void updateScore(List<DyReciteTrackInfo> trackInfoList) {
        // Swaps in the list without touching the animation flags or the handler, so the new scores
        // show on the next draw.
        this.reciteTrackInfoList = trackInfoList;
        invalidate();
    }

    private boolean showAnimator;

    /**
     * Unlike the two-argument overload, this leaves the animation state and the pending messages
     * unchanged.
     */
    public void showEvaluationWidgets() {
        this.showAllTrackInfo = true;
        invalidate();
    }

    public void hideEvaluationWidgets() {
        this.showAllTrackInfo = false;
        invalidate();
    }

    public void hideScore(boolean hideScore) {
        this.hideScore = hideScore;
        invalidate();
    }

    public void isCountDowning(boolean isCountDowning) {
        this.isCountDown = isCountDowning;
        invalidate();
    }

    public void enterRecite(boolean isReciteSelecting) {
        showReciteBlock = isReciteSelecting;
        invalidate();
    }

    public void enterPrepare(boolean isReciteSelecting) {
        showCheck = isReciteSelecting;
        invalidate();
    }

    public void setCallback(ReciteCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the first track in list order whose trackInfoBean.realContains the tap point, or
     * null for an empty list or a miss; tracks with a null trackInfoBean are skipped.
     */
    private DyReciteTrackInfo findTrackInfo(float x, float y) {
        if (reciteTrackInfoList == null || reciteTrackInfoList.size() == 0) {
            return null;
        }
        DyReciteTrackInfo resultTrackInfo = null;
        for (DyReciteTrackInfo reciteTrackInfo : reciteTrackInfoList) {
            AbsTrack trackInfoBean = reciteTrackInfo.trackInfoBean;
            if (trackInfoBean != null && trackInfoBean.realContains(x, y)) {
                resultTrackInfo = reciteTrackInfo;
                break;
            }
        }
        if (resultTrackInfo != null) {
            return resultTrackInfo;
        }

        for (DyReciteTrackInfo reciteTrackInfo : reciteTrackInfoList) {
            AbsTrack trackInfoBean = reciteTrackInfo.trackInfoBean;
            if (trackInfoBean != null && trackInfoBean.realContains(x, y)) {
                if (reciteTrackInfo.trackInfoBean.distance(x, y) < Double.MAX_VALUE) {
                    resultTrackInfo = reciteTrackInfo;
                }
            }
        }
        return resultTrackInfo;
    }


    /**
     * Clears animated on every track. An animated show also clears evaluationEd and sets score to
     * 0, which keeps stars hidden until new results arrive.
     */
    private void resetAnimatorState(boolean isAnimator) {
        if (reciteTrackInfoList != null && reciteTrackInfoList.size() > 0) {
            for (DyReciteTrackInfo item : reciteTrackInfoList) {
                item.animated = false;
                if (isAnimator) {
                    item.evaluationEd = false;
                    item.score = 0;
                }
            }
        }
    }

    /**
     * Allocates its own paint only in debuggable or SdkConfig.DEBUG builds and draws the score as
     * 10 px text at half opacity.
     */
    private void setDebug(Canvas canvas, float textX, float textY, DyReciteTrackInfo reciteTrackInfo) {
        if (Utils.isDebuggable(getContext()) || SdkConfig.DEBUG) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xA090EE90);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(0xFF000000);
            float textSize = 10;
            paint.setTextSize(textSize);
            paint.setStrokeWidth(1);
            paint.setAlpha(128);
            canvas.drawText(String.valueOf(reciteTrackInfo.score), textX, textY, paint);
            invalidate();
        }
    }

    private void setDebugRect(Canvas canvas, DyReciteTrackInfo reciteTrackInfo) {
        if (Utils.isDebuggable(getContext()) || SdkConfig.DEBUG) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xA090EE90);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(0xFF000000);
            float textSize = 10;
            paint.setTextSize(textSize);
            paint.setStrokeWidth(1);
            paint.setAlpha(128);
            canvas.drawRect(reciteTrackInfo.originalRect, paint);
            invalidate();
        }
    }

    /**
     * Each call handles one track: it starts that track's 200 ms animation and schedules the next
     * call after 600/size ms. For example, 4 tracks give 150 ms steps, and 1000 tracks truncate to
     * 0 ms. Once the index passes the last track, allAppear fires; this happens when the last
     * animation has started, not when it has finished.
     */
    private void showReciteTrackAnimator() {

        final int size = reciteTrackInfoList.size();
        if (reciteTrackAnimatorIndex > size - 1) {
            handler.removeMessages(MSG_SHOW_TRACK);
            if (appearAnimationCallback != null)
                appearAnimationCallback.allAppear();
            return;
        }
        LogUtil.log("ReciteEvaluationBg", 2, "showReciteTrackAnimator : " + reciteTrackAnimatorIndex);
        int delay = (int) (600f / size);
        final DyReciteTrackInfo trackInfo = reciteTrackInfoList.get(reciteTrackAnimatorIndex);
        trackInfo.animated = true;

        RectF from = new RectF();
        from.set(trackInfo.trackRect);


        // The start rect keeps the track's center but grows by half its width and height on each
        // side, making it twice as large. For example, a 100x40 track at (0,0) starts at
        // (-50,-20)-(150,60), reaches (-25,-10)-(125,50) at progress 0.5, and matches trackRect at
        // progress 1.
        final float xw = from.width() / 2;
        final float xh = from.height() / 2;
        from.left = from.left - xw * 1;
        from.top = from.top - xh * 1;
        from.right = from.right + xw * 1;
        from.bottom = from.bottom + xh * 1;
        final RectF finalFrom = from;

        ValueAnimator appear = ValueAnimator.ofFloat(0f, 1f);
        appear.setInterpolator(new LinearInterpolator());
        appear.setDuration(200);
        appear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // The animation writes into bmpDstRect, the rect onDraw reads, so each frame shows
                // the shrinking box with no further handoff.
                RectF currentScaleRect = trackInfo.bmpDstRect;
                currentScaleRect.set(finalFrom);
                currentScaleRect.left = currentScaleRect.left + xw * progress;
                currentScaleRect.top = currentScaleRect.top + xh * progress;
                currentScaleRect.right = currentScaleRect.right - xw * progress;
                currentScaleRect.bottom = currentScaleRect.bottom - xh * progress;
                // With a linear interpolator, the fraction equals the progress, so the fade and
                // the shrink stay in step.
                trackInfo.alpha = (int) (255 * animation.getAnimatedFraction());
                invalidate();
            }
        });
        appear.start();
        // The index is advanced before the next message is posted, so the next call picks up the
        // following track.
        reciteTrackAnimatorIndex++;
        handler.sendEmptyMessageDelayed(MSG_SHOW_TRACK, delay);
    }

    /**
     * Fires onTrackEnter every 100 ms, min(size-1,5)+1 times in all. For example, 1 track gives 1
     * call, 3 tracks give 3 calls, and 10 tracks give 6 calls.
     */
    private void showTrackAudio() {
        int size = reciteTrackInfoList.size();
        if (trackAudioShowCount > Math.min(size - 1, 5)) {
            handler.removeMessages(MSG_SHOW_TRACK_AUDIO);
            return;
        }
        if (appearAnimationCallback != null)
            appearAnimationCallback.onTrackEnter();
        trackAudioShowCount++;
        handler.sendEmptyMessageDelayed(MSG_SHOW_TRACK_AUDIO, 100);
    }

    /**
     * Holds the view only through a weak reference, so delayed messages do not keep it alive; a
     * message that arrives after the view is collected is dropped.
     */
    static class EvaluationHandler extends Handler {

        private WeakReference<DyReciteNewEvaluationBg> weakReference;

        public EvaluationHandler(DyReciteNewEvaluationBg reciteEvaluationBg, Looper looper) {
            super(looper);
            weakReference = new WeakReference<>(reciteEvaluationBg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DyReciteNewEvaluationBg reciteEvaluationBg = weakReference.get();
            if (reciteEvaluationBg == null)
                return;
            switch (msg.what) {
                case MSG_SHOW_TRACK:
                    reciteEvaluationBg.showReciteTrackAnimator();
                    break;
                case MSG_SHOW_TRACK_AUDIO:
                    reciteEvaluationBg.showTrackAudio();
                    break;
                default:
                    break;
            }
        }
    }

    public void isShowTip(boolean isShowTip) {
        this.showTips = isShowTip;
    }

    public boolean isShowReciteBlock() {
        return showReciteBlock;
    }

    /**
     * Uses a weak reference to the view, like the handler.
     */
    static class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private WeakReference<DyReciteNewEvaluationBg> weakReference;

        public MyGestureListener(DyReciteNewEvaluationBg reciteEvaluationBg) {
            weakReference = new WeakReference<>(reciteEvaluationBg);
        }

        /**
         * Acts only when a callback is set and the tap hits a track. In check mode, the tap flips
         * isChecked, and checking a track resets reciteStatus to 3 and reciteTimer to 0, while
         * unchecking leaves both unchanged. The callback receives toggled as true only in check
         * mode. Returns true in every case.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            DyReciteNewEvaluationBg reciteEvaluationBg = weakReference.get();
            if (reciteEvaluationBg == null)
                return true;
            float x = e.getX();
            float y = e.getY();
            DyReciteTrackInfo trackInfo = reciteEvaluationBg.findTrackInfo(x, y);
            if (reciteEvaluationBg.callback != null && trackInfo != null) {
                boolean toggled = false;
                if (reciteEvaluationBg.showCheck) {
                    trackInfo.isChecked = !trackInfo.isChecked;
                    if (trackInfo.isChecked) {
                        trackInfo.reciteStatus = 3;
                        trackInfo.reciteTimer = 0;
                    }
                    reciteEvaluationBg.invalidate();
                    toggled = true;
                }
                reciteEvaluationBg.callback.onTrackClicked(trackInfo.trackInfoBean, toggled);
            }
            return true;
        }
    }

    /**
     * Receives the tapped track's bean, plus whether the tap toggled its check state.
     */
    public interface ReciteCallback {
        void onTrackClicked(PagesDTO.TrackInfoBean trackInfo, boolean goToRead);
    }

    /**
     * allAppear fires once the pop-in chain runs out of tracks; onTrackEnter fires on each tick of
     * the second chain.
     */
    public interface AppearAnimationCallback {
        void allAppear();

        void onTrackEnter();
    }

    /**
     * 背景渐变色
     */
    private LinearGradient backGradient;

    private Bitmap checked, unchecked, star0, star1, starHalf;

    private Bitmap blockRecite_ing;
    private Bitmap blockRecite_wait;
    private Rect scoreRect;

    /**
     * Side length in pixels of the check icon, 20dp.
     */
    private float checkSize;

    //改变文字大小
    public void notifyTextSize(RectF bounds, Rect scoreRect, String text) {
        if (bounds == null || scoreRect == null || scoreRect.width() == 0 || bounds.width() == 0) {
            return;
        }
        if ((scoreRect.width() + 15) > bounds.width()) {
            reciteTextSize--;
            if (text.equals("背诵本处")) {
                currentSize = reciteTextSize;
            }
            scorePaint.setTextSize(reciteTextSize);
            scorePaint.getTextBounds(text, 0, text.length(), scoreRect);
            notifyTextSize(bounds, scoreRect, text);
        } else {
            if (text.equals("背诵本处")) {
                currentSize = reciteTextSize;
            }
        }
    }

    public int getCurrentSize() {
        return currentSize;
    }

    /**
     * Stores the appearance callback that both animation chains check for null before calling, so
     * it should be set before a show starts.
     */
    public void init(AppearAnimationCallback appearAnimationCallback) {
        this.appearAnimationCallback = appearAnimationCallback;
    }

}

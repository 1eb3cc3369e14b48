/*
 * Draws a translucent black backdrop and, over it, one highlighted track: a white rounded box with
 * the track's scaled bitmap inside, a rounded border, and optionally a hint line centered above
 * the box. setTrackInfoList stores the DyFollowReadTrackInfo and starts a 200 ms linear animation.
 * The animation writes into the info's bmpDstRect and alpha on every frame and invalidates the
 * view, and onDraw repaints from those same fields. Right after the animation starts, onTrackEnter
 * is called if both a callback and track info are set. setMarginTop leaves a strip of titleHeight
 * pixels at the top unpainted.
 */
package core.book.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.brirafen.tools.utils.LOG;
import com.jalrorix.util.Utils;

import core.book.bean.DyFollowReadTrackInfo;

import diyi.book.bean.AbsTrack;

public class DyFollowReadEvaluationBg extends View {
    /**
     * Stroke paint used for the border and also for drawing the bitmap, so its alpha fades both of
     * them.
     */
    private Paint contentPaint = new Paint();
    private Paint bgPaint;
    /**
     * White fill drawn behind the bitmap, which gives the track box its solid base.
     */
    private Paint fixPaint;

    private float trackRadius;
    private int contentPaintWidth;
    private DyFollowReadTrackInfo mDyFollowReadTrackInfo;
    private boolean isShowTitle;
    private int titleHeight;
    private Paint tipsPaint;
    private boolean mShowTips;

    private static final String TAG = "DyFollowReadEvaluationBg";
    /**
     * Translucent black: the 0x99 alpha byte lets the content underneath show through the
     * backdrop.
     */
    private static final int BG_COLOR = 0x99000000;
    private static final int SCORE_COLOR = 0xFFFFFFFF;
    private static final int BORDER_COLOR = 0xFFF1CF9E;
    private AppearAnimationCallback appearAnimationCallback;
    private final int tipsGap;

    public DyFollowReadEvaluationBg(Context context) {
        this(context, null);
    }

    public DyFollowReadEvaluationBg(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DyFollowReadEvaluationBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        contentPaint.setStyle(Paint.Style.STROKE);
        contentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(BORDER_COLOR);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(BG_COLOR);

        fixPaint = new Paint();
        fixPaint.setStyle(Paint.Style.FILL);
        fixPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fixPaint.setColor(SCORE_COLOR);

        // The radius, border width and hint gap all come from Utils.dp2px, and the hint text size from
        // Utils.sp2px, so they scale with the context.
        trackRadius = Utils.dp2px(context, 8);
        contentPaintWidth = Utils.dp2px(context, 2);
        contentPaint.setStrokeWidth(contentPaintWidth);

        tipsPaint = new Paint();
        tipsPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        tipsPaint.setStyle(Paint.Style.FILL);
        tipsPaint.setTextSize(Utils.sp2px(context, 12));
        tipsPaint.setColor(SCORE_COLOR);

        tipsGap = Utils.dp2px(getContext(), 8);
    }

    private void showFollowReadTrackAnimator() {
        LOG.d("FollowReadEvaluationBg", "showFollowReadTrackAnimator : ");
        // The local copy lets the update listener keep animating the info captured here, even if
        // setTrackInfoList later replaces the field.
        final DyFollowReadTrackInfo followReadTrackInfo = mDyFollowReadTrackInfo;
        // With no track, only a repaint is requested, so onDraw shows the backdrop alone.
        if (followReadTrackInfo == null) {
            invalidate();
            return;
        }
        followReadTrackInfo.animated = true;
        final RectF trackRect = new RectF();
        trackRect.set(followReadTrackInfo.trackRect);
        // The rectangle grows by half its size on each side. For example, a 100x40 track gives
        // offsets 50 and 20, and the start rect is 200x80 with the same center.
        final float offsetX = trackRect.width() / 2 * 1.0f;
        final float offsetY = trackRect.height() / 2 * 1.0f;
        trackRect.left -= offsetX;
        trackRect.top -= offsetY;
        trackRect.right += offsetX;
        trackRect.bottom += offsetY;

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                RectF rect = followReadTrackInfo.bmpDstRect;
                // Each frame resets bmpDstRect to the enlarged rect and insets it by v times the
                // offsets. In the example, v=0.5 insets 25 and 10, giving 150x60, and v=1 restores
                // the exact 100x40 track rect.
                rect.set(trackRect);
                float radio = v;
                float dx = offsetX * radio;
                float dy = offsetY * radio;
                rect.left += dx;
                rect.top += dy;
                rect.right -= dx;
                rect.bottom -= dy;
                // With the linear interpolator this equals v, so alpha climbs from 0 to 255
                // together with the shrink.
                followReadTrackInfo.alpha = (int) (255 * animation.getAnimatedFraction());
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Only requests a repaint; no state is cleared, so the next onDraw uses whatever track info is
     * currently set.
     */
    public void hideEvaluationWidgets() {
        invalidate();
    }

    private void showTrackAudio() {
        if (appearAnimationCallback != null && mDyFollowReadTrackInfo != null) {
            appearAnimationCallback.onTrackEnter();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a title, the fill starts at titleHeight so the strip above it stays uncovered;
        // otherwise the whole canvas is filled.
        if (isShowTitle) {
            final int width = getWidth();
            final int height = getHeight();
            bgPaint.setStrokeWidth(1);
            Rect rect = new Rect(0, titleHeight, getWidth(), getHeight());
            canvas.drawRect(rect, bgPaint);
        } else {
            canvas.drawColor(BG_COLOR);
        }

        DyFollowReadTrackInfo followReadTrackInfo = mDyFollowReadTrackInfo;
        if (followReadTrackInfo != null) {
            contentPaint.setStrokeWidth(contentPaintWidth);
            AbsTrack trackInfoBean = followReadTrackInfo.trackInfoBean;
            RectF rectF = followReadTrackInfo.bmpDstRect;
            // Both paints take the animated alpha, so the box, the bitmap and the border fade in
            // together.
            fixPaint.setAlpha(followReadTrackInfo.alpha);
            contentPaint.setAlpha(mDyFollowReadTrackInfo.alpha);
            // Drawing order matters: the white fill goes first, then the bitmap over it, and the
            // border last so its stroke sits on top of the bitmap edge.
            canvas.drawRoundRect(rectF, trackRadius, trackRadius, fixPaint);
            Bitmap bitmap = trackInfoBean.scaleBitmap;
            // Without a scaled bitmap, only the white box and the border are drawn.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rectF, contentPaint);
            }
            canvas.drawRoundRect(rectF, trackRadius, trackRadius, contentPaint);

            if (mShowTips) {
                String tipsText = "请继续朗读";
                float textWidth = tipsPaint.measureText(tipsText);
                float boxWidth = rectF.width();
                // Centers the hint over the box whichever is wider. Text 60 wide over a 100-wide
                // box gives cut 20 and a start at left+20. Text 120 wide gives cut 10 and a start
                // at left-10, overhanging both sides equally.
                float cutWidth = Math.abs(textWidth - boxWidth) / 2;
                float textLeft;
                if (boxWidth > textWidth) {
                    textLeft = rectF.left + cutWidth;
                } else {
                    textLeft = rectF.left - cutWidth;
                }
                // The y value is the text baseline, placed tipsGap above the top of the box.
                canvas.drawText(tipsText, textLeft, rectF.top - tipsGap, tipsPaint);
            }
        }
    }

    /**
     * Must be called before setTrackInfoList, or onTrackEnter will not fire for that track.
     */
    public void init(AppearAnimationCallback callback) {
        appearAnimationCallback = callback;
    }

    /**
     * The tips flag is stored before the animation starts because onDraw reads it on every frame.
     * A null info gives only a backdrop repaint and no callback.
     */
    public void setTrackInfoList(DyFollowReadTrackInfo info, boolean showTips) {
        mShowTips = showTips;
        mDyFollowReadTrackInfo = info;
        showEvaluationWidgets();
    }

    public void setMarginTop(boolean isShowTitle, int titleHeight) {
        this.isShowTitle = isShowTitle;
        this.titleHeight = titleHeight;
        invalidate();
    }

    /**
     * Can be called again to replay the enter animation on the current info. onTrackEnter fires as
     * the animation starts, not when it ends.
     */
    public void showEvaluationWidgets() {
        LOG.i("FollowReadEvaluationBg", "showEvaluationWidgets ");
        showFollowReadTrackAnimator();
        showTrackAudio();
    }

    public interface AppearAnimationCallback {
        void onTrackEnter();

        void allAppear();
    }
}

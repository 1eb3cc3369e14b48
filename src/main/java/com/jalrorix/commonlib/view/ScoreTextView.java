/*
 * Draws a score as white centred text inside a coloured rounded rectangle, with a small downward
 * triangle under its middle. setScore sizes the rectangle, picks the fill colour and requests
 * layout; onMeasure reports that rectangle plus the triangle height, and onDraw paints rectangle,
 * triangle and text from one shared paint. Position is a plain holder that callers can attach and
 * read back; the view's own drawing does not use it.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalrorix.util.Utils;

/**
 * 分数气泡控件
 */

public class ScoreTextView extends View {
    private static final int SCORE_COLOR_FAIL = 0xfffe555c; // 不及格的颜色，低于60分
    private static final int SCORE_COLOR_FINE = 0xfffeaf5f; // 良好的颜色，60-84
    private static final int SCORE_COLOR_EXL = 0xff00d1a4; // 优秀良好的颜色,不低于85

    private Paint paint;
    private Rect scoreRect; // 分数的bound
    private RectF bgRectF; // 背景的区域
    private int bgRadius; // 背景的圆角
    private Path trianglePath;

    private int triangleWidth; // 底部小三角形的宽
    private int triangleHeight; // 底部的小三角形高
    private int score;
    private Position position;

    public static class Position {
        public int left;
        public int top;
        public int width;
        public int height;

        public Position() {
        }

        public Position(int left, int top, int width, int height) {
            this.left = left;
            this.top = top;
            this.width = width;
            this.height = height;
        }
    }

    public ScoreTextView(Context context) {
        this(context, null);
    }

    public ScoreTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreTextView(Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Utils.dp2px(context, 12));
        bgRadius = Utils.dp2px(context, 2);
        triangleHeight = Utils.dp2px(context, 4);
        triangleWidth = Utils.dp2px(context, 8);
        scoreRect = new Rect();
        bgRectF = new RectF();
        trianglePath = new Path();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fill colour is saved and restored after the text is drawn in white, so the next draw
        // paints the background in the score colour again.
        int bgColor = paint.getColor();
        canvas.drawRoundRect(bgRectF, bgRadius, bgRadius, paint);
        float left = bgRectF.left;
        float right = bgRectF.right;
        float top = bgRectF.top;
        float bottom = bgRectF.bottom;

        // 绘制底部的小三角形
        trianglePath.reset();
        trianglePath.setFillType(Path.FillType.EVEN_ODD);
        // The triangle spans triangleWidth centred on the rectangle's bottom edge and points down
        // by triangleHeight; with 8 dp and 4 dp it covers 4 dp either side of the centre.
        trianglePath.moveTo(left + (right - left) / 2.0f - triangleWidth / 2.f, bottom);
        trianglePath.lineTo(left + (right - left) / 2.0f, bottom + triangleHeight);
        trianglePath.lineTo(left + (right - left) / 2.0f + triangleWidth / 2.f, bottom);
        trianglePath.close();
        canvas.drawPath(trianglePath, paint);

        // 绘制分数文字
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Shifts the baseline so the text's full font height is centred vertically on the
        // rectangle.
        float baseline = bgRectF.centerY() + ((fontMetrics.bottom - fontMetrics.top) / 2) - fontMetrics.bottom;
        canvas.drawText("" + score, bgRectF.centerX(), baseline, paint);
        paint.setColor(bgColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size comes only from setScore, and the measure specs are overridden; before setScore the
        // rectangle is empty, so width is 0 and height is just the triangle height.
        setMeasuredDimension((int) bgRectF.right, (int) bgRectF.bottom + triangleHeight);
    }

    public Position getPosition() {
        return position;
    }

    public int getScore() {
        return score;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public void setScore(int score) {
        this.score = score;
        // A score of 100 gets 28 dp to fit three digits, any other score 20 dp; the height is
        // always 14 dp.
        int width = Utils.dp2px(getContext(), score == 100 ? 28.0f : 20.0f);
        int height = Utils.dp2px(getContext(), 14);
        bgRectF.set(0.0f, 0.0f, width, height);

        int color;
        // 85 and above uses the excellent colour, 60 to 84 the fine colour, anything lower the
        // fail colour; for example 72 is drawn in the fine colour.
        if (score >= 85) {
            color = SCORE_COLOR_EXL;
        } else if (score >= 60) {
            color = SCORE_COLOR_FINE;
        } else {
            color = SCORE_COLOR_FAIL;
        }
        paint.setColor(color);
        requestLayout();
    }
}

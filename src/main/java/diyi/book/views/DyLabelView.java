/*
 * Draws one line of text as a filled glyph path with an optional outline. The path is scaled to
 * fill the view while keeping the text's aspect ratio, and aligned by gravity. init reads the
 * styled attributes into the two paints. initTextPath turns the text into a Path at the paint's
 * text size and records its width and height. onMeasure and onDraw both work from those two sizes,
 * so a change to the text or size must rebuild the path, as setText and setTextSize do.
 */
package diyi.book.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import diyi.book.R;

public class DyLabelView extends View {
    private static final boolean debug = false;
    private String mText;
    private int mStrokeColor;
    private float mStrokeWidth;
    private int mTextColor;
    private float mTextSize;
    boolean mIsBold;

    /**
     * Shared by the outline and the fill; onDraw resets its colour, width and style before each
     * use.
     */
    private final Paint mPaint = new Paint();
    private final Paint mTextPaint = new Paint();

    private Path path = new Path();
    private Path path2 = new Path();
    private float mTextWidth;
    private float mTextHeight;
    private int gravity = Gravity.CENTER;

    public DyLabelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DyLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DyLabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyle, 0);
        mStrokeColor = a.getColor(R.styleable.LabelView_lb_strokeColor, Color.BLACK);
        mStrokeWidth = a.getDimension(R.styleable.LabelView_lb_strokeWidth, 0);
        // getDimension returns pixels, so the fallback is 16 raw pixels, not 16sp.
        mTextSize = a.getDimension(R.styleable.LabelView_android_textSize, 16);
        mTextColor = a.getColor(R.styleable.LabelView_android_textColor, Color.WHITE);
        gravity = a.getInt(R.styleable.LabelView_android_gravity, Gravity.CENTER);
        mText = a.getString(R.styleable.LabelView_android_text);
        mIsBold = a.getBoolean(R.styleable.LabelView_lb_is_bold, false);
        boolean isItalic = a.getBoolean(R.styleable.LabelView_lb_is_italic, false);
        a.recycle();

        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        if (mIsBold) {
            mTextPaint.setFakeBoldText(true);
        }
        if (isItalic) {
            // A negative skew slants glyphs to the right, giving a synthetic italic.
            mTextPaint.setTextSkewX(-0.25f);
        }

        mPaint.setAntiAlias(true);
        mPaint.setColor(mStrokeColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        initTextPath();
    }

    private void initTextPath() {
        path.reset();
        path2.reset();
        // An empty text, or the layout editor, leaves the path empty and keeps the previous width
        // and height values.
        if (TextUtils.isEmpty(mText) || isInEditMode()) {
            return;
        }
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // The baseline is placed at |ascent| so the tallest glyphs start at y = 0 and the path
        // spans 0 to mTextHeight.
        mTextPaint.getTextPath(mText, 0, mText.length(), 0, Math.abs(fontMetrics.ascent), path);
        path.close();
        mTextWidth = mTextPaint.measureText(mText);
        mTextHeight = Math.abs(fontMetrics.ascent) + fontMetrics.descent;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        float rX = mTextWidth * 1.0f;
        float rY = mTextHeight;
        // Compares the text's aspect ratio with the view's. Text that is relatively wider fills
        // the full width and is positioned vertically; otherwise it fills the full height and is
        // positioned horizontally.
        float rate = rX / rY;
        float viewRate = getWidth() * 1.0f / getHeight();
        canvas.save();
        if (rate > viewRate) {
            // Example: text 200×50 (rate 4) in a 100×100 view (rate 1) gives drawHeight 25.
            // Centred, translateY is 37.5, and the scale is 0.5 on both axes.
            float drawHeight = getWidth() * 1.0f / rate;
            float translateY = 0;
            // Only exact START or END values choose an edge; every other gravity, including
            // combined flags, centres.
            if (gravity == Gravity.START) {
                translateY = 0;
            } else if (gravity == Gravity.END) {
                translateY = getHeight() - drawHeight;
            } else {
                translateY = (getHeight() - drawHeight) / 2;
            }
            canvas.translate(0, translateY);

            // Both factors are equal (drawHeight / mTextHeight = getWidth() / mTextWidth), so the
            // glyphs are not distorted. The same holds in the other branch.
            canvas.scale(getWidth() / mTextWidth, drawHeight / mTextHeight, 0, 0);
        } else {
            float drawWidth = getHeight() * 1.0f * rate;
            float translateX = 0;
            if (gravity == Gravity.START) {
                translateX = 0;
            } else if (gravity == Gravity.END) {
                translateX = getWidth() - drawWidth;
            } else {
                translateX = (getWidth() - drawWidth) / 2;
            }
            canvas.translate(translateX, 0);

            canvas.scale(drawWidth / mTextWidth, getHeight() / mTextHeight, 0, 0);
        }
        // The outline is drawn first and the fill second, so the fill covers the inner half of the
        // stroke.
        if (mStrokeWidth > 0) {
            mPaint.setColor(mStrokeColor);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, mPaint);
        }

        mPaint.setColor(mTextColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, mPaint);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        // The height is derived from the exact width through the text ratio. For example, width
        // 300 with text 200×50 gives height 75. An empty measurement (width 0) gives height 0.
        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.EXACTLY) {
            //wrap_content & match_parent
            width = widthSize;
            height = mTextWidth > 0 ? (int) (widthSize * mTextHeight / mTextWidth) : 0;
            setMeasuredDimension(width, height);
            return;
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.AT_MOST) {
            //match_parent & wrap_content
            width = mTextHeight > 0 ? (int) (heightSize * mTextWidth / mTextHeight) : 0;
            height = heightSize;
            setMeasuredDimension(width, height);
            return;
        } else if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            //wrap_content & wrap_content
            if (mTextWidth > widthSize) {
                width = widthSize;
                height = (int) (widthSize * mTextHeight / mTextWidth);
            } else if (mTextHeight > heightSize) {
                width = (int) (heightSize * mTextWidth / mTextHeight);
                height = heightSize;
            } else {
                width = (int) mTextWidth;
                height = (int) mTextHeight;
            }
            setMeasuredDimension(width, height);
            return;
        } else {
            //match_parent & match_parent
            width = widthSize;
            // With no height limit, the height comes from the text ratio as in the first branch;
            // otherwise the given height is used.
            height = heightMode == MeasureSpec.UNSPECIFIED
                    ? (mTextWidth > 0 ? (int) (widthSize * mTextHeight / mTextWidth) : 0)
                    : heightSize;
            setMeasuredDimension(width, height);
            return;
        }
    }

    /**
     * Stroke and colour changes don't alter the path or its size, so a redraw is enough, posted so
     * it can be called off the UI thread.
     */
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        postInvalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        mStrokeWidth = strokeWidth;
        postInvalidate();
    }

    /**
     * New text changes the path and its measured size, so the path is rebuilt and a new layout is
     * requested before the redraw.
     */
    public void setText(String text) {
        mText = text;
        initTextPath();
        requestLayout();
        postInvalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        postInvalidate();
    }

    /**
     * The path depends on the paint's text size, so it is rebuilt, and a new layout is requested
     * because the measured size follows the text dimensions.
     */
    public void setTextSize(float size) {
        mTextSize = size;
        mTextPaint.setTextSize(size);
        initTextPath();
        requestLayout();
    }
}

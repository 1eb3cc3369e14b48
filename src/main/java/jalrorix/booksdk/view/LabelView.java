/*
 * Draws a single line of text as a vector path, scaled to fill the view's width or height while
 * keeping the text's aspect ratio and using gravity to place it along the other axis. Styled
 * attributes give the colours, stroke, size, weight and slant; the outline path and its width and
 * height are rebuilt whenever the text or text size changes. onMeasure uses the same ratio so that
 * wrap_content sizes match the text shape, and onDraw paints an optional outline first and then
 * the fill over it.
 */
package jalrorix.booksdk.view;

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

public class LabelView extends View {
    private static final boolean debug = false;
    private final Paint mPaint = new Paint();
    private final Paint mTextPaint = new Paint();
    private int mStrokeColor;
    private float mStrokeWidth;
    private float mTextSize;
    private int mTextColor;
    private String mText;
    /**
     * Unscaled text size from the font metrics; both stay 0 until non-empty text has been turned
     * into a path.
     */
    private float mTextWidth;
    private float mTextHeight;
    private Path path = new Path();
    private Path path2 = new Path();
    private int gravity = Gravity.CENTER;
    boolean mIsBold;

    public LabelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyle, 0);
        mStrokeColor = attributes.getColor(R.styleable.LabelView_lb_strokeColor, Color.BLACK);
        mStrokeWidth = attributes.getDimension(R.styleable.LabelView_lb_strokeWidth, 0);
        // When the attribute is absent, the fallback of 16 is used directly as a pixel size.
        mTextSize = attributes.getDimension(R.styleable.LabelView_android_textSize, 16);
        mTextColor = attributes.getColor(R.styleable.LabelView_android_textColor, Color.WHITE);
        gravity = attributes.getInt(R.styleable.LabelView_android_gravity, Gravity.CENTER);
        mText = attributes.getString(R.styleable.LabelView_android_text);
        mIsBold = attributes.getBoolean(R.styleable.LabelView_lb_is_bold, false);
        boolean fake = attributes.getBoolean(R.styleable.LabelView_lb_is_italic, false);
        attributes.recycle();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        if (mIsBold) {
            mTextPaint.setFakeBoldText(true);
        }
        if (fake) {
            // The italic look is produced by a horizontal skew rather than an italic font.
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
        // The path is skipped in the layout editor preview, so the sizes there stay at their
        // earlier values.
        if (!TextUtils.isEmpty(mText) && !isInEditMode()) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // The baseline is placed at |ascent|, so the glyph tops sit at y = 0 and the path
            // spans 0 to mTextHeight, which matches the box that onDraw scales.
            mTextPaint.getTextPath(mText, 0, mText.length(), 0,
                    Math.abs(fontMetrics.ascent),
                    path);
            path.close();
            mTextWidth = mTextPaint.measureText(mText);
            mTextHeight = Math.abs(fontMetrics.ascent) + fontMetrics.descent;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        // Compares the view's aspect ratio with the text's to decide which axis the text must
        // fill.
        float wK = getWidth() * 1.0f / getHeight();
        float tK = (mTextWidth * 1.0f / mTextHeight);
        canvas.save();
        // The text is relatively wider, so it fills the width. Example: 200x50 text in a 100x100
        // view gives h = 25, a scale of 0.5 on both axes, and with CENTER gravity y = 37.5.
        if (tK > wK) {
            float h = (mTextHeight * getWidth() * 1.0f / mTextWidth);
            float x = 0;
            float y = 0;
            if (gravity == Gravity.START) {
                y = 0;
            } else if (gravity == Gravity.END) {
                y = (getHeight() - h);
            } else {
                y = (getHeight() - h) / 2;
            }
            float scaleX = getWidth() * 1.0f / mTextWidth;
            canvas.translate(x, y);
            canvas.scale(scaleX, h / mTextHeight, 0, 0);
        } else {
            float w = (mTextWidth * getHeight() * 1.0f / mTextHeight);
            float x = 0;
            if (gravity == Gravity.START) {
                x = 0;
            } else if (gravity == Gravity.END) {
                x = (getWidth() - w);
            } else {
                x = (getWidth() - w) / 2;
            }
            float y = 0;
            float scaleX = w / mTextWidth;
            float scaleY = getHeight() * 1.0f / mTextHeight;
            canvas.translate(x, y);
            canvas.scale(scaleX, scaleY, 0, 0);
        }

        // The stroke is drawn before the fill, so the fill covers its inner half and only the
        // outer part shows as an outline.
        if (mStrokeWidth > 0) {
            mPaint.setColor(mStrokeColor);
            mPaint.setStrokeWidth(mStrokeWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, mPaint);
        }

        // One paint serves both passes, so its colour and style are set again each time; this is
        // why the colour setters only need to trigger a redraw.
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
        // A fixed width with wrap_content height takes its height from the text ratio; for
        // example, a width of 300 with 200x50 text gives a height of 75.
        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.EXACTLY) {
            int height = mTextWidth > 0 ? (int) (widthSize * mTextHeight / mTextWidth) : 0;
            setMeasuredDimension(widthSize,
                    height);
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode == MeasureSpec.AT_MOST) {
            int width = mTextHeight > 0 ? (int) (heightSize * mTextWidth / mTextHeight) : 0;
            setMeasuredDimension(width,
                    heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            int targetWidth = widthSize;
            int targetHeight = heightSize;
            if (mTextWidth > targetWidth) {
                targetHeight = (int) (targetWidth * mTextHeight / mTextWidth);
                setMeasuredDimension(targetWidth,
                        targetHeight);
            } else if (mTextHeight > targetHeight) {
                targetWidth = (int) (targetHeight * mTextWidth / mTextHeight);
                setMeasuredDimension(targetWidth,
                        targetHeight);
            } else {
                targetWidth = (int) mTextWidth;
                targetHeight = (int) mTextHeight;

                setMeasuredDimension(targetWidth,
                        targetHeight);
            }
        } else {
            setMeasuredDimension(widthSize,
                    heightSize);
        }
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        postInvalidate();
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
        postInvalidate();
    }

    /**
     * A new size changes the path and its ratio, so the path is rebuilt and the view is laid out
     * again before it is redrawn.
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        mTextPaint.setTextSize(mTextSize);
        initTextPath();
        requestLayout();
        postInvalidate();
    }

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
}

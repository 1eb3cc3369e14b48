/*
 * Wraps a text view in a LinearLayout so its glyphs can be drawn lower than the text view's normal
 * position without being clipped. The outer layout passes its XML attributes and style to the
 * inner view, adds it as the only child and turns off child clipping. Callers reach the inner view
 * through getTextView. Before each draw, the inner view reads its font metrics and the current
 * string's tight bounds and shifts the canvas by their difference.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalrorix.util.LogUtil;

/**
 * 没有内边距的TextView-
 * 实现原理是按字体度量与文字实际边界的差值向下平移画布后绘制文字
 */

public class NoPaddingTextView extends LinearLayout {
    private static final String TAG = "NoPaddingTextView";
    private MyTextViewInner textView;

    public NoPaddingTextView(Context context) {
        super(context);
        init(null, 0);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // A positive style uses the three-argument constructor, and attributes alone use the
        // two-argument one, which supplies the default text view style. The same attrs reach both
        // the outer and the inner view.
        if (attrs != null && defStyle > 0) {
            textView = new MyTextViewInner(getContext(), attrs, defStyle);
        } else if (attrs != null) {
            textView = new MyTextViewInner(getContext(), attrs);
        } else {
            textView = new MyTextViewInner(getContext());
        }
        setPadding(0, 0, 0, 0);
        //添加内部textView
        addView(textView);
        // Lets the inner view draw its shifted glyphs outside its own bounds.
        setClipChildren(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured width already includes the inner view's horizontal padding. Height is left as
        // measured.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public TextView getTextView() {
        return textView;
    }

    public static class MyTextViewInner extends AppCompatTextView {
        private boolean noDefaultPadding = true;//是否去除默认内边距
        private Paint.FontMetricsInt fontMetricsInt;
        private Rect minRect;
        public MyTextViewInner(Context context) {
            this(context, null);
        }

        public MyTextViewInner(Context context, AttributeSet attrs) {
            this(context, attrs, android.R.attr.textViewStyle);
        }

        public MyTextViewInner(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // Runs after the superclass constructor has applied the attributes, so this 10sp size
            // replaces any size from XML; change it later through setTextSize.
            setTextSize(10.0f);//默认10sp
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (noDefaultPadding) {
                if (fontMetricsInt == null) fontMetricsInt = new Paint.FontMetricsInt();
                getPaint().getFontMetricsInt(fontMetricsInt);
                if (minRect == null) minRect = new Rect();
                getPaint().getTextBounds(getText().toString(), 0, getText().length(), minRect);
                LogUtil.log(TAG, null, "fontMetricsInt:" + fontMetricsInt + "--minRect:" + minRect + "--getBottom:" + getBottom() + "--getHeight:" + getHeight() + "--textSize:" + getTextSize() + "--text:" + getText());
                // Example: a font bottom of 7 and a text-bounds bottom of 2 move the canvas down 5
                // px, so the lowest ink lands on the font's bottom line.
                canvas.translate(0, fontMetricsInt.bottom - minRect.bottom);
            }
            super.onDraw(canvas);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Refreshes the metrics and tight bounds for the current text before the standard
            // measure; the measured size itself comes from super unchanged.
            if (fontMetricsInt == null) fontMetricsInt = new Paint.FontMetricsInt();
            getPaint().getFontMetricsInt(fontMetricsInt);
            if (minRect == null) minRect = new Rect();
            getPaint().getTextBounds(getText().toString(), 0, getText().length(), minRect);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public void setText(CharSequence text, BufferType type) {
            super.setText(text, type);
            // Forces a fresh measure so the bounds are recomputed for the new string.
            requestLayout();//重新布局
        }
    }
}

/*
 * Draws the boxes itself: the background is dropped, the cursor hidden and onDraw never calls the
 * EditText's own drawing, so input shows only through the boxes. A length filter caps input at the
 * box count, and each text change redraws the view and reports the new text to the listener.
 */
package diyi.book.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A password or code entered into a row of boxes: one character a box, shown as a dot or as
 * itself. The listener hears each change with the text and its length.
 */
public class PwdInputView extends AppCompatEditText {

    public interface TextLenChangeListener {
        void onTextLenChange(CharSequence text, int textLen);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Six boxes unless setBoxCount is called again; the constructor passes this value on so the
     * length filter matches from the start.
     */
    private int boxCount = 6;
    private float boxMargin;
    private float boxRadius;
    private boolean isDot;
    private float textPaintSize;
    private TextLenChangeListener listener;

    public PwdInputView(Context context) {
        this(context, null);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        setCursorVisible(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2f);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBoxCount(boxCount);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Needed because onDraw reads the text on each draw; without it the boxes would
                // keep showing the old input.
                invalidate();
                if (listener != null) {
                    listener.onTextLenChange(s, s.length());
                }
            }
        });
    }

    public void setBoxCount(int count) {
        boxCount = count;
        // Replaces every filter set before, such as one from the layout; text beyond count
        // characters is cut off.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        invalidate();
    }

    public void setBoxMarge(float margin) {
        boxMargin = margin;
        invalidate();
    }

    public void setBoxRadius(float radius) {
        boxRadius = radius;
        invalidate();
    }

    /** Size of the typed digits; 0 sizes them to the boxes. */
    public void setTextPaintSize(float size) {
        textPaintSize = size;
        invalidate();
    }

    public void setIsDot(boolean dot) {
        isDot = dot;
        invalidate();
    }

    public void setTextLenChangeListener(TextLenChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Goes through the text watcher, so the listener hears an empty text with length 0.
     */
    public void clearInput() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Boxes are square: the width left after the gaps, split by the count, but never taller
        // than the view. Width 600, margin 12 and 6 boxes give (600 - 60) / 6 = 90; with height
        // 100, top is 5.
        float size = Math.min((width - boxMargin * (boxCount - 1)) / boxCount, getHeight());
        float top = (getHeight() - size) / 2f;
        CharSequence text = getText() == null ? "" : getText();
        // Any size of 0 or less falls back to half the box, 45 for a box of 90.
        textPaint.setTextSize(textPaintSize > 0 ? textPaintSize : size / 2f);
        for (int i = 0; i < boxCount; i++) {
            float left = getPaddingLeft() + i * (size + boxMargin);
            box.set(left, top, left + size, top + size);
            canvas.drawRoundRect(box, boxRadius, boxRadius, boxPaint);
            if (i < text.length()) {
                if (isDot) {
                    // A dot of radius one eighth of the box, 11.25 for a box of 90.
                    canvas.drawCircle(box.centerX(), box.centerY(), size / 8f, textPaint);
                } else {
                    // Ascent is negative, so subtracting half of descent plus ascent lowers the
                    // baseline until the glyph's middle sits at the box center.
                    canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(),
                            box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
                }
            }
        }
    }
}

/*
 * Draws its own text, broken into lines by measured pixel width one character at a time rather
 * than at word boundaries. The TextView's own paint and font metrics are captured once in the
 * constructor. onDraw splits the text for the width inside the padding, centres the block
 * vertically for one gravity, and draws each line one fixed step below the last.
 */
package com.jalrorix.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

public class LineFeedTextView extends AppCompatTextView {
    private Paint mPaint = null;
    private ArrayList<String> mList = new ArrayList<String>(0);
    private float mOffset;
    private Paint.FontMetrics mFm;

    public LineFeedTextView(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public LineFeedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 计算每一行的显示文字的长度
     */
    private ArrayList<String> calculateLines(String text, int maxWidth) {
        // The same mList instance is cleared and returned on every call. Example with three
        // characters fitting per line, "abcde": end grows to 4, "abcd" is too wide, so "abc" is
        // added and start becomes 3. Then end reaches 5, "de" fits, and it is added before the
        // loop stops. Text that fits whole, including empty text, comes back as one line.
        mList.clear();
        int len = text.length();
        float textWidth = mPaint.measureText(text);

        if (textWidth <= maxWidth) {
            mList.add(text);
            return mList;
        }

        int start = 0, end = 1;
        while (start < len) {
            float width = mPaint.measureText(text, start, end);
            if (width > maxWidth) { // 取消上一个字符
                if (end - 1 == start) { // A character wider than the line takes a line by itself
                    end += 1;
                }
                mList.add(text.substring(start, end - 1));
                // The character that overflowed starts the next line: end is not advanced here, so
                // the next pass measures from it.
                start = end - 1;
            } else {
                if (end < len) {
                    end += 1;
                }
            }
            if (end == len) {
                if (mPaint.measureText(text, start, end) <= maxWidth) {
                    mList.add(text.substring(start, end));
                    break;
                }
            }
        }

        return mList;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void init() {
        mPaint = getPaint();
        mPaint.setColor(getCurrentTextColor());
        mPaint.setTextSize(getTextSize());
        initParams();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initParams() {
        mFm = mPaint.getFontMetrics();
        if (getLineSpacingExtra() > 0) {
            mFm.leading = getLineSpacingExtra();
        } else {
            mFm.leading = dip2px(1);
        }
        // The step between baselines is the glyph height from ascent to descent plus the leading,
        // which is the line spacing extra when positive and 1dp otherwise.
        mOffset = mFm.descent - mFm.ascent + mFm.leading;
    }

    // 最后是获取控件的ｗｉｄｔｈ和ｈｅｉｇｈｔ，以便确定要写的位置会不会越界。
    // 这里面要考虑ｐａｄｄｉｎｇ值。
    @Override
    protected void onDraw(Canvas canvas) {
        float startLeft = getPaddingLeft();
        // Baseline of the first line, placed so the top of the font sits on the top padding.
        float startTop = -mFm.top + getPaddingTop();
        ArrayList<String> lines = calculateLines(getText().toString(), getWidth() - getPaddingLeft() - getPaddingRight());
        // Only the exact gravity CENTER_VERTICAL | LEFT (19) centres the block vertically. Every
        // other gravity draws from the top.
        if (getGravity() == (Gravity.CENTER_VERTICAL | Gravity.LEFT)) {
            // Example: a line height (bottom - top) of 20, three lines and leading 2 give 64; with
            // 100px inside the padding the block moves down (100 - 64) / 2 = 18.
            int contentHeight = (int) ((mFm.bottom - mFm.top) * lines.size() + (lines.size() - 1) * mFm.leading);
            if (contentHeight < getHeight() - getPaddingTop() - getPaddingBottom()) {
                int diff = (getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight) / 2;
                startTop += diff;
            }
        }
        for (String text : lines) {
            canvas.drawText(text, startLeft, startTop, mPaint);
            startTop = startTop + mOffset;
        }
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before the int cast truncates; 1dp at density
        // 2.75 gives 3.
        return (int) (dpValue * scale + 0.5f);
    }
}

/*
 * Text view that draws its text rotated by mDegrees around the view centre, and measures itself as
 * a square whose side is the measured width.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import diyi.book.R;

public class RotateTextView extends AppCompatTextView {

    private static final int DEFAULT_DEGREES = 0;

    private int mDegrees;

    public RotateTextView(@NonNull Context context) {
        this(context, null);
    }

    public RotateTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        mDegrees = array.getDimensionPixelSize(R.styleable.RotateTextView_degree, DEFAULT_DEGREES);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The rotation is applied to the canvas before the text view draws and is undone by
        // restore, so only this view's own drawing is turned.
        canvas.rotate(mDegrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    /**
     * The new angle is used on the next draw; this method does not request one.
     */
    public void setDegrees(int degrees) {
        mDegrees = degrees;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is replaced by the measured width, so a view measured 120 px wide is laid out
        // at 120 × 120 whatever its text needs.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

}

/*
 * Draws outlined text by keeping a second text view, built from the same attributes, whose paint
 * strokes the glyphs, and painting it beneath this view's normal fill. init sets the outline
 * colour and width from stroke_color and strokeWidth. onMeasure copies this view's text into the
 * second view and measures it with the same specs, onLayout gives it the same bounds, and onDraw
 * paints it first. Auto-size and layout-param setters are forwarded so both views size the text
 * alike.
 */
package jalrorix.booksdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import diyi.book.R;

public class StrokeTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Never added to a view hierarchy; it is only measured, laid out and drawn by this view.
     */
    private AppCompatTextView borderText = null;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("deprecation")
    public void init(Context context, AttributeSet attrs, int defStyle) {
        borderText = new AppCompatTextView(context, attrs, defStyle);

        TextPaint login_register_password_tv_Paint = borderText.getPaint();
        login_register_password_tv_Paint.setStyle(Paint.Style.STROKE);

        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.StrokeTextView, defStyle, 0);
        // When the attributes are absent, the outline colour defaults to white and the width to 0.
        int strokeColor = ta.getColor(R.styleable.StrokeTextView_stroke_color,
                0xffffffff);
        float strokeWidth = ta.getDimension(R.styleable.StrokeTextView_strokeWidth, 0);

        borderText.setTextColor(strokeColor);
        // Gravity is copied so the outline lines up with the fill text.
        borderText.setGravity(getGravity());
        login_register_password_tv_Paint.setStrokeWidth(strokeWidth);// 描边宽度
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is drawn first and the normal fill on top, so the fill covers the inner half
        // of the stroke and only the outer part shows.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = borderText.getText();
        // The text is copied here rather than in setText, so the outline follows a text change
        // only once a measure pass runs.
        if (text == null || !text.equals(getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) throws IllegalArgumentException {
        super.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        // borderText is still null while the superclass constructor runs, because it is assigned
        // in init, so a call that arrives that early configures only this view.
        if (borderText != null) {
            borderText.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        super.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
        borderText.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }

    public void setStrokeColor(int color) {
        borderText.setTextColor(color);
        invalidate();
    }
}

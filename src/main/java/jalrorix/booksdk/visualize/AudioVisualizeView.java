/*
 * Turns a playing audio session's FFT into bar heights and hands them to a subclass to draw.
 * setAudioSessionId creates an Android Visualizer whose FFT callback turns byte pairs into
 * magnitudes and passes them, through the weak reference in a VisualizerHolder, to updateData.
 * updateData drops zero entries, mirrors short results to fill barCount slots, stores them in
 * amplitudes and invalidates, after which onDraw calls the subclass's drawBars. Subclasses set
 * their style in initStyle, which the constructor runs after reading the XML attributes, and read
 * rect, paint, barWidth, itemMargin and amplitudes when drawing.
 */
package jalrorix.booksdk.visualize;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import diyi.book.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AudioVisualizeView extends View implements AudioDataReceiver{
    protected float centerX, centerY;

    /**
     * Bar heights in draw order; updateData may replace this list with a new one rather than
     * refill it, so read it afresh on each draw.
     */
    protected List<Float> amplitudes;

    protected RectF rect;

    protected Path path;

    protected int color;

    /**
     * Number of slots that updateData pads short input up to; it is also copied once into
     * holder.captureCount, which bounds how many FFT bins are computed.
     */
    protected int barCount;

    protected float ratio;
    protected float itemMargin;

    protected float barWidth;
    protected Paint paint;

    protected VisualizerHolder holder;
    /**
     * When false, updateData ignores incoming data and the last bars stay on screen.
     */
    protected boolean enabled = true;


    public AudioVisualizeView(Context context) {
        this(context, null);
    }

    public AudioVisualizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioVisualizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        amplitudes = new ArrayList<>();
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AudioVisualizeView, defStyleAttr, 0);
        // Set before initStyle so a subclass can override it; the paint stroke width below is
        // taken after initStyle has run.
        barWidth = 5;
        try {
            color = array.getColor(R.styleable.AudioVisualizeView_visualize_color, Color.parseColor("#FFFFB500"));
            barCount = array.getInteger(R.styleable.AudioVisualizeView_visualize_count, 60);
            ratio = array.getFloat(R.styleable.AudioVisualizeView_visualize_ratio, 1.0f);
            itemMargin = array.getDimension(R.styleable.AudioVisualizeView_visualize_item_margin, 12);
            // Runs after the attributes are read, so values a subclass assigns here replace them;
            // if anything in the block throws, the trace is printed and fields keep whatever was
            // assigned before the failure.
            initStyle();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            array.recycle();
        }
        paint = new Paint();
        paint.setStrokeWidth(barWidth);
        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        // A SOLID blur of radius 5 draws the shape itself plus a soft halo outside it.
        paint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.SOLID));
        rect = new RectF();
        path = new Path();
        holder = new VisualizerHolder();
        // Copied once here, so later changes to barCount do not reach the capture callback.
        holder.captureCount = barCount;
    }

    protected abstract void initStyle();

    @Override
    public final void updateData(float[] audioData) {
        if (!enabled){
            return;
        }
        amplitudes.clear();
        for (float amplitude : audioData) {
            // Zero entries are dropped, including the unfilled tail of the FFT array, so the list
            // can be shorter than the input.
            if (amplitude != 0){
                amplitudes.add(amplitude);
            }
        }
        // Only a non-empty list shorter than barCount is reshaped; an empty list draws nothing and
        // a list at or above barCount is kept whole.
        if (amplitudes.size() > 0  && amplitudes.size() < barCount){
            // The reversed copy followed by the forward list mirrors the spectrum around the
            // middle; e.g. [3,5] with barCount 6 becomes [5,3,3,5,0,0], while [1,2,3,4] with
            // barCount 6 becomes [4,3,2,1,1,2] after the cut below.
            Collections.reverse(amplitudes);
            List<Float> list = new ArrayList<>(amplitudes);
            // Restores forward order so the second half runs outward from the middle.
            Collections.reverse(amplitudes);
            list.addAll(amplitudes);
            if (list.size() < barCount){
                for (int i = list.size(); i < barCount; i++) {
                    list.add(0f);
                }
            } else {
                list = list.subList(0, barCount);
            }
            amplitudes = list;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (amplitudes == null) {
            return;
        }
        drawBars(canvas);
    }

    protected abstract void drawBars(Canvas canvas);

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // rect spans the view in its own coordinates, so subclasses draw from 0 to width and
        // height.
        rect.set(0, 0, getWidth(), getHeight());
        centerX = rect.width() / 2;
        centerY = rect.height() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact size is honoured; any other mode falls back to 500 px on that axis.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = 500;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = 500;
        }

        setMeasuredDimension(width, height);
    }

    public void setAudioSessionId(int audioSessionId) throws Exception {
        // Weak so the Visualizer's listener does not keep the view alive; the callback skips
        // delivery once the reference is cleared.
        holder.listenerRef = new WeakReference<>(this);
        // An earlier Visualizer is released before one is made for the new session.
        if (holder.visualizer != null) {
            if (holder.visualizer != null)
                holder.visualizer.release();
        }
        holder.visualizer = new Visualizer(audioSessionId);
        // Uses the largest capture size the device reports, giving the most FFT bins.
        holder.visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        holder.visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int i) {
            }

            @Override
            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                // One slot per byte pair plus one; slots past captureCount - 1 stay 0 and are
                // later dropped by updateData.
                float[] temp = new float[(bytes.length / 2) + 1];
                // Slot 0 takes the absolute value of byte 1 alone rather than a pair.
                temp[0] = Math.abs(bytes[1]);
                // Slot i is the magnitude of the pair at bytes 2i and 2i+1; with captureCount 60
                // the loop runs j = 2..118 and fills slots 1..59.
                for (int j = 2, i = 1; j < holder.captureCount * 2; j += 2, i++) {
                    temp[i] = (float) Math.hypot(bytes[j], bytes[j + 1]);
                    temp[i] = Math.abs(temp[i]);
                }
                if (holder.listenerRef != null) {
                    AudioDataReceiver listener = holder.listenerRef.get();
                    if (listener != null) {
                        listener.updateData(temp);
                    }
                }
            }
        }, Visualizer.getMaxCaptureRate() / 2, false, true);
        holder.visualizer.setEnabled(true);
    }

    /** Stops the capture: the Visualizer is released and forgotten. */
    public void release() {
        if (holder.visualizer != null) {
            holder.visualizer.release();
            holder.visualizer = null;
        }
    }

    public void setColor(int color){
        // The paint does the drawing, so it must change too; the field keeps the value for
        // subclasses.
        this.color = color;
        paint.setColor(color);
    }

}

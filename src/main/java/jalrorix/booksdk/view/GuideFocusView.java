/*
 * Limits a focus overlay so that only the highlighted area reacts to input. Each add method
 * records that area's bounds in the inherited rectF, and taps and long presses are passed to the
 * parent only when they land inside it. A tap inside hides the optional tap view, notifies the
 * track listener and, unless canBeClickTwice(true) was called, removes the click listener. Taps
 * outside are ignored, except for a one-shot handler that videoHelpGuideOutClick can register.
 * Scrolls and flings are always consumed.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.brirafen.view.view.FocusView;

/*** 新手引导专用FocusView，防止点击作用域之外 */
public class GuideFocusView extends FocusView {
    View view;
    View.OnClickListener onTrackListener;
    boolean canBeClick = false;
    View.OnClickListener onClickListener;
    boolean videoHelpGuideOutClick = false;

    public GuideFocusView(Context context) {
        super(context);
    }

    public GuideFocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The hit area is the circle's bounding rectangle, so taps in its corners also count as
     * inside.
     */
    public void addCircle(Rect rect, float radius) {
        addCircle(rect.centerX(), rect.centerY(), radius);
        rectF = new RectF(rect);
    }
    public void addCircle(RectF rect, float radius) {
        addCircle(rect.centerX(), rect.centerY(), radius);
        rectF = new RectF(rect);
    }
    @Override
    public void addRect(float left, float top, float right, float bottom, float rx, float ry) {
        super.addRect(left, top, right, bottom, rx, ry);
        rectF = new RectF();
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
    }

    @Override
    public void addRectF(RectF rect, float rx, float ry) {
        super.addRectF(rect, rx, ry);
        rectF = rect;
    }

    public void setTapView(View showView) {
        view = showView;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Inside the area, the tap view is hidden before the parent handles the tap, and the track
        // listener then receives that view, which can be null.
        if (rectF.contains(e.getX(), e.getY())) {
            if (view != null) {
                view.setVisibility(GONE);
            }
            super.onSingleTapUp(e);
            if (onTrackListener != null) {
                onTrackListener.onClick(view);
            }
            // Without canBeClickTwice(true), the click listener is removed after the first tap
            // inside.
            if (!canBeClick) {
                setOnClickListener(null);
            }
        } else if (videoHelpGuideOutClick) {
            if (onClickListener != null) {
                onClickListener.onClick(view);
                onClickListener = null;
                videoHelpGuideOutClick = false;
            }
        }
        // Always reports the tap as handled, so taps outside the area are swallowed as well.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (rectF.contains(e.getX(), e.getY())) {
            super.onLongPress(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }

    /**
     * Replaces the area with an empty rectangle, so taps no longer hit anything until a new shape
     * is added.
     */
    @Override
    public void reset() {
        super.reset();
        rectF = new RectF();
        setOnClickListener(null);
        //设定不可再次点击
    }

    public void canBeClickTwice(boolean bool) {
        canBeClick = bool;
    }
    public void setOnTrackListener(OnClickListener onTrackListener) {
        this.onTrackListener = onTrackListener;
    }

    public View.OnClickListener getOnTrackListener() {
        return onTrackListener;
    }
    /**
     * Arms or disarms the one-shot handler for taps outside the area.
     */
    public void videoHelpGuideOutClick(boolean videoHelpGuideOutClick, View.OnClickListener onClickListener){
        this.videoHelpGuideOutClick = videoHelpGuideOutClick;
        this.onClickListener = onClickListener;
    }
}

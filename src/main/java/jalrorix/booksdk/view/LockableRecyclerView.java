/*
 * A RecyclerView that can be locked. While locked it neither intercepts nor handles touches, so
 * events pass straight to its children. While unlocked, interception follows one pointer and
 * records where it started. On a move it lets RecyclerView take the gesture only once that pointer
 * has gone past mTouchSlop along an axis the layout manager can scroll. setScrollingTouchSlop
 * keeps mTouchSlop in step with the slop RecyclerView itself uses.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

public class LockableRecyclerView extends RecyclerView {

    private static final int INVALID_POINTER = -1;
    private boolean isLocked;
    /**
     * Id of the finger whose movement is measured against the slop; it is set on each ACTION_DOWN
     * and handed to a remaining finger when that finger lifts.
     */
    private int mScrollPointerId = INVALID_POINTER;
    private int mTouchSlop;
    /**
     * Start position of the tracked pointer, rounded to the nearest pixel by adding 0.5 before
     * truncating, so 12.6 becomes 13.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;

    public LockableRecyclerView(Context context) {
        this(context, null);
    }

    public LockableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts from the platform default slop; setScrollingTouchSlop may replace it later.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While locked, touches go to children untouched and the list never begins a drag.
        if (isLocked) return false;
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEventCompat.ACTION_POINTER_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            case MotionEventCompat.ACTION_POINTER_UP:
                if (MotionEventCompat.getPointerId(e, actionIndex) == mScrollPointerId) {
                    // The tracked finger lifted, so a remaining finger takes over and the slop
                    // baseline restarts from its position.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    mScrollPointerId = MotionEventCompat.getPointerId(e, newIndex);
                    mInitialTouchX = (int) (MotionEventCompat.getX(e, newIndex) + 0.5f);
                    mInitialTouchY = (int) (MotionEventCompat.getY(e, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(e);

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, mScrollPointerId);
                // The tracked pointer is not in this event, so the move is not intercepted.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once RecyclerView is already dragging, the slop test is skipped and RecyclerView
                // decides alone.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;
                    boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // Example with a slop of 8: dx 10 and dy 3 in a horizontal-only list pass this
                    // test. In a vertical-only list neither test passes, since |dy| of 3 is under
                    // the slop. When both axes can scroll, either axis past the slop is enough.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Because of the short-circuit, super only sees this move once the slop is
                    // exceeded; otherwise returning false leaves the event to the children.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isLocked) return false;
        try {
            return super.onTouchEvent(e);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Only the two RecyclerView constants map to a slop; any other value leaves mTouchSlop as
        // it was.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void toggleLock() {
        isLocked = !isLocked;
    }
}

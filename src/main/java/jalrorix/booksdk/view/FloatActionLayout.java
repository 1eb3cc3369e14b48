/*
 * A ConstraintLayout that the user drags vertically, handled in dispatchTouchEvent so touches on
 * its children move it too. Each move shifts it by the vertical delta, clamps y between a top and
 * a bottom margin, and pins x at rightDistance minus its width. On release after a drag, x is
 * animated back to that spot. A touch with no drag is dispatched normally to the children, while a
 * drag is consumed before they see it. setCanDrag(false) turns all of this off.
 */
package jalrorix.booksdk.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrorix.util.Utils;

public class FloatActionLayout extends ConstraintLayout {

    private int lastX;
    private int lastY;
    private boolean isDrag;
    private int parentHeight;
    private int parentWidth;
    /**
     * When false, dispatch runs unchanged and no drag state is updated.
     */
    private boolean canDrag = true;

    private int bottomDistance;
    private int topDistance;
    /**
     * Right reference x in pixels used for pinning; it stays 0 until setDistance, which places x
     * at minus the width.
     */
    private int rightDistance;

    public FloatActionLayout(Context context) {
        this(context, null);
    }

    public FloatActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bottomDistance = Utils.dp2px(context, 120);
        topDistance = Utils.dp2px(context, 155);
    }


    /**
     * 是否是点击事件
     */
    private boolean isNotDrag() {
        // True only when no drag is in progress and x sits at rightDistance - width or at the
        // parent's right edge.
        return !isDrag && (getX() == rightDistance - getWidth()
                || getX() == parentWidth - getWidth());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!canDrag) {
            return super.dispatchTouchEvent(event);
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                isDrag = false;
                // Keeps the parent from intercepting once the finger moves, so this layout keeps
                // getting the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight > 0 && parentWidth != 0) {
                    // Set before the zero check, so an event with no movement clears isDrag even
                    // in the middle of a drag.
                    isDrag = true;
                    int dx = rawX - lastX;
                    int dy = rawY - lastY;
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    if (distance == 0) {
                        isDrag = false;
                        break;
                    }

                    int left = (int) getX();
                    // Example: parentHeight 2000, bottomDistance 240, getY() 1700 and dy 100 give
                    // 1800, which is clamped to 1760.
                    float top = getY() + dy;
                    if (top < topDistance) {
                        top = topDistance;
                    } else if (top > parentHeight - bottomDistance) {
                        top = parentHeight - bottomDistance;
                    }


                    // The horizontal delta only feeds the zero check; x is always pinned to the
                    // right reference.
                    left = rightDistance - getWidth();
                    setX(left);
                    setY(top);

                    this.lastX = rawX;
                    this.lastY = rawY;
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isNotDrag()) {
                    this.setPressed(false);

                    int endX = rightDistance - getWidth();
                    ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), endX);
                    oa.setInterpolator(new DecelerateInterpolator());
                    oa.setDuration(500);
                    oa.start();
                }
                break;
            default:
                break;
        }
        // Calling super only when not dragging keeps the children from getting the moves and a
        // release that would count as a tap.
        return isNotDrag() ? super.dispatchTouchEvent(event) : true;
    }


    /**
     * All three are pixels compared with getX() and getY(); top and bottom replace the 155 dp and
     * 120 dp defaults.
     */
    public void setDistance(int top, int bottom, int right) {
        bottomDistance = bottom;
        topDistance = top;
        rightDistance = right;
    }


    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }
}

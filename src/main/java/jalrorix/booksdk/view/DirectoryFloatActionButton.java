/*
 * An image button that the user drags up and down along one side edge of its parent. Touches are
 * tracked in raw screen coordinates. Each move shifts the view by the vertical delta, clamps it
 * between a top and a bottom margin, and pins x either to the left edge (0) or to the right edge
 * (screen width minus view width), as chosen by setViewLeft. On release after a drag it animates x
 * to that edge and consumes the event. A touch that never moved goes to the normal ImageView
 * handling, so clicks still fire.
 */
package jalrorix.booksdk.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalrorix.util.Utils;

import diyi.book.R;

public class DirectoryFloatActionButton extends AppCompatImageView {

    /**
     * Raw screen coordinates of the previous handled event; each move works from the difference to
     * these, not to the down point.
     */
    private int lastX;
    private int lastY;
    private boolean isDrag;
    /**
     * Parent size is cached on ACTION_DOWN; while either value is 0, moves are ignored and the
     * gesture counts as no drag.
     */
    private int parentHeight;
    private int parentWidth;

    /**
     * Margins in pixels, compared directly with getY(), so y stays within [topDistance,
     * parentHeight - bottomDistance].
     */
    private int bottomDistance;
    private int topDistance;
    /**
     * True pins the view to x = 0; false pins it to the right screen edge.
     */
    private boolean mLeft = true;

    public DirectoryFloatActionButton(Context context) {
        this(context, null);
    }

    public DirectoryFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DirectoryFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        bottomDistance = Utils.dp2px(context, 120);
        topDistance = Utils.dp2px(context, 155);
    }

    /**
     * 是否是点击事件
     */
    private boolean isNotDrag() {
        // A left-side button counts as resting at x = 0 or at the parent's right edge; a
        // right-side one counts as resting only at screen width minus its own width.
        if (mLeft) {
            return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
        } else {
            return !isDrag && (getX() == Utils.getScreenSize(getContext())[0] - getWidth());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.setPressed(true);
                isDrag = false;
                // Keeps the parent from taking over the gesture once the finger moves, so the
                // vertical drag keeps reaching this view.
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
                    int dx = rawX - lastX;
                    int dy = rawY - lastY;
                    // Used only to spot a zero-pixel move, which leaves isDrag as it was, so a
                    // gesture that never moved can still end as a click and a drag stays a drag.
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);
                    if (distance == 0) {
                        break;
                    }
                    isDrag = true;

                    int left = (int) getX();
                    // Only the vertical delta moves the view, because x is pinned below. Example:
                    // parentHeight 2000, bottomDistance 240, getY() 1700 and dy 100 give 1800,
                    // which is clamped to 1760.
                    float top = getY() + dy;
                    if (top < topDistance) {
                        top = topDistance;
                    } else if (top > parentHeight - bottomDistance) {
                        top = parentHeight - bottomDistance;
                    }

                    if (mLeft) {
                        left = 0;
                        setX(left);
                    } else {
                        left = Utils.getScreenSize(getContext())[0] - getWidth();
                        setX(left);
                    }
                    setY(top);

                    // Moves the reference point forward so the next move adds only its own delta.
                    this.lastX = rawX;
                    this.lastY = rawY;
                } else {
                    isDrag = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Runs only after a real drag, and animates x to the edge for the current side
                // over 500 ms with deceleration.
                if (!isNotDrag()) {
                    this.setPressed(false);
                    int endX = 0;
                    if (!mLeft) {
                        endX = Utils.getScreenSize(getContext())[0] - getWidth();
                    }

                    ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), endX);
                    oa.setInterpolator(new DecelerateInterpolator());
                    oa.setDuration(500);
                    oa.start();
                }
                break;
            default:
                break;
        }
        // A touch without a drag goes to the superclass so click listeners and pressed state work;
        // a drag is consumed here.
        return isNotDrag() ? super.onTouchEvent(event) : true;
    }


    /**
     * Replaces the constructor defaults of 155 dp top and 120 dp bottom; the values are pixels.
     */
    public void setDistance(int top,int bottom){
        bottomDistance = bottom;
        topDistance = top;
    }

    /**
     * Choosing the right side also sets the bottom margin to the dp_58 dimension; choosing left
     * keeps the current bottom margin.
     */
    public void setViewLeft(boolean left){
        mLeft = left;
        if (!left){
            bottomDistance = (int) getContext().getResources().getDimension(R.dimen.dp_58);
        }
    }
}

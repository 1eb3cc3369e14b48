/*
 * Lays out children as a RelativeLayout would, then moves every ScoreTextView child that reports a
 * Position to that left and top, keeping its measured size.
 */
package jalrorix.booksdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrorix.commonlib.view.ScoreTextView;
import com.jalrorix.util.LogUtil;

public class ScoreGroup extends RelativeLayout {

    public ScoreGroup(Context context) {
        super(context);
    }

    public ScoreGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        for (int i=0; i<childCount; i++){
            View child = getChildAt(i);
            if (child instanceof ScoreTextView) {
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                ScoreTextView.Position position = ((ScoreTextView) child).getPosition();
                // Children without a position keep the place RelativeLayout gave them. Coordinates
                // are relative to this group, so position 30, 40 on a 50 × 20 child gives the box
                // 30, 40, 80, 60.
                if (position != null) {
                    int left = position.left;
                    int top = position.top;
                    LogUtil.log("ScoreGroup", Log.INFO, "left : " + left + "--" + top);
                    child.layout(left, top, left + width, top + height);
                }
            }
        }
    }
}

/*
 * Lays out children as a normal RelativeLayout, then moves each ScoreTextView that reports a
 * Position to that position's left and top, keeping its measured size.
 */
package diyi.book.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalrorix.commonlib.view.ScoreTextView;
import com.jalrorix.util.LogUtil;

public class DyScoreGroup extends RelativeLayout {

    public DyScoreGroup(Context context) {
        super(context);
    }

    public DyScoreGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DyScoreGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The normal pass runs first, so other children and any ScoreTextView with a null position
        // keep their RelativeLayout placement. Overrides are in this group's coordinates: a 40×20
        // view with left 10 and top 5 lands at 10,5 to 50,25.
        super.onLayout(changed, l, t, r, b);
        int childCount=getChildCount();
        for (int i = 0; i <childCount ; i++) {
            View view=getChildAt(i);
            if(view instanceof ScoreTextView){
                int width=view.getMeasuredWidth();
                int height=view.getMeasuredHeight();
                ScoreTextView scoreTextView=(ScoreTextView)view;
                ScoreTextView.Position position=scoreTextView.getPosition();
                if(position!=null){
                    int _l=position.left;
                    int _t=position.top;
                    LogUtil.log("ScoreGroup",4,"left : "+_l+"--"+_t);
                    view.layout(_l,_t,_l+width,_t+height);
                }
            }
        }
    }
}

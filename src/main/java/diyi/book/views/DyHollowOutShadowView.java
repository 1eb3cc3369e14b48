package diyi.book.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jalrorix.commonlib.view.HollowOutShadowView;

/**
 * The shade over a page with holes at the tracks being recited; it can be pushed down by the
 * height of a bar above the page.
 */
public class DyHollowOutShadowView extends HollowOutShadowView {

    public DyHollowOutShadowView(Context context) {
        super(context);
    }

    public DyHollowOutShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** With pushDown, the shade starts topMargin pixels lower; otherwise at the top. */
    public void setMarginTop(boolean pushDown, int topMargin) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = pushDown ? topMargin : 0;
            setLayoutParams(lp);
        }
    }
}

/*
 * Stand-in for the player view of the repackaged ExoPlayer UI copy (extra.com.android.exoplayer.lib),
 * which no registry serves: a plain view, so that the answer-analysis layout inflates and binds.
 */
package extra.com.android.exoplayer.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

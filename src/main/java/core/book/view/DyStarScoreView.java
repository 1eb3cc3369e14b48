package core.book.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrorix.util.Utils;

import diyi.book.R;

/**
 * An evaluation score as three stars in a row (full, half or empty, in half-star steps as
 * {@link Utils#getStarStatus} grades it); the score itself is kept as the real score.
 */
public class DyStarScoreView extends LinearLayout {
    private final ImageView[] stars = new ImageView[3];
    private int realScore;

    public DyStarScoreView(Context context) {
        this(context, null);
    }

    public DyStarScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new ImageView(context);
            addView(stars[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setScore(0);
    }

    public void setScore(int score) {
        realScore = score;
        // Half steps: STAR0 .. STAR30 are 0 .. 6 halves.
        int halves = Utils.getStarStatus(score).ordinal();
        for (int i = 0; i < stars.length; i++) {
            int left = halves - 2 * i;
            stars[i].setImageResource(left >= 2 ? R.drawable.img_score_full
                    : left == 1 ? R.drawable.dy_star_half : R.drawable.img_score_empty);
        }
    }

    public int getRealScore() {
        return realScore;
    }
}

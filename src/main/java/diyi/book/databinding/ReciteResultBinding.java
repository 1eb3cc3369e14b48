/*
 * Wraps the recite_result view tree and holds ten typed references to views in its
 * ConstraintLayout root. Among them are a close control, a bounded-height list, a share text, a
 * tip image, a title, a star score view and four plain Views. inflate builds the tree and passes
 * it to bind. bind finds each view by ID in a fixed order and throws on the first missing one.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.MaxHeightRecyclerView;
import core.book.view.DyStarScoreView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class ReciteResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class with the bgView ID and only base View
     * methods are available without a cast.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final ClickReadTabView reciteResultIcClose;

    /**
     * Must be a MaxHeightRecyclerView in the layout, or the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final MaxHeightRecyclerView reciteResultRv;

    @NonNull
    public final TextView reciteResultShare;

    @NonNull
    public final ImageView reciteTip;

    @NonNull
    public final TextView reciteTitle;

    @NonNull
    public final DyStarScoreView reciteTvScore;

    @NonNull
    public final View topView;

    /**
     * view1 and view2 are also plain Views, found by IDs view1 and view2, and are required like
     * every other field.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * Private; bind calls it only after all ten lookups return non-null.
     */
    private ReciteResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull ClickReadTabView reciteResultIcClose,
            @NonNull MaxHeightRecyclerView reciteResultRv, @NonNull TextView reciteResultShare,
            @NonNull ImageView reciteTip, @NonNull TextView reciteTitle,
            @NonNull DyStarScoreView reciteTvScore, @NonNull View topView, @NonNull View view1,
            @NonNull View view2) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.reciteResultIcClose = reciteResultIcClose;
        this.reciteResultRv = reciteResultRv;
        this.reciteResultShare = reciteResultShare;
        this.reciteTip = reciteTip;
        this.reciteTitle = reciteTitle;
        this.reciteTvScore = reciteTvScore;
        this.topView = topView;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReciteResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller places getRoot in a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReciteResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the view handed to bind; attaching
        // then needs a non-null parent, else addView throws NullPointerException.
        View view = inflater.inflate(R.layout.recite_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ReciteResultBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so the first missing view can be reported.
        int id;
        // Each break leaves the block with id set to the lookup that just failed.
        missingId: {
            id = R.id.bgView;
            View bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.recite_result_ic_close;
            ClickReadTabView reciteResultIcClose = rootView.findViewById(id);
            if (reciteResultIcClose == null) {
                break missingId;
            }

            id = R.id.recite_result_rv;
            MaxHeightRecyclerView reciteResultRv = rootView.findViewById(id);
            if (reciteResultRv == null) {
                break missingId;
            }

            id = R.id.recite_result_share;
            TextView reciteResultShare = rootView.findViewById(id);
            if (reciteResultShare == null) {
                break missingId;
            }

            id = R.id.recite_tip;
            ImageView reciteTip = rootView.findViewById(id);
            if (reciteTip == null) {
                break missingId;
            }

            id = R.id.recite_title;
            TextView reciteTitle = rootView.findViewById(id);
            if (reciteTitle == null) {
                break missingId;
            }

            id = R.id.recite_tv_score;
            DyStarScoreView reciteTvScore = rootView.findViewById(id);
            if (reciteTvScore == null) {
                break missingId;
            }

            id = R.id.topView;
            View topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // Reached only when every lookup found a view; the cast requires the layout root to be
            // a ConstraintLayout.
            return new ReciteResultBinding((ConstraintLayout) rootView, bgView,
                    reciteResultIcClose, reciteResultRv, reciteResultShare, reciteTip, reciteTitle,
                    reciteTvScore, topView, view1, view2);
        }
        // For instance, a layout without topView passes seven checks, breaks with id equal to
        // R.id.topView, and the message carries that ID's package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

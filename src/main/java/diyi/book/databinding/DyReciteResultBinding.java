/*
 * Gives typed, non-null access to the views of the dy_recite_result layout: a close control, a
 * height-limited recycler view, a star score view, a title, a tip image and several plain views.
 * inflate creates the tree and passes it to bind. bind resolves every required ID and builds the
 * binding only when all of them are present; on the first gap it throws with that ID's resource
 * name.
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

public final class DyReciteResultBinding implements ViewBinding {
    /**
     * The root of the bound layout, returned by getRoot. bind casts it to ConstraintLayout only
     * when it builds the object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the view under this ID may be of any class; the same holds for
     * topView, view1 and view2.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final ClickReadTabView reciteResultIcClose;

    @NonNull
    public final MaxHeightRecyclerView reciteResultRv;

    @NonNull
    public final ImageView reciteTip;

    @NonNull
    public final TextView reciteTitle;

    @NonNull
    public final DyStarScoreView reciteTvScore;

    @NonNull
    public final View topView;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private DyReciteResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull ClickReadTabView reciteResultIcClose,
            @NonNull MaxHeightRecyclerView reciteResultRv, @NonNull ImageView reciteTip,
            @NonNull TextView reciteTitle, @NonNull DyStarScoreView reciteTvScore,
            @NonNull View topView, @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.reciteResultIcClose = reciteResultIcClose;
        this.reciteResultRv = reciteResultRv;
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

    /**
     * Convenience overload with no parent and no attaching; the root gets no layout params from a
     * container.
     */
    @NonNull
    public static DyReciteResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyReciteResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root, and not the parent, is what bind
        // receives. The caller's flag decides attaching in a separate step, and it needs a
        // non-null parent when true.
        View root = inflater.inflate(R.layout.dy_recite_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DyReciteResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is set before every lookup, so when a check breaks out, id still names the view
            // that was missing. Only the first gap in this order is reported.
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
            // The typed assignment casts the found view, so a view of another class under
            // recite_tv_score throws ClassCastException rather than being treated as missing.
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

            // The root is cast only after all nine lookups succeed. A non-ConstraintLayout root
            // therefore surfaces as ClassCastException at this point and not as a missing-ID
            // error.
            return new DyReciteResultBinding((ConstraintLayout) rootView, bgView,
                    reciteResultIcClose, reciteResultRv, reciteTip, reciteTitle, reciteTvScore,
                    topView, view1, view2);
        }
        // For example, if view1 is absent, the first seven lookups succeed, id stays at
        // R.id.view1, and the exception text is "Missing required view with ID: " followed by that
        // ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the click_new_component_follow_digital layout: evaluation widgets, background and result
 * views, a quit image with its text, a score group and a top space, all under a ConstraintLayout
 * root. inflate creates the tree and hands its root to bind. bind finds each id in turn and either
 * builds the binding or throws with the name of the first id it could not find. The fields are
 * final and set only by the private constructor.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.FollowReadEvaluationBg;
import jalrorix.booksdk.view.FollowReadEvaluationResultView;
import jalrorix.booksdk.view.FollowReadEvaluationWidgets;
import jalrorix.booksdk.view.ScoreGroup;

/**
 * 数字版跟读页面
 */
public final class ClickNewComponentFollowDigitalBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout; the cast in bind guarantees that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public views are final and assigned once, so a binding is tied to one inflated tree and
     * cannot be repointed.
     */
    @NonNull
    public final FollowReadEvaluationWidgets followReadEvaluation;

    @NonNull
    public final FollowReadEvaluationBg followReadEvaluationBg;

    @NonNull
    public final FollowReadEvaluationResultView followReadEvaluationResult;

    @NonNull
    public final ImageView quitImg;

    @NonNull
    public final TextView quitTxt;

    @NonNull
    public final ScoreGroup resultScoreGroup;

    @NonNull
    public final Space topSpace;

    /**
     * Only bind calls this, after confirming that every argument was found.
     */
    private ClickNewComponentFollowDigitalBinding(@NonNull ConstraintLayout rootView,
            @NonNull FollowReadEvaluationWidgets followReadEvaluation,
            @NonNull FollowReadEvaluationBg followReadEvaluationBg,
            @NonNull FollowReadEvaluationResultView followReadEvaluationResult,
            @NonNull ImageView quitImg, @NonNull TextView quitTxt,
            @NonNull ScoreGroup resultScoreGroup, @NonNull Space topSpace) {
        this.rootView = rootView;
        this.followReadEvaluation = followReadEvaluation;
        this.followReadEvaluationBg = followReadEvaluationBg;
        this.followReadEvaluationResult = followReadEvaluationResult;
        this.quitImg = quitImg;
        this.quitTxt = quitTxt;
        this.resultScoreGroup = resultScoreGroup;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickNewComponentFollowDigitalBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached and without layout params taken from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickNewComponentFollowDigitalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when non-null, only supplies layout params at this point. Attaching is done
        // separately so that bind gets the layout root and not the parent.
        View root = inflater.inflate(R.layout.click_new_component_follow_digital, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClickNewComponentFollowDigitalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The block exits early on the first null lookup, and id then keeps that view's id for the
        // error message below.
        missingId: {
            id = R.id.follow_read_evaluation;
            FollowReadEvaluationWidgets followReadEvaluation = rootView.findViewById(id);
            if (followReadEvaluation == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_bg;
            FollowReadEvaluationBg followReadEvaluationBg = rootView.findViewById(id);
            if (followReadEvaluationBg == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_result;
            FollowReadEvaluationResultView followReadEvaluationResult = rootView.findViewById(id);
            if (followReadEvaluationResult == null) {
                break missingId;
            }

            id = R.id.quit_img;
            ImageView quitImg = rootView.findViewById(id);
            if (quitImg == null) {
                break missingId;
            }

            id = R.id.quit_txt;
            // The TextView type must match the class used in the XML, or the assignment throws
            // ClassCastException instead of reporting a missing id.
            TextView quitTxt = rootView.findViewById(id);
            if (quitTxt == null) {
                break missingId;
            }

            id = R.id.result_score_group;
            ScoreGroup resultScoreGroup = rootView.findViewById(id);
            if (resultScoreGroup == null) {
                break missingId;
            }

            id = R.id.top_space;
            Space topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast even when all seven child
            // lookups succeeded.
            return new ClickNewComponentFollowDigitalBinding((ConstraintLayout) rootView,
                    followReadEvaluation, followReadEvaluationBg, followReadEvaluationResult,
                    quitImg, quitTxt, resultScoreGroup, topSpace);
        }
        // getResourceName turns the numeric id into a name such as package:id/quit_txt, which
        // makes the exception identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

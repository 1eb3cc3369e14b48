/*
 * Holds typed references to the views of the click_new_component_follow layout: a long-sentence
 * view, the follow-read evaluation widgets, background and result views, a score group, a mode
 * image, three tab views, a tab background and a top space. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every required id and creates the binding, and it
 * fails if any view is absent. Callers then reach child views through the public final fields and
 * the root through getRoot, so nothing in the binding changes after construction.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.FollowLongSentenceView;
import jalrorix.booksdk.view.FollowReadEvaluationBg;
import jalrorix.booksdk.view.FollowReadEvaluationResultView;
import jalrorix.booksdk.view.FollowReadEvaluationWidgets;
import jalrorix.booksdk.view.ScoreGroup;

/**
 * 新的跟读页面
 */
public final class ClickNewComponentFollowBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is final and is set once by the private constructor. A binding
     * therefore points at the same views for its whole life, and bind is the only code here that
     * creates one.
     */
    @NonNull
    public final FollowLongSentenceView followLongSentenceView;

    @NonNull
    public final FollowReadEvaluationWidgets followReadEvaluation;

    @NonNull
    public final FollowReadEvaluationBg followReadEvaluationBg;

    @NonNull
    public final FollowReadEvaluationResultView followReadEvaluationResult;

    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final ScoreGroup resultScoreGroup;

    @NonNull
    public final ImageView tabBg;

    @NonNull
    public final ClickReadTabView tabGuide;

    @NonNull
    public final ClickReadTabView tabQuitFollow;

    @NonNull
    public final ClickReadTabView tabShare;

    @NonNull
    public final Space topSpace;

    /**
     * Receives views that bind has already resolved and checked. The constructor does no checks of
     * its own, so the non-null promise on every field rests on bind's lookups.
     */
    private ClickNewComponentFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull FollowLongSentenceView followLongSentenceView,
            @NonNull FollowReadEvaluationWidgets followReadEvaluation,
            @NonNull FollowReadEvaluationBg followReadEvaluationBg,
            @NonNull FollowReadEvaluationResultView followReadEvaluationResult,
            @NonNull ImageView ivMode, @NonNull ScoreGroup resultScoreGroup,
            @NonNull ImageView tabBg, @NonNull ClickReadTabView tabGuide,
            @NonNull ClickReadTabView tabQuitFollow, @NonNull ClickReadTabView tabShare,
            @NonNull Space topSpace) {
        this.rootView = rootView;
        this.followLongSentenceView = followLongSentenceView;
        this.followReadEvaluation = followReadEvaluation;
        this.followReadEvaluationBg = followReadEvaluationBg;
        this.followReadEvaluationResult = followReadEvaluationResult;
        this.ivMode = ivMode;
        this.resultScoreGroup = resultScoreGroup;
        this.tabBg = tabBg;
        this.tabGuide = tabGuide;
        this.tabQuitFollow = tabQuitFollow;
        this.tabShare = tabShare;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickNewComponentFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the XML root's layout parameters have no container to be generated
        // against, and the returned root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickNewComponentFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent still supplies layout params for
        // the root without adding it. Adding the root below keeps the layout's own root as the
        // view passed to bind; inflating with attach true would return the parent instead.
        View root = inflater.inflate(R.layout.click_new_component_follow, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent ends here in a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClickNewComponentFollowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the first view
        // that was not found. The ids are checked in this fixed order, and the block returns only
        // when every one is present.
        missingId: {
            id = R.id.followLongSentenceView;
            // findViewById searches rootView and all its descendants. If a view is found under
            // this id but is of another class, the implicit cast throws ClassCastException rather
            // than taking the missing-id path.
            FollowLongSentenceView followLongSentenceView = rootView.findViewById(id);
            if (followLongSentenceView == null) {
                break missingId;
            }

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

            id = R.id.iv_mode;
            ImageView ivMode = rootView.findViewById(id);
            if (ivMode == null) {
                break missingId;
            }

            id = R.id.result_score_group;
            ScoreGroup resultScoreGroup = rootView.findViewById(id);
            if (resultScoreGroup == null) {
                break missingId;
            }

            id = R.id.tab_bg;
            ImageView tabBg = rootView.findViewById(id);
            if (tabBg == null) {
                break missingId;
            }

            id = R.id.tab_guide;
            ClickReadTabView tabGuide = rootView.findViewById(id);
            if (tabGuide == null) {
                break missingId;
            }

            id = R.id.tab_quit_follow;
            ClickReadTabView tabQuitFollow = rootView.findViewById(id);
            if (tabQuitFollow == null) {
                break missingId;
            }

            id = R.id.tab_share;
            ClickReadTabView tabShare = rootView.findViewById(id);
            if (tabShare == null) {
                break missingId;
            }

            id = R.id.top_space;
            Space topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            // The cast requires the bound root itself to be a ConstraintLayout; any other root
            // type throws ClassCastException even when every id was found.
            return new ClickNewComponentFollowBinding((ConstraintLayout) rootView,
                    followLongSentenceView, followReadEvaluation, followReadEvaluationBg,
                    followReadEvaluationResult, ivMode, resultScoreGroup, tabBg, tabGuide,
                    tabQuitFollow, tabShare, topSpace);
        }
        // Example: if tab_share is absent, id still holds R.id.tab_share, and the message ends
        // with a resource name of the form package:id/tab_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

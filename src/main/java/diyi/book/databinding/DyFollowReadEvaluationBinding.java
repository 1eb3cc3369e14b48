/*
 * Binds the root and fourteen child views of R.layout.dy_follow_read_evaluation to public final
 * fields. inflate creates the tree and passes it to bind. bind resolves each view by id in a fixed
 * order and breaks out of a labeled block at the first one not found, then throws an error
 * carrying that id's name. Only when all are present does the private constructor receive them.
 * The root fills two fields, rootView and root, and must be a ConstraintLayout. findViewById
 * searches the whole tree, so a bound view may sit at any depth below the root.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrorix.commonlib.view.WaveRecordingView;

import diyi.book.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance has
 * passed all fourteen lookups.
 */
public final class DyFollowReadEvaluationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView followReadBgContentBottom;

    @NonNull
    public final AppCompatImageView followReadEvaluationBottomIvTitle;

    @NonNull
    public final ConstraintLayout followReadEvaluationContentGroup;

    @NonNull
    public final WaveRecordingView followReadEvaluationRecording;

    @NonNull
    public final AppCompatTextView followReadEvaluationTvContent;

    @NonNull
    public final AppCompatTextView followReadEvaluationTvTitle;

    @NonNull
    public final AppCompatImageView followReadIvEvaluationProgress;

    @NonNull
    public final LottieAnimationView followReadLottieView;

    @NonNull
    public final LottieAnimationView followReadLottieViewRight;

    /**
     * The same object as rootView, because bind casts the root view into it instead of looking up
     * a child. root and getRoot() can therefore be used interchangeably.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Space space;

    @NonNull
    public final Guideline tabGuide1;

    @NonNull
    public final Guideline tabGuide2;

    @NonNull
    public final ConstraintLayout top;

    @NonNull
    public final AppCompatTextView tvFollowReadEvaluationLoading;

    /**
     * Stores the views unchanged. It does no checks of its own and relies on bind having already
     * rejected any missing view.
     */
    private DyFollowReadEvaluationBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull AppCompatImageView followReadBgContentBottom,
                                          @NonNull AppCompatImageView followReadEvaluationBottomIvTitle,
                                          @NonNull ConstraintLayout followReadEvaluationContentGroup,
                                          @NonNull WaveRecordingView followReadEvaluationRecording,
                                          @NonNull AppCompatTextView followReadEvaluationTvContent,
                                          @NonNull AppCompatTextView followReadEvaluationTvTitle,
                                          @NonNull AppCompatImageView followReadIvEvaluationProgress,
                                          @NonNull LottieAnimationView followReadLottieView,
                                          @NonNull LottieAnimationView followReadLottieViewRight,
                                          @NonNull ConstraintLayout root, @NonNull Space space,
                                          @NonNull Guideline tabGuide1, @NonNull Guideline tabGuide2,
                                          @NonNull ConstraintLayout top,
                                          @NonNull AppCompatTextView tvFollowReadEvaluationLoading) {
        this.rootView = rootView;
        this.followReadBgContentBottom = followReadBgContentBottom;
        this.followReadEvaluationBottomIvTitle = followReadEvaluationBottomIvTitle;
        this.followReadEvaluationContentGroup = followReadEvaluationContentGroup;
        this.followReadEvaluationRecording = followReadEvaluationRecording;
        this.followReadEvaluationTvContent = followReadEvaluationTvContent;
        this.followReadEvaluationTvTitle = followReadEvaluationTvTitle;
        this.followReadIvEvaluationProgress = followReadIvEvaluationProgress;
        this.followReadLottieView = followReadLottieView;
        this.followReadLottieViewRight = followReadLottieViewRight;
        this.root = root;
        this.space = space;
        this.tabGuide1 = tabGuide1;
        this.tabGuide2 = tabGuide2;
        this.top = top;
        this.tvFollowReadEvaluationLoading = tvFollowReadEvaluationLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DyFollowReadEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root belongs to no
        // container until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyFollowReadEvaluationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params here, since attachToRoot is false. Setting
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dy_follow_read_evaluation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DyFollowReadEvaluationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The order of these blocks sets which missing view gets reported. If several ids are
            // absent, only the first in this sequence appears in the message, because the break
            // skips the rest.
            id = R.id.follow_read_bg_content_bottom;
            AppCompatImageView followReadBgContentBottom = rootView.findViewById(id);
            if (followReadBgContentBottom == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_bottom_iv_title;
            AppCompatImageView followReadEvaluationBottomIvTitle = rootView.findViewById(id);
            if (followReadEvaluationBottomIvTitle == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_content_group;
            ConstraintLayout followReadEvaluationContentGroup = rootView.findViewById(id);
            if (followReadEvaluationContentGroup == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_recording;
            WaveRecordingView followReadEvaluationRecording = rootView.findViewById(id);
            if (followReadEvaluationRecording == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_tv_content;
            AppCompatTextView followReadEvaluationTvContent = rootView.findViewById(id);
            if (followReadEvaluationTvContent == null) {
                break missingId;
            }

            id = R.id.follow_read_evaluation_tv_title;
            AppCompatTextView followReadEvaluationTvTitle = rootView.findViewById(id);
            if (followReadEvaluationTvTitle == null) {
                break missingId;
            }

            id = R.id.follow_read_iv_evaluation_progress;
            AppCompatImageView followReadIvEvaluationProgress = rootView.findViewById(id);
            if (followReadIvEvaluationProgress == null) {
                break missingId;
            }

            id = R.id.follow_read_lottie_view;
            LottieAnimationView followReadLottieView = rootView.findViewById(id);
            if (followReadLottieView == null) {
                break missingId;
            }

            id = R.id.follow_read_lottie_view_right;
            LottieAnimationView followReadLottieViewRight = rootView.findViewById(id);
            if (followReadLottieViewRight == null) {
                break missingId;
            }

            // Unlike the other fields, root comes from a cast rather than a lookup, and the cast
            // sits midway through the sequence. A missing view among the first nine ids is
            // reported before a wrong root type is noticed. A missing view among the last five is
            // reported only after the cast has passed.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.space;
            Space space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tab_guide_1;
            Guideline tabGuide1 = rootView.findViewById(id);
            if (tabGuide1 == null) {
                break missingId;
            }

            id = R.id.tab_guide_2;
            Guideline tabGuide2 = rootView.findViewById(id);
            if (tabGuide2 == null) {
                break missingId;
            }

            // top is looked up like any other child, and its ConstraintLayout type is checked only
            // by the assignment from findViewById, which throws ClassCastException on a mismatch.
            id = R.id.top;
            ConstraintLayout top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_follow_read_evaluation_loading;
            AppCompatTextView tvFollowReadEvaluationLoading = rootView.findViewById(id);
            if (tvFollowReadEvaluationLoading == null) {
                break missingId;
            }

            // The root is cast again here, and this cast cannot fail because the earlier cast into
            // root already succeeded on the same object.
            return new DyFollowReadEvaluationBinding((ConstraintLayout) rootView,
                    followReadBgContentBottom, followReadEvaluationBottomIvTitle,
                    followReadEvaluationContentGroup, followReadEvaluationRecording,
                    followReadEvaluationTvContent, followReadEvaluationTvTitle,
                    followReadIvEvaluationProgress, followReadLottieView,
                    followReadLottieViewRight, root, space, tabGuide1, tabGuide2, top,
                    tvFollowReadEvaluationLoading);
        }
        // For example, if only tv_follow_read_evaluation_loading is absent, all thirteen earlier
        // lookups passed and the message ends with package:id/tv_follow_read_evaluation_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

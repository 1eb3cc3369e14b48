/*
 * Holds references to the views of the layout_new_clickread_header_expand_simple_base layout: four
 * ClickReadTabView entries, three RelativeLayout rows with their labels, and two plain views.
 * inflate ends in bind, which checks each required ID in turn and throws, naming the first one
 * missing. The root must be a ConstraintLayout, and it is reused as moreLayoutSimple, so getRoot
 * and that field give the same object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

/**
 * Each public field is non-null in any instance, since bind returns a binding only when every
 * required lookup succeeded.
 */
public final class LayoutNewClickreadHeaderExpandSimpleBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickReadTabView backMoreSimple;

    @NonNull
    public final ClickReadTabView eyeSimple;

    @NonNull
    public final ClickReadTabView feedbackSimple;

    @NonNull
    public final ClickReadTabView helpSimple;

    @NonNull
    public final View moreBgSimple;

    /**
     * Filled from the root view itself rather than by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout moreLayoutSimple;

    /**
     * The three rl_ fields must be RelativeLayout instances; another view class under those IDs
     * fails the assignment with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rlEyeSimple;

    @NonNull
    public final RelativeLayout rlFeedbackSimple;

    @NonNull
    public final RelativeLayout rlGuideSimple;

    /**
     * Found through the shared R.id.top name, the same ID name the other header binding looks up.
     */
    @NonNull
    public final View top;

    @NonNull
    public final TextView tvEyeSimple;

    @NonNull
    public final TextView tvFeedbackSimple;

    @NonNull
    public final TextView tvGuideSimple;

    /**
     * Only assigns fields; the argument order must line up with the call in bind, because
     * same-typed parameters can be swapped without a compile error.
     */
    private LayoutNewClickreadHeaderExpandSimpleBaseBinding(@NonNull ConstraintLayout rootView,
        @NonNull ClickReadTabView backMoreSimple, @NonNull ClickReadTabView eyeSimple,
        @NonNull ClickReadTabView feedbackSimple, @NonNull ClickReadTabView helpSimple,
        @NonNull View moreBgSimple, @NonNull ConstraintLayout moreLayoutSimple,
        @NonNull RelativeLayout rlEyeSimple, @NonNull RelativeLayout rlFeedbackSimple,
        @NonNull RelativeLayout rlGuideSimple, @NonNull View top, @NonNull TextView tvEyeSimple,
        @NonNull TextView tvFeedbackSimple, @NonNull TextView tvGuideSimple) {
        this.rootView = rootView;
        this.backMoreSimple = backMoreSimple;
        this.eyeSimple = eyeSimple;
        this.feedbackSimple = feedbackSimple;
        this.helpSimple = helpSimple;
        this.moreBgSimple = moreBgSimple;
        this.moreLayoutSimple = moreLayoutSimple;
        this.rlEyeSimple = rlEyeSimple;
        this.rlFeedbackSimple = rlFeedbackSimple;
        this.rlGuideSimple = rlGuideSimple;
        this.top = top;
        this.tvEyeSimple = tvEyeSimple;
        this.tvFeedbackSimple = tvFeedbackSimple;
        this.tvGuideSimple = tvGuideSimple;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewClickreadHeaderExpandSimpleBaseBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes take effect only after a
        // caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewClickreadHeaderExpandSimpleBaseBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. Attaching happens below, and only when
        // asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_new_clickread_header_expand_simple_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewClickreadHeaderExpandSimpleBaseBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the failing ID survives the break and can be named in
        // the exception.
        int id;
        missingId: {
            id = R.id.backMoreSimple;
            ClickReadTabView backMoreSimple = rootView.findViewById(id);
            if (backMoreSimple == null) {
                break missingId;
            }

            id = R.id.eyeSimple;
            ClickReadTabView eyeSimple = rootView.findViewById(id);
            if (eyeSimple == null) {
                break missingId;
            }

            id = R.id.feedbackSimple;
            ClickReadTabView feedbackSimple = rootView.findViewById(id);
            if (feedbackSimple == null) {
                break missingId;
            }

            id = R.id.helpSimple;
            ClickReadTabView helpSimple = rootView.findViewById(id);
            if (helpSimple == null) {
                break missingId;
            }

            // This ID mixes an underscore with camel case, so the lookup uses R.id.more_bgSimple
            // while the field is moreBgSimple.
            id = R.id.more_bgSimple;
            View moreBgSimple = rootView.findViewById(id);
            if (moreBgSimple == null) {
                break missingId;
            }

            // Casting here throws ClassCastException at once if the root is not a
            // ConstraintLayout; lookups after this point are not attempted.
            ConstraintLayout moreLayoutSimple = (ConstraintLayout) rootView;

            id = R.id.rl_eyeSimple;
            RelativeLayout rlEyeSimple = rootView.findViewById(id);
            if (rlEyeSimple == null) {
                break missingId;
            }

            id = R.id.rl_feedbackSimple;
            RelativeLayout rlFeedbackSimple = rootView.findViewById(id);
            if (rlFeedbackSimple == null) {
                break missingId;
            }

            id = R.id.rl_guideSimple;
            RelativeLayout rlGuideSimple = rootView.findViewById(id);
            if (rlGuideSimple == null) {
                break missingId;
            }

            id = R.id.top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_eyeSimple;
            TextView tvEyeSimple = rootView.findViewById(id);
            if (tvEyeSimple == null) {
                break missingId;
            }

            id = R.id.tv_feedbackSimple;
            TextView tvFeedbackSimple = rootView.findViewById(id);
            if (tvFeedbackSimple == null) {
                break missingId;
            }

            id = R.id.tv_guideSimple;
            TextView tvGuideSimple = rootView.findViewById(id);
            if (tvGuideSimple == null) {
                break missingId;
            }

            // Reached only after all twelve ID lookups have returned views.
            return new LayoutNewClickreadHeaderExpandSimpleBaseBinding((ConstraintLayout) rootView,
                backMoreSimple, eyeSimple, feedbackSimple, helpSimple, moreBgSimple, moreLayoutSimple,
                rlEyeSimple, rlFeedbackSimple, rlGuideSimple, top, tvEyeSimple, tvFeedbackSimple,
                tvGuideSimple);
        }
        // The resource name gives a readable package:type/entry form; if rl_guideSimple is the
        // first missing view, the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

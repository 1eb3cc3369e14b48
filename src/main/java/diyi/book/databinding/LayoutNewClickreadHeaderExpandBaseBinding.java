/*
 * Holds typed references to the views of the layout_new_clickread_header_expand_base layout, so
 * callers can reach its switches, seek bar, tab views, texts and containers without repeated
 * lookups. Callers get an instance either from inflate, which inflates the layout and may attach
 * it to a parent, or from bind, which wraps a root that is already inflated. bind resolves each
 * child by ID in a fixed sequence and hands them all to the private constructor, so an instance
 * exists only when every required view was found. All fields are final and set once, and the root
 * view also serves as moreLayout.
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

import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

/**
 * Instances come only from bind because the constructor is private. Implementing ViewBinding lets
 * code that knows only that interface reach the tree through getRoot.
 */
public final class LayoutNewClickreadHeaderExpandBaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout areaLayout;

    @NonNull
    public final ClickReadTabView backMore;

    @NonNull
    public final ClickReadTabView eye;

    @NonNull
    public final ClickReadTabView feedback;

    @NonNull
    public final ConstraintLayout focusModeLayout;

    @NonNull
    public final ConstraintLayout followModeLayout;

    @NonNull
    public final ClickReadTabView help;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final View line5;

    @NonNull
    public final View line6;

    @NonNull
    public final View moreBg;

    /**
     * Unlike the other fields, this is not found by ID: bind casts the root to ConstraintLayout
     * and stores it here, so moreLayout and getRoot() return one and the same instance.
     */
    @NonNull
    public final ConstraintLayout moreLayout;

    /**
     * RangeSeekBar comes from the com.jaygoo widget library, so its value API is that library's,
     * not the platform SeekBar's.
     */
    @NonNull
    public final RangeSeekBar rangeSeekBar;

    @NonNull
    public final RelativeLayout rlEye;

    @NonNull
    public final RelativeLayout rlFeedback;

    @NonNull
    public final RelativeLayout rlGuide;

    /**
     * scClickArea, scFocusMode, scFollowMode, scTranslate and scVoice are five SwitchButton
     * widgets from the com.kyleduo library.
     */
    @NonNull
    public final SwitchButton scClickArea;

    @NonNull
    public final SwitchButton scFocusMode;

    @NonNull
    public final SwitchButton scFollowMode;

    @NonNull
    public final SwitchButton scTranslate;

    @NonNull
    public final SwitchButton scVoice;

    @NonNull
    public final ConstraintLayout speedLayout;

    @NonNull
    public final View top;

    @NonNull
    public final ConstraintLayout translateLayout;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tv5;

    @NonNull
    public final TextView tvClickArea;

    @NonNull
    public final TextView tvEye;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvFocusMode;

    @NonNull
    public final TextView tvFollowMode;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTranslate;

    @NonNull
    public final TextView tvVoice;

    @NonNull
    public final ConstraintLayout voiceLayout;

    /**
     * Takes one argument per field, in the order the fields are declared, and bind passes them by
     * position. Many parameters share a type (seven View, fourteen TextView), so swapping two of
     * them here or at the call in bind still compiles but wires the wrong view to a field.
     */
    private LayoutNewClickreadHeaderExpandBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout areaLayout, @NonNull ClickReadTabView backMore,
            @NonNull ClickReadTabView eye, @NonNull ClickReadTabView feedback,
            @NonNull ConstraintLayout focusModeLayout, @NonNull ConstraintLayout followModeLayout,
            @NonNull ClickReadTabView help, @NonNull View line1, @NonNull View line2,
            @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
            @NonNull View moreBg, @NonNull ConstraintLayout moreLayout,
            @NonNull RangeSeekBar rangeSeekBar, @NonNull RelativeLayout rlEye,
            @NonNull RelativeLayout rlFeedback, @NonNull RelativeLayout rlGuide,
            @NonNull SwitchButton scClickArea, @NonNull SwitchButton scFocusMode,
            @NonNull SwitchButton scFollowMode, @NonNull SwitchButton scTranslate,
            @NonNull SwitchButton scVoice, @NonNull ConstraintLayout speedLayout, @NonNull View top,
            @NonNull ConstraintLayout translateLayout, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
            @NonNull TextView tvClickArea, @NonNull TextView tvEye, @NonNull TextView tvFeedback,
            @NonNull TextView tvFocusMode, @NonNull TextView tvFollowMode,
            @NonNull TextView tvGuide, @NonNull TextView tvSpeed, @NonNull TextView tvTranslate,
            @NonNull TextView tvVoice, @NonNull ConstraintLayout voiceLayout) {
        // bind passes the same root object for rootView and moreLayout, so these two assignments
        // alias a single view.
        this.rootView = rootView;
        this.areaLayout = areaLayout;
        this.backMore = backMore;
        this.eye = eye;
        this.feedback = feedback;
        this.focusModeLayout = focusModeLayout;
        this.followModeLayout = followModeLayout;
        this.help = help;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.moreBg = moreBg;
        this.moreLayout = moreLayout;
        this.rangeSeekBar = rangeSeekBar;
        this.rlEye = rlEye;
        this.rlFeedback = rlFeedback;
        this.rlGuide = rlGuide;
        this.scClickArea = scClickArea;
        this.scFocusMode = scFocusMode;
        this.scFollowMode = scFollowMode;
        this.scTranslate = scTranslate;
        this.scVoice = scVoice;
        this.speedLayout = speedLayout;
        this.top = top;
        this.translateLayout = translateLayout;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tvClickArea = tvClickArea;
        this.tvEye = tvEye;
        this.tvFeedback = tvFeedback;
        this.tvFocusMode = tvFocusMode;
        this.tvFollowMode = tvFollowMode;
        this.tvGuide = tvGuide;
        this.tvSpeed = tvSpeed;
        this.tvTranslate = tvTranslate;
        this.tvVoice = tvVoice;
        this.voiceLayout = voiceLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNewClickreadHeaderExpandBaseBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is inflated without
        // layout params from any parent and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewClickreadHeaderExpandBaseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested: the parent, if given,
        // only supplies layout params for the root, and inflate returns the root itself instead of
        // the parent, which bind needs.
        View root = inflater.inflate(R.layout.layout_new_clickread_header_expand_base, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise the addView call throws
        // a NullPointerException after the layout has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind, so inflate fails in exactly the same way as bind when the
        // layout lacks a required ID.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds all the required IDs, but the root itself must be a
     * ConstraintLayout because it is cast for moreLayout and for the constructor. findViewById
     * searches the root and its descendants, so a view may sit at any depth.
     */
    @NonNull
    public static LayoutNewClickreadHeaderExpandBaseBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return inside it, so
        // control reaches the code after the block only when a view is missing; success always
        // returns from inside.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so the error names only
            // the first missing ID. For example, if both backMore and tv1 are absent, id still
            // holds R.id.backMore when the break happens and the message names backMore.
            id = R.id.areaLayout;
            ConstraintLayout areaLayout = rootView.findViewById(id);
            if (areaLayout == null) {
                break missingId;
            }

            id = R.id.backMore;
            // findViewById returns whatever type the assignment asks for, so if the view with this
            // ID is not a ClickReadTabView a ClassCastException is thrown here instead of the
            // missing-view error below; the same holds for every typed lookup in this method.
            ClickReadTabView backMore = rootView.findViewById(id);
            if (backMore == null) {
                break missingId;
            }

            id = R.id.eye;
            ClickReadTabView eye = rootView.findViewById(id);
            if (eye == null) {
                break missingId;
            }

            id = R.id.feedback;
            ClickReadTabView feedback = rootView.findViewById(id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.focusModeLayout;
            ConstraintLayout focusModeLayout = rootView.findViewById(id);
            if (focusModeLayout == null) {
                break missingId;
            }

            id = R.id.followModeLayout;
            ConstraintLayout followModeLayout = rootView.findViewById(id);
            if (followModeLayout == null) {
                break missingId;
            }

            id = R.id.help;
            ClickReadTabView help = rootView.findViewById(id);
            if (help == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = rootView.findViewById(id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            View line5 = rootView.findViewById(id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.line6;
            View line6 = rootView.findViewById(id);
            if (line6 == null) {
                break missingId;
            }

            // Resource IDs do not always match field names: here the ID is more_bg while the field
            // is moreBg, so search by the R.id name when editing the layout.
            id = R.id.more_bg;
            View moreBg = rootView.findViewById(id);
            if (moreBg == null) {
                break missingId;
            }

            // No lookup and no null check here; if the root is not a ConstraintLayout this cast
            // throws a ClassCastException before any later lookup runs, and id still holds
            // R.id.more_bg at that point.
            ConstraintLayout moreLayout = (ConstraintLayout) rootView;

            id = R.id.rangeSeekBar;
            RangeSeekBar rangeSeekBar = rootView.findViewById(id);
            if (rangeSeekBar == null) {
                break missingId;
            }

            id = R.id.rl_eye;
            RelativeLayout rlEye = rootView.findViewById(id);
            if (rlEye == null) {
                break missingId;
            }

            id = R.id.rl_feedback;
            RelativeLayout rlFeedback = rootView.findViewById(id);
            if (rlFeedback == null) {
                break missingId;
            }

            id = R.id.rl_guide;
            RelativeLayout rlGuide = rootView.findViewById(id);
            if (rlGuide == null) {
                break missingId;
            }

            // The five switches are resolved one after another; a missing one stops the sequence
            // before any text view is looked up.
            id = R.id.sc_click_area;
            SwitchButton scClickArea = rootView.findViewById(id);
            if (scClickArea == null) {
                break missingId;
            }

            id = R.id.sc_focus_mode;
            SwitchButton scFocusMode = rootView.findViewById(id);
            if (scFocusMode == null) {
                break missingId;
            }

            id = R.id.sc_follow_mode;
            SwitchButton scFollowMode = rootView.findViewById(id);
            if (scFollowMode == null) {
                break missingId;
            }

            id = R.id.sc_translate;
            SwitchButton scTranslate = rootView.findViewById(id);
            if (scTranslate == null) {
                break missingId;
            }

            id = R.id.sc_voice;
            SwitchButton scVoice = rootView.findViewById(id);
            if (scVoice == null) {
                break missingId;
            }

            id = R.id.speedLayout;
            ConstraintLayout speedLayout = rootView.findViewById(id);
            if (speedLayout == null) {
                break missingId;
            }

            id = R.id.top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            id = R.id.translateLayout;
            ConstraintLayout translateLayout = rootView.findViewById(id);
            if (translateLayout == null) {
                break missingId;
            }

            // tv1 through tv5 are bare text views and are checked in numeric order, so a missing
            // tv3 is reported even when tv4 and tv5 are absent too.
            id = R.id.tv1;
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = rootView.findViewById(id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = rootView.findViewById(id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = rootView.findViewById(id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv_click_area;
            TextView tvClickArea = rootView.findViewById(id);
            if (tvClickArea == null) {
                break missingId;
            }

            id = R.id.tv_eye;
            TextView tvEye = rootView.findViewById(id);
            if (tvEye == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = rootView.findViewById(id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_focus_mode;
            TextView tvFocusMode = rootView.findViewById(id);
            if (tvFocusMode == null) {
                break missingId;
            }

            id = R.id.tv_follow_mode;
            TextView tvFollowMode = rootView.findViewById(id);
            if (tvFollowMode == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            TextView tvGuide = rootView.findViewById(id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = rootView.findViewById(id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_translate;
            TextView tvTranslate = rootView.findViewById(id);
            if (tvTranslate == null) {
                break missingId;
            }

            id = R.id.tv_voice;
            TextView tvVoice = rootView.findViewById(id);
            if (tvVoice == null) {
                break missingId;
            }

            // This is the last check; once it passes, every local in the block is non-null and the
            // constructor can run.
            id = R.id.voiceLayout;
            ConstraintLayout voiceLayout = rootView.findViewById(id);
            if (voiceLayout == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; the root appears twice, once
            // cast as rootView and once already held in moreLayout.
            return new LayoutNewClickreadHeaderExpandBaseBinding((ConstraintLayout) rootView,
                    areaLayout, backMore, eye, feedback, focusModeLayout, followModeLayout, help,
                    line1, line2, line3, line4, line5, line6, moreBg, moreLayout, rangeSeekBar,
                    rlEye, rlFeedback, rlGuide, scClickArea, scFocusMode, scFollowMode, scTranslate,
                    scVoice, speedLayout, top, translateLayout, tv1, tv2, tv3, tv4, tv5,
                    tvClickArea, tvEye, tvFeedback, tvFocusMode, tvFollowMode, tvGuide, tvSpeed,
                    tvTranslate, tvVoice, voiceLayout);
        }
        // Only reached after a break, when id holds the first ID that failed. getResourceName
        // turns the numeric ID into its readable resource name so the message names the view
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException whose message is the fixed prefix followed by the
        // resource name; for a missing tv_voice the text ends in id/tv_voice.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

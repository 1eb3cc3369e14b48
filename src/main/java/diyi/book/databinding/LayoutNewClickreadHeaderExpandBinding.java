/*
 * Holds direct references to the views of the layout_new_clickread_header_expand layout, so
 * callers can reach its switches, range seek bar, labels and sub-layouts without repeated lookups.
 * Both inflate overloads end in bind, which looks up each required child by ID in a fixed order
 * and either builds the holder or throws, naming the first ID it could not find. The root view
 * must be a ConstraintLayout, and it is stored both as the binding root and as moreLayout, so
 * those two fields are one object. Every field is final and is set once in the private
 * constructor, so instances come only from inflate or bind.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every public field is non-null once an instance exists, because bind builds one only after all
 * required views are found.
 */
public final class LayoutNewClickreadHeaderExpandBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object as moreLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout areaLayout;

    /**
     * Declared as ClickReadTabView, so the view under this ID must be that class or a subclass, or
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final ClickReadTabView backMore;

    @NonNull
    public final ConstraintLayout focusModeLayout;

    @NonNull
    public final ConstraintLayout followModeLayout;

    /**
     * line1 to line6, moreBg and top are typed only as View, so any view class under those IDs
     * passes bind.
     */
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
     * Not found by ID: bind fills this with the root view itself, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout moreLayout;

    /**
     * Range seek bar from the jaygoo widget library; bind requires a view of that class under the
     * rangeSeekBar ID.
     */
    @NonNull
    public final RangeSeekBar rangeSeekBar;

    /**
     * The five SwitchButton fields are toggle switches from the kyleduo library, each required
     * under its own sc_ ID.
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

    /**
     * tv1 to tv5 are plain TextViews, required by bind just as the named labels below are.
     */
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
    public final TextView tvFocusMode;

    @NonNull
    public final TextView tvFollowMode;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTranslate;

    @NonNull
    public final TextView tvVoice;

    @NonNull
    public final ConstraintLayout voiceLayout;

    /**
     * Only stores its arguments. Many parameters share a type, so swapping two same-typed
     * arguments in the call from bind would still compile but wire the wrong views.
     */
    private LayoutNewClickreadHeaderExpandBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout areaLayout, @NonNull ClickReadTabView backMore,
        @NonNull ConstraintLayout focusModeLayout, @NonNull ConstraintLayout followModeLayout,
        @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
        @NonNull View line5, @NonNull View line6, @NonNull View moreBg,
        @NonNull ConstraintLayout moreLayout, @NonNull RangeSeekBar rangeSeekBar,
        @NonNull SwitchButton scClickArea, @NonNull SwitchButton scFocusMode,
        @NonNull SwitchButton scFollowMode, @NonNull SwitchButton scTranslate,
        @NonNull SwitchButton scVoice, @NonNull ConstraintLayout speedLayout, @NonNull View top,
        @NonNull ConstraintLayout translateLayout, @NonNull TextView tv1, @NonNull TextView tv2,
        @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
        @NonNull TextView tvClickArea, @NonNull TextView tvFocusMode,
        @NonNull TextView tvFollowMode, @NonNull TextView tvSpeed, @NonNull TextView tvTranslate,
        @NonNull TextView tvVoice, @NonNull ConstraintLayout voiceLayout) {
        this.rootView = rootView;
        this.areaLayout = areaLayout;
        this.backMore = backMore;
        this.focusModeLayout = focusModeLayout;
        this.followModeLayout = followModeLayout;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.moreBg = moreBg;
        this.moreLayout = moreLayout;
        this.rangeSeekBar = rangeSeekBar;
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
        this.tvFocusMode = tvFocusMode;
        this.tvFollowMode = tvFollowMode;
        this.tvSpeed = tvSpeed;
        this.tvTranslate = tvTranslate;
        this.tvVoice = tvVoice;
        this.voiceLayout = voiceLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that was passed to bind, whether it came from inflate or
        // from the caller.
        return rootView;
    }

    @NonNull
    public static LayoutNewClickreadHeaderExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflater has no container to build LayoutParams for the root
        // from, so the root's layout_ attributes take effect only once it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNewClickreadHeaderExpandBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build matching LayoutParams; attaching is
        // always false here and is done separately below. When attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.layout_new_clickread_header_expand, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, the root is already attached
            // to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNewClickreadHeaderExpandBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it still holds the ID whose lookup
        // failed.
        int id;
        // Labeled block: each failed lookup breaks out to the error path after the block, skipping
        // the constructor call.
        missingId: {
            id = R.id.areaLayout;
            ConstraintLayout areaLayout = rootView.findViewById(id);
            if (areaLayout == null) {
                break missingId;
            }

            id = R.id.backMore;
            ClickReadTabView backMore = rootView.findViewById(id);
            if (backMore == null) {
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

            id = R.id.more_bg;
            View moreBg = rootView.findViewById(id);
            if (moreBg == null) {
                break missingId;
            }

            // A cast, not a lookup: a root that is not a ConstraintLayout throws
            // ClassCastException here, before any later IDs are checked.
            ConstraintLayout moreLayout = (ConstraintLayout) rootView;

            id = R.id.rangeSeekBar;
            RangeSeekBar rangeSeekBar = rootView.findViewById(id);
            if (rangeSeekBar == null) {
                break missingId;
            }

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

            id = R.id.voiceLayout;
            ConstraintLayout voiceLayout = rootView.findViewById(id);
            if (voiceLayout == null) {
                break missingId;
            }

            // Reached only when all required lookups have returned views; rootView is cast again
            // for the private root field.
            return new LayoutNewClickreadHeaderExpandBinding((ConstraintLayout) rootView,
                areaLayout, backMore, focusModeLayout, followModeLayout, line1, line2, line3, line4,
                line5, line6, moreBg, moreLayout, rangeSeekBar, scClickArea, scFocusMode,
                scFollowMode, scTranslate, scVoice, speedLayout, top, translateLayout, tv1, tv2,
                tv3, tv4, tv5, tvClickArea, tvFocusMode, tvFollowMode, tvSpeed, tvTranslate, tvVoice,
                voiceLayout);
        }
        // getResourceName turns the numeric ID into the package:type/entry form; if tv3 is the
        // first view missing, id equals R.id.tv3 and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException naming the first missing ID in lookup order, even
        // when several IDs are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the menu-item layout so callers reach its twelve child views as typed final fields instead
 * of repeated lookups. The inflate overloads build the tree from
 * R.layout.dialog_listen_book_menu_item_layout and hand the root to bind. bind finds each child by
 * ID, stops at the first absent one, and otherwise passes the root and children to the private
 * constructor. getRoot returns the bound top view, which must be a ConstraintLayout.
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

import diyi.book.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
@SuppressWarnings("all")
public final class DialogListenBookMenuItemLayoutBinding implements ViewBinding {
    /**
     * Top of the bound tree; it is kept private and exposed through getRoot as ViewBinding
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final TextView chapterNum;

    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView readIcon;

    @NonNull
    public final TextView readTxt;

    @NonNull
    public final ImageView studyIcon;

    @NonNull
    public final TextView studyTxt;

    @NonNull
    public final ImageView totalTimeIcon;

    @NonNull
    public final TextView totalTimeTxt;

    @NonNull
    public final TextView tvUnitTitle;

    private DialogListenBookMenuItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chapterName, @NonNull TextView chapterNum,
            @NonNull ConstraintLayout clItem, @NonNull ImageView lockIcon,
            @NonNull ImageView playIcon, @NonNull ImageView readIcon, @NonNull TextView readTxt,
            @NonNull ImageView studyIcon, @NonNull TextView studyTxt,
            @NonNull ImageView totalTimeIcon, @NonNull TextView totalTimeTxt,
            @NonNull TextView tvUnitTitle) {
        this.rootView = rootView;
        this.chapterName = chapterName;
        this.chapterNum = chapterNum;
        this.clItem = clItem;
        this.lockIcon = lockIcon;
        this.playIcon = playIcon;
        this.readIcon = readIcon;
        this.readTxt = readTxt;
        this.studyIcon = studyIcon;
        this.studyTxt = studyTxt;
        this.totalTimeIcon = totalTimeIcon;
        this.totalTimeTxt = totalTimeTxt;
        this.tvUnitTitle = tvUnitTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the XML's layout_* attributes on the root are not resolved against
     * any container until the caller attaches the view itself.
     */
    @NonNull
    public static DialogListenBookMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListenBookMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params; the manual
        // attach below needs a non-null parent when attachToParent is true, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_listen_book_menu_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child ID throws after the root is already
        // inside parent.
        return bind(root);
    }

    /**
     * Looks up the twelve children in field order inside a labeled block. For example, if the
     * layout lacks readTxt, chapterName through readIcon are found, id equals R.id.readTxt at the
     * break, and the exception names that resource.
     */
    @NonNull
    public static DialogListenBookMenuItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, named in the error if that view is missing.
        int id;
        missingId: {
            id = R.id.chapterName;
            TextView chapterName = rootView.findViewById(id);
            if (chapterName == null) {
                break missingId;
            }

            id = R.id.chapterNum;
            TextView chapterNum = rootView.findViewById(id);
            if (chapterNum == null) {
                break missingId;
            }

            id = R.id.clItem;
            ConstraintLayout clItem = rootView.findViewById(id);
            if (clItem == null) {
                break missingId;
            }

            id = R.id.lockIcon;
            ImageView lockIcon = rootView.findViewById(id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.playIcon;
            ImageView playIcon = rootView.findViewById(id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.readIcon;
            ImageView readIcon = rootView.findViewById(id);
            if (readIcon == null) {
                break missingId;
            }

            id = R.id.readTxt;
            TextView readTxt = rootView.findViewById(id);
            if (readTxt == null) {
                break missingId;
            }

            id = R.id.studyIcon;
            ImageView studyIcon = rootView.findViewById(id);
            if (studyIcon == null) {
                break missingId;
            }

            id = R.id.studyTxt;
            TextView studyTxt = rootView.findViewById(id);
            if (studyTxt == null) {
                break missingId;
            }

            id = R.id.totalTimeIcon;
            ImageView totalTimeIcon = rootView.findViewById(id);
            if (totalTimeIcon == null) {
                break missingId;
            }

            id = R.id.totalTimeTxt;
            TextView totalTimeTxt = rootView.findViewById(id);
            if (totalTimeTxt == null) {
                break missingId;
            }

            // The XML ID uses underscores, tv_unit_title, while the field is the camelCase
            // tvUnitTitle.
            id = R.id.tv_unit_title;
            TextView tvUnitTitle = rootView.findViewById(id);
            if (tvUnitTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // every child was found.
            return new DialogListenBookMenuItemLayoutBinding((ConstraintLayout) rootView, chapterName,
                    chapterNum, clItem, lockIcon, playIcon, readIcon, readTxt, studyIcon, studyTxt,
                    totalTimeIcon, totalTimeTxt, tvUnitTitle);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the timed-close item layout, a ConstraintLayout with a divider view, a RadioButton and a
 * TextView, into typed fields. Both inflate overloads end in bind, which finds the three children
 * by ID in field order and throws on the first missing one, so a returned binding always has all
 * three.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

@SuppressWarnings("all")
public final class DialogListenBookTimedCloseItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A plain View found by R.id.line, like the other children.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RadioButton timedCloseSelect;

    @NonNull
    public final TextView timedCloseText;

    private DialogListenBookTimedCloseItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View line, @NonNull RadioButton timedCloseSelect,
            @NonNull TextView timedCloseText) {
        this.rootView = rootView;
        this.line = line;
        this.timedCloseSelect = timedCloseSelect;
        this.timedCloseText = timedCloseText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListenBookTimedCloseItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListenBookTimedCloseItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately so it happens
        // exactly once, and only when attachToParent is true with a non-null parent.
        View root = inflater.inflate(R.layout.dialog_listen_book_timed_close_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If the layout has line but not timedCloseSelect, the block breaks with id equal to
     * R.id.timedCloseSelect, and the thrown NullPointerException names that ID; timedCloseText is
     * then never looked up.
     */
    @NonNull
    public static DialogListenBookTimedCloseItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, named in the error if that view is missing.
        int id;
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.timedCloseSelect;
            RadioButton timedCloseSelect = rootView.findViewById(id);
            if (timedCloseSelect == null) {
                break missingId;
            }

            id = R.id.timedCloseText;
            TextView timedCloseText = rootView.findViewById(id);
            if (timedCloseText == null) {
                break missingId;
            }

            // The cast to ConstraintLayout fails with ClassCastException if the root view is
            // another type.
            return new DialogListenBookTimedCloseItemLayoutBinding((ConstraintLayout) rootView, line,
                    timedCloseSelect, timedCloseText);
        }
        // getResourceName gives the readable package:type/entry form of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the print_layout view tree and keeps typed references to three ConstraintLayout children
 * of its root. Callers get an instance from inflate, which builds the tree and then hands it to
 * bind, or from bind on a tree they already have. bind looks up each child by ID and throws if one
 * is absent, so a returned binding never holds a null field.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PrintLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final ConstraintLayout noteView;

    private PrintLayoutBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout bottomView,
                               @NonNull ConstraintLayout contentView,
                               @NonNull ConstraintLayout noteView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.contentView = contentView;
        this.noteView = noteView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes have no parent to build LayoutParams
        // from, and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout params; attaching happens
        // below and needs a non-null parent, else addView throws NullPointerException.
        View view = inflater.inflate(R.layout.print_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PrintLayoutBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so the first missing view can be reported.
        int id;
        missingId:
        {
            id = R.id.bottomView;
            ConstraintLayout bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.contentView;
            ConstraintLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.noteView;
            ConstraintLayout noteView = rootView.findViewById(id);
            if (noteView == null) {
                break missingId;
            }

            return new PrintLayoutBinding((ConstraintLayout) rootView, bottomView, contentView,
                    noteView);
        }
        // Reached only through a break, so id holds the first ID not found; a layout lacking
        // contentView passes the bottomView check, sets id to R.id.contentView, breaks, and the
        // message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

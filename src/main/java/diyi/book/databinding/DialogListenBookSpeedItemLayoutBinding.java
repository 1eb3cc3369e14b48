/*
 * Binds the speed-item layout, a ConstraintLayout holding a divider view, a RadioButton and a
 * TextView, into typed fields. inflate builds the tree from
 * R.layout.dialog_listen_book_speed_item_layout and delegates to bind, which resolves the three
 * children by ID and throws on the first absent one.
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
public final class DialogListenBookSpeedItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final RadioButton speedSelect;

    @NonNull
    public final TextView speedText;

    private DialogListenBookSpeedItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull View line, @NonNull RadioButton speedSelect, @NonNull TextView speedText) {
        this.rootView = rootView;
        this.line = line;
        this.speedSelect = speedSelect;
        this.speedText = speedText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogListenBookSpeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogListenBookSpeedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent's layout params apply without attaching; the attach
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_listen_book_speed_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks line, speedSelect and speedText in that order; if speedSelect is absent, line has
     * already been found, id holds R.id.speedSelect, and the message names it.
     */
    @NonNull
    public static DialogListenBookSpeedItemLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, named in the error if that view is missing.
        int id;
        missingId: {
            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.speedSelect;
            RadioButton speedSelect = rootView.findViewById(id);
            if (speedSelect == null) {
                break missingId;
            }

            id = R.id.speedText;
            TextView speedText = rootView.findViewById(id);
            if (speedText == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new DialogListenBookSpeedItemLayoutBinding((ConstraintLayout) rootView, line,
                    speedSelect, speedText);
        }
        // Only reached via break missingId, so id is the ID of the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

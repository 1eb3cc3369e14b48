/*
 * Binds the loading layout, click_new_component_loading, whose ConstraintLayout root holds a
 * ProgressBar and a TextView. inflate builds the tree and bind resolves both ids, returning the
 * binding or throwing for the first id that is missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

/**
 * 等待view
 */
public final class ClickNewComponentLoadingBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final TextView progressText;

    /**
     * Only bind creates instances, and it does so after both lookups have succeeded.
     */
    private ClickNewComponentLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressLoading, @NonNull TextView progressText) {
        this.rootView = rootView;
        this.progressLoading = progressLoading;
        this.progressText = progressText;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickNewComponentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickNewComponentLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. Attaching happens
        // below, and only when asked.
        View root = inflater.inflate(R.layout.click_new_component_loading, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClickNewComponentLoadingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // progressLoading is checked before progressText. If both are absent, the error names
        // progressLoading, because the block breaks at the first failure.
        missingId: {
            id = R.id.progressLoading;
            ProgressBar progressLoading = rootView.findViewById(id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.progressText;
            TextView progressText = rootView.findViewById(id);
            if (progressText == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
            return new ClickNewComponentLoadingBinding((ConstraintLayout) rootView, progressLoading,
                    progressText);
        }
        // Example: with progressText missing, id holds R.id.progressText, and the message ends
        // with package:id/progressText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a loading layout whose root is a FrameLayout with no child views exposed, so bind only
 * checks and casts the root.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

@SuppressWarnings("all")
public final class DialogLoadingEasyPhotosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DialogLoadingEasyPhotosBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false, then a manual addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_loading_easy_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * There are no child IDs to look up; a null rootView throws NullPointerException with message
     * "rootView", and a root that is not a FrameLayout throws ClassCastException at the cast.
     */
    @NonNull
    public static DialogLoadingEasyPhotosBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DialogLoadingEasyPhotosBinding((FrameLayout) rootView);
    }
}

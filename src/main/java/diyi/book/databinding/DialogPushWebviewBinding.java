/*
 * Binds a RelativeLayout-rooted layout with one FrameLayout child, frame_dialog_. The root is also
 * exposed as pushDialogLayout, so getRoot() and pushDialogLayout return the same object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

@SuppressWarnings("all")
public final class DialogPushWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameDialog;

    /**
     * Set from the root itself in bind, not from an ID lookup.
     */
    @NonNull
    public final RelativeLayout pushDialogLayout;

    private DialogPushWebviewBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout frameDialog, @NonNull RelativeLayout pushDialogLayout) {
        this.rootView = rootView;
        this.frameDialog = frameDialog;
        this.pushDialogLayout = pushDialogLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPushWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPushWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; the attach below needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_push_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPushWebviewBinding bind(@NonNull View rootView) {
        // Only one child is looked up, so id can only hold R.id.frame_dialog_ when the exception
        // is built.
        int id;
        missingId: {
            id = R.id.frame_dialog_;
            FrameLayout frameDialog = rootView.findViewById(id);
            if (frameDialog == null) {
                break missingId;
            }

            // Taken from the root, so no lookup can fail for this field; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout pushDialogLayout = (RelativeLayout) rootView;

            return new DialogPushWebviewBinding((RelativeLayout) rootView, frameDialog,
                    pushDialogLayout);
        }
        // Reached only when frame_dialog_ is absent; getResourceName gives its package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates the layout_gotopc_dialog layout and keeps typed references to its RelativeLayout root
 * and five child views. Both inflate overloads end in bind, which is the only way to get an
 * instance because the constructor is private. bind looks up each view by id in a fixed order and
 * throws as soon as one is absent, so every instance holds five non-null views that never change.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutGotopcDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btn1;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView dialogHeaderImage;

    @NonNull
    public final LinearLayout dialogMain;

    @NonNull
    public final TextView title;

    private LayoutGotopcDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btn1,
            @NonNull TextView content, @NonNull ImageView dialogHeaderImage,
            @NonNull LinearLayout dialogMain, @NonNull TextView title) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.content = content;
        this.dialogHeaderImage = dialogHeaderImage;
        this.dialogMain = dialogMain;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGotopcDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGotopcDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params and the
        // returned view is the layout's own root. Attaching happens below and needs a non-null
        // parent when attachToParent is true; otherwise addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_gotopc_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGotopcDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btn1;
            // Lookups stop at the first miss. If btn1 is found but content is not, id still holds
            // R.id.content when the block is left, and dialog_header_image, dialogMain and title
            // are never searched.
            Button btn1 = rootView.findViewById(id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.dialog_header_image;
            ImageView dialogHeaderImage = rootView.findViewById(id);
            if (dialogHeaderImage == null) {
                break missingId;
            }

            id = R.id.dialogMain;
            LinearLayout dialogMain = rootView.findViewById(id);
            if (dialogMain == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given view is not a RelativeLayout, even
            // if all five children were found.
            return new LayoutGotopcDialogBinding((RelativeLayout) rootView, btn1, content,
                    dialogHeaderImage, dialogMain, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

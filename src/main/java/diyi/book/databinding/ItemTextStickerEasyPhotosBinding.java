/*
 * Binds the item_text_sticker_easy_photos layout, a FrameLayout holding one TextView with ID
 * puzzle, to a typed field. inflate builds the view, optionally adds it to parent, and calls bind,
 * which requires the puzzle child before wrapping the root.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ItemTextStickerEasyPhotosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Here the puzzle ID is bound as a TextView, unlike the SquarePuzzleView with the same ID in
     * the puzzle item binding, so the field type follows this layout alone.
     */
    @NonNull
    public final TextView puzzle;

    private ItemTextStickerEasyPhotosBinding(@NonNull FrameLayout rootView,
            @NonNull TextView puzzle) {
        this.rootView = rootView;
        this.puzzle = puzzle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the item root and leaves attaching to addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_text_sticker_easy_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextStickerEasyPhotosBinding bind(@NonNull View rootView) {
        int id = R.id.puzzle;
        TextView puzzle = rootView.findViewById(id);
        // The only child check; a missing puzzle view ends binding with its resource name in the
        // message.
        if (puzzle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout for this cast to succeed.
        return new ItemTextStickerEasyPhotosBinding((FrameLayout) rootView, puzzle);
    }
}

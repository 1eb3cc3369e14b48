/*
 * Binds the item_puzzle_easy_photos layout, a FrameLayout holding a view with ID m_selector and a
 * SquarePuzzleView with ID puzzle, to typed fields. Both inflate overloads end in bind, which
 * looks up each child by ID, throws if one is absent, and wraps the root together with the found
 * views. getRoot hands back that same root.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import core.easyPhotos.models.puzzle.SquarePuzzleView;

import diyi.book.R;

public final class ItemPuzzleEasyPhotosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View mSelector;

    @NonNull
    public final SquarePuzzleView puzzle;

    private ItemPuzzleEasyPhotosBinding(@NonNull FrameLayout rootView, @NonNull View mSelector,
            @NonNull SquarePuzzleView puzzle) {
        this.rootView = rootView;
        this.mSelector = mSelector;
        this.puzzle = puzzle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPuzzleEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPuzzleEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the inflater build layout params
        // for the root from parent without adding it, and makes the call return the item view
        // itself instead of parent.
        View root = inflater.inflate(R.layout.item_puzzle_easy_photos, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, so callers
        // that attach must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPuzzleEasyPhotosBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so breaking out of this block reports the first
        // missing view in lookup order, m_selector before puzzle.
        missingId: {
            id = R.id.m_selector;
            View mSelector = rootView.findViewById(id);
            if (mSelector == null) {
                break missingId;
            }

            id = R.id.puzzle;
            SquarePuzzleView puzzle = rootView.findViewById(id);
            if (puzzle == null) {
                break missingId;
            }

            // The cast requires the root view to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ItemPuzzleEasyPhotosBinding((FrameLayout) rootView, mSelector, puzzle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

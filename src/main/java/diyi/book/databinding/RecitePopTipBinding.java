/*
 * Wraps the recite_pop_tip view tree, whose LinearLayout root is also exposed as recitePop next to
 * one TextView child. inflate builds the tree and calls bind, which resolves the text view by ID
 * and throws if it is absent.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class RecitePopTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout recitePop;

    @NonNull
    public final TextView recitePopTxt;

    private RecitePopTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recitePop,
            @NonNull TextView recitePopTxt) {
        this.rootView = rootView;
        this.recitePop = recitePop;
        this.recitePopTxt = recitePopTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecitePopTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecitePopTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.recite_pop_tip, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecitePopTipBinding bind(@NonNull View rootView) {
        // Each lookup keeps its ID so the first missing view can be reported.
        int id;
        missingId: {
            // The root itself, taken without a lookup, so it cannot be missing; the cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            LinearLayout recitePop = (LinearLayout) rootView;

            id = R.id.recite_pop_txt;
            // The only lookup that can fail, so the ID reported below is always recite_pop_txt.
            TextView recitePopTxt = rootView.findViewById(id);
            if (recitePopTxt == null) {
                break missingId;
            }

            // rootView and recitePop end up as the same object.
            return new RecitePopTipBinding((LinearLayout) rootView, recitePop, recitePopTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

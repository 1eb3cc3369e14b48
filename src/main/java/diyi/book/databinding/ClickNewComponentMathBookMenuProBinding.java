/*
 * Binds the click_new_component_math_book_menu_pro layout, a ConstraintLayout holding a tab
 * background image and two tab views, one for the catalog and one for more. inflate creates the
 * view tree and passes its root to bind. bind resolves the three ids in order and builds the
 * binding, or throws for the first id that is missing. The fields are final once built.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

/**
 * 数学书本层的menu pro
 */
public final class ClickNewComponentMathBookMenuProBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All three child fields are final and non-null, because bind refuses to construct a binding
     * when any of them is missing.
     */
    @NonNull
    public final ImageView tabBg;

    @NonNull
    public final ClickReadTabView tabCatalog;

    @NonNull
    public final ClickReadTabView tabMore;

    /**
     * Stores the resolved views without further checks. bind is the only caller.
     */
    private ClickNewComponentMathBookMenuProBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView tabBg, @NonNull ClickReadTabView tabCatalog,
            @NonNull ClickReadTabView tabMore) {
        this.rootView = rootView;
        this.tabBg = tabBg;
        this.tabCatalog = tabCatalog;
        this.tabMore = tabMore;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickNewComponentMathBookMenuProBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from the XML and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickNewComponentMathBookMenuProBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout root as the returned view, and the
        // parent, if given, only shapes its layout params.
        View root = inflater.inflate(R.layout.click_new_component_math_book_menu_pro, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true requires a non-null parent, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClickNewComponentMathBookMenuProBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before every lookup, so a break leaves it on the first missing view. The
        // lookup order is tab_bg, tab_catalog, tab_more.
        missingId: {
            id = R.id.tab_bg;
            ImageView tabBg = rootView.findViewById(id);
            if (tabBg == null) {
                break missingId;
            }

            id = R.id.tab_catalog;
            // If a view with this id exists but is not the expected class, the assignment throws
            // ClassCastException rather than reporting it as missing.
            ClickReadTabView tabCatalog = rootView.findViewById(id);
            if (tabCatalog == null) {
                break missingId;
            }

            id = R.id.tab_more;
            ClickReadTabView tabMore = rootView.findViewById(id);
            if (tabMore == null) {
                break missingId;
            }

            // The bound root has to be a ConstraintLayout for this cast to succeed.
            return new ClickNewComponentMathBookMenuProBinding((ConstraintLayout) rootView, tabBg,
                    tabCatalog, tabMore);
        }
        // Turns the numeric id into a readable name such as package:id/tab_more for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

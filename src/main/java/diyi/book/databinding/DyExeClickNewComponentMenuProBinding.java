/*
 * Gives typed access to the menu layout R.layout.dy_exe_click_new_component_menu_pro. inflate
 * creates the tree and always finishes in bind, which looks up by id two Guideline views, one
 * ImageView and five ClickReadTabView children, then passes them to the private constructor. The
 * lookups stop at the first id that is not found and throw an error naming it, so a returned
 * binding has all eight child fields non-null. The root is cast to ConstraintLayout only when the
 * binding is built.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

/**
 * Each instance is tied to one view tree, and its fields are final. Binding another tree means
 * calling bind again, which returns a new object.
 */
public final class DyExeClickNewComponentMenuProBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final ClickReadTabView tabAnswer;

    @NonNull
    public final ImageView tabBg;

    @NonNull
    public final ClickReadTabView tabCatalog;

    @NonNull
    public final ClickReadTabView tabCuoti;

    @NonNull
    public final ClickReadTabView tabDayin;

    @NonNull
    public final ClickReadTabView tabMore;

    private DyExeClickNewComponentMenuProBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
                                                 @NonNull ClickReadTabView tabAnswer, @NonNull ImageView tabBg,
                                                 @NonNull ClickReadTabView tabCatalog,
                                                 @NonNull ClickReadTabView tabCuoti,
                                                 @NonNull ClickReadTabView tabDayin,
                                                 @NonNull ClickReadTabView tabMore) {
        this.rootView = rootView;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.tabAnswer = tabAnswer;
        this.tabBg = tabBg;
        this.tabCatalog = tabCatalog;
        this.tabCuoti = tabCuoti;
        this.tabDayin = tabDayin;
        this.tabMore = tabMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DyExeClickNewComponentMenuProBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes have no container to build
        // params from, and the view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DyExeClickNewComponentMenuProBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true the view is added by hand
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dy_exe_click_new_component_menu_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DyExeClickNewComponentMenuProBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run in field order. The first null breaks out of the labeled block with id
            // still set to that view's id, and all later lookups are skipped.
            id = R.id.guideline_left;
            Guideline guidelineLeft = rootView.findViewById(id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = rootView.findViewById(id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.tab_answer;
            ClickReadTabView tabAnswer = rootView.findViewById(id);
            if (tabAnswer == null) {
                break missingId;
            }

            id = R.id.tab_bg;
            ImageView tabBg = rootView.findViewById(id);
            if (tabBg == null) {
                break missingId;
            }

            id = R.id.tab_catalog;
            ClickReadTabView tabCatalog = rootView.findViewById(id);
            if (tabCatalog == null) {
                break missingId;
            }

            id = R.id.tab_cuoti;
            ClickReadTabView tabCuoti = rootView.findViewById(id);
            if (tabCuoti == null) {
                break missingId;
            }

            id = R.id.tab_dayin;
            ClickReadTabView tabDayin = rootView.findViewById(id);
            if (tabDayin == null) {
                break missingId;
            }

            id = R.id.tab_more;
            ClickReadTabView tabMore = rootView.findViewById(id);
            if (tabMore == null) {
                break missingId;
            }

            // The root is cast only here, after all eight children were found. A root of the wrong
            // type therefore shows up as ClassCastException only when every id is present.
            return new DyExeClickNewComponentMenuProBinding((ConstraintLayout) rootView,
                    guidelineLeft, guidelineRight, tabAnswer, tabBg, tabCatalog, tabCuoti, tabDayin,
                    tabMore);
        }
        // getResourceName turns the int id back into its package:type/entry name. For example, a
        // missing tab_more gives a message ending in id/tab_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

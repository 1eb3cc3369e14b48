/*
 * Binds the base book-page menu layout, click_new_component_menu_base. It holds an update-tips
 * container with its space, arrow and countdown text, two guidelines, a tab background, a
 * draggable directory button and five tab views, all under a ConstraintLayout root. inflate builds
 * the tree and gives its root to bind. bind resolves every id in a fixed order and creates the
 * binding only if all are present; otherwise it throws for the first missing id. The public fields
 * are final, so one binding always refers to one inflated tree.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.CountdownTextView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.DirectoryFloatActionButton;

/**
 * 基础版书本页面的menu
 */
public final class ClickNewComponentMenuBaseBinding implements ViewBinding {
    /**
     * Exposed through getRoot, whose ConstraintLayout return type is backed by the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested ConstraintLayout found by id below the root; it is separate from the root and is
     * looked up like any other child.
     */
    @NonNull
    public final ConstraintLayout clUpdateTips;

    /**
     * Guideline views are bound like the others, so removing a guideline from the layout makes
     * bind throw.
     */
    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    /**
     * Typed as the androidx legacy Space, so the layout must use that class under
     * space_update_tips, or the lookup assignment throws ClassCastException.
     */
    @NonNull
    public final Space spaceUpdateTips;

    @NonNull
    public final ImageView tabBg;

    @NonNull
    public final DirectoryFloatActionButton tabDirectoryDrag;

    @NonNull
    public final ClickReadTabView tabEvenRead;

    @NonNull
    public final ClickReadTabView tabMore;

    @NonNull
    public final ClickReadTabView tabRepeat;

    @NonNull
    public final ClickReadTabView tabTools;

    @NonNull
    public final ClickReadTabView tabUpdate;

    @NonNull
    public final ImageView tipsArrow;

    @NonNull
    public final CountdownTextView tvUpdateCountDown;

    /**
     * Receives the views that bind has resolved and stores each one once. There is no validation
     * here, because bind has already rejected any missing id.
     */
    private ClickNewComponentMenuBaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUpdateTips, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull Space spaceUpdateTips,
            @NonNull ImageView tabBg, @NonNull DirectoryFloatActionButton tabDirectoryDrag,
            @NonNull ClickReadTabView tabEvenRead, @NonNull ClickReadTabView tabMore,
            @NonNull ClickReadTabView tabRepeat, @NonNull ClickReadTabView tabTools,
            @NonNull ClickReadTabView tabUpdate, @NonNull ImageView tipsArrow,
            @NonNull CountdownTextView tvUpdateCountDown) {
        this.rootView = rootView;
        this.clUpdateTips = clUpdateTips;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.spaceUpdateTips = spaceUpdateTips;
        this.tabBg = tabBg;
        this.tabDirectoryDrag = tabDirectoryDrag;
        this.tabEvenRead = tabEvenRead;
        this.tabMore = tabMore;
        this.tabRepeat = tabRepeat;
        this.tabTools = tabTools;
        this.tabUpdate = tabUpdate;
        this.tipsArrow = tipsArrow;
        this.tvUpdateCountDown = tvUpdateCountDown;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickNewComponentMenuBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // The root returned here has no parent and no layout params generated from the XML.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickNewComponentMenuBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that bind receives the layout root; when attaching,
        // inflate would return the parent instead.
        View root = inflater.inflate(R.layout.click_new_component_menu_base, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClickNewComponentMenuBaseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step records its id first, so a break leaves id on the first view not found. For
        // example, if cl_update_tips and tab_more are both missing, the error names only
        // cl_update_tips, because it is checked first.
        missingId: {
            id = R.id.cl_update_tips;
            // findViewById searches the root and its whole subtree, so these views may sit at any
            // depth inside the layout.
            ConstraintLayout clUpdateTips = rootView.findViewById(id);
            if (clUpdateTips == null) {
                break missingId;
            }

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

            id = R.id.space_update_tips;
            Space spaceUpdateTips = rootView.findViewById(id);
            if (spaceUpdateTips == null) {
                break missingId;
            }

            id = R.id.tab_bg;
            ImageView tabBg = rootView.findViewById(id);
            if (tabBg == null) {
                break missingId;
            }

            id = R.id.tab_directory_drag;
            // A view under tab_directory_drag that is not a DirectoryFloatActionButton fails the
            // implicit cast with ClassCastException instead of the missing-id exception.
            DirectoryFloatActionButton tabDirectoryDrag = rootView.findViewById(id);
            if (tabDirectoryDrag == null) {
                break missingId;
            }

            id = R.id.tab_even_read;
            ClickReadTabView tabEvenRead = rootView.findViewById(id);
            if (tabEvenRead == null) {
                break missingId;
            }

            id = R.id.tab_more;
            ClickReadTabView tabMore = rootView.findViewById(id);
            if (tabMore == null) {
                break missingId;
            }

            id = R.id.tab_repeat;
            ClickReadTabView tabRepeat = rootView.findViewById(id);
            if (tabRepeat == null) {
                break missingId;
            }

            id = R.id.tab_tools;
            ClickReadTabView tabTools = rootView.findViewById(id);
            if (tabTools == null) {
                break missingId;
            }

            id = R.id.tab_update;
            ClickReadTabView tabUpdate = rootView.findViewById(id);
            if (tabUpdate == null) {
                break missingId;
            }

            id = R.id.tips_arrow;
            ImageView tipsArrow = rootView.findViewById(id);
            if (tipsArrow == null) {
                break missingId;
            }

            id = R.id.tv_update_count_down;
            // The countdown text is the last lookup, so it is reported as missing only when every
            // earlier id was found.
            CountdownTextView tvUpdateCountDown = rootView.findViewById(id);
            if (tvUpdateCountDown == null) {
                break missingId;
            }

            // This succeeds only when the bound root is itself a ConstraintLayout; any other root
            // type throws ClassCastException.
            return new ClickNewComponentMenuBaseBinding((ConstraintLayout) rootView, clUpdateTips,
                    guidelineLeft, guidelineRight, spaceUpdateTips, tabBg, tabDirectoryDrag,
                    tabEvenRead, tabMore, tabRepeat, tabTools, tabUpdate, tipsArrow,
                    tvUpdateCountDown);
        }
        // getResourceName converts the stored id into a name such as
        // package:id/tv_update_count_down for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

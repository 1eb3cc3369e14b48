/*
 * Holds typed references to the fourteen child views of the dy_click_new_component_menu_pro
 * layout. These are two Guidelines, a background image, a floating directory button, a tip view, a
 * Space and eight ClickReadTabView tabs. inflate builds and optionally attaches the tree, then
 * bind resolves every ID under the root in a fixed order. bind constructs the binding only if none
 * is missing. On the first absent ID, bind stops and throws an exception naming it. No state
 * beyond the view references is kept.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;
import jalrorix.booksdk.view.DirectoryFloatActionButton;
import jalrorix.booksdk.view.TabTipView;

public final class DyClickNewComponentMenuProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible ConstraintLayout helper, but it still carries an ID and is looked
   * up like any other child, so the layout must define both guidelines.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView tabBg;

  @NonNull
  public final ClickReadTabView tabCatalog;

  /**
   * Unlike the other tab entries, this one is a DirectoryFloatActionButton, so code that walks the
   * ClickReadTabView fields will not include it.
   */
  @NonNull
  public final DirectoryFloatActionButton tabDirectoryDrag;

  @NonNull
  public final ClickReadTabView tabEvenRead;

  @NonNull
  public final ClickReadTabView tabFollow;

  @NonNull
  public final ClickReadTabView tabMore;

  /**
   * tabMore2 has its own ID, tab_more2, separate from tab_more, and bind requires both to be
   * present.
   */
  @NonNull
  public final ClickReadTabView tabMore2;

  @NonNull
  public final ClickReadTabView tabRecite;

  /**
   * The tip view has its own ID and is looked up right after tabRecite; a layout with the tab but
   * no tip still fails to bind.
   */
  @NonNull
  public final TabTipView tabReciteTip;

  @NonNull
  public final ClickReadTabView tabRepeat;

  @NonNull
  public final Space tabSpace;

  @NonNull
  public final ClickReadTabView tabTools;

  /**
   * Private, so bind is the only path that creates a binding, and it passes the fourteen views in
   * the same order it looked them up.
   */
  private DyClickNewComponentMenuProBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight, @NonNull ImageView tabBg,
      @NonNull ClickReadTabView tabCatalog, @NonNull DirectoryFloatActionButton tabDirectoryDrag,
      @NonNull ClickReadTabView tabEvenRead, @NonNull ClickReadTabView tabFollow,
      @NonNull ClickReadTabView tabMore, @NonNull ClickReadTabView tabMore2,
      @NonNull ClickReadTabView tabRecite, @NonNull TabTipView tabReciteTip,
      @NonNull ClickReadTabView tabRepeat, @NonNull Space tabSpace,
      @NonNull ClickReadTabView tabTools) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.tabBg = tabBg;
    this.tabCatalog = tabCatalog;
    this.tabDirectoryDrag = tabDirectoryDrag;
    this.tabEvenRead = tabEvenRead;
    this.tabFollow = tabFollow;
    this.tabMore = tabMore;
    this.tabMore2 = tabMore2;
    this.tabRecite = tabRecite;
    this.tabReciteTip = tabReciteTip;
    this.tabRepeat = tabRepeat;
    this.tabSpace = tabSpace;
    this.tabTools = tabTools;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentMenuProBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentMenuProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so that adding to the parent is controlled only by
    // attachToParent below.
    View root = inflater.inflate(R.layout.dy_click_new_component_menu_pro, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentMenuProBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // id is overwritten before each lookup, so after a break it identifies the first missing view.
    // If the first five views exist but tab_even_read does not, the error names tab_even_read and
    // the remaining eight IDs are not checked.
    missingId: {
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

      id = R.id.tab_directory_drag;
      // The assignment casts the found view to DirectoryFloatActionButton, so a view of another
      // class under this ID throws a ClassCastException instead of taking the missing-ID path.
      DirectoryFloatActionButton tabDirectoryDrag = rootView.findViewById(id);
      if (tabDirectoryDrag == null) {
        break missingId;
      }

      id = R.id.tab_even_read;
      ClickReadTabView tabEvenRead = rootView.findViewById(id);
      if (tabEvenRead == null) {
        break missingId;
      }

      id = R.id.tab_follow;
      ClickReadTabView tabFollow = rootView.findViewById(id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.tab_more;
      ClickReadTabView tabMore = rootView.findViewById(id);
      if (tabMore == null) {
        break missingId;
      }

      id = R.id.tab_more2;
      ClickReadTabView tabMore2 = rootView.findViewById(id);
      if (tabMore2 == null) {
        break missingId;
      }

      id = R.id.tab_recite;
      ClickReadTabView tabRecite = rootView.findViewById(id);
      if (tabRecite == null) {
        break missingId;
      }

      id = R.id.tab_recite_tip;
      TabTipView tabReciteTip = rootView.findViewById(id);
      if (tabReciteTip == null) {
        break missingId;
      }

      id = R.id.tab_repeat;
      ClickReadTabView tabRepeat = rootView.findViewById(id);
      if (tabRepeat == null) {
        break missingId;
      }

      id = R.id.tab_space;
      Space tabSpace = rootView.findViewById(id);
      if (tabSpace == null) {
        break missingId;
      }

      id = R.id.tab_tools;
      ClickReadTabView tabTools = rootView.findViewById(id);
      if (tabTools == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups returned non-null; the root must itself be a
      // ConstraintLayout for the cast to succeed.
      return new DyClickNewComponentMenuProBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, tabBg, tabCatalog, tabDirectoryDrag, tabEvenRead, tabFollow, tabMore,
          tabMore2, tabRecite, tabReciteTip, tabRepeat, tabSpace, tabTools);
    }
    // Resolves the numeric ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

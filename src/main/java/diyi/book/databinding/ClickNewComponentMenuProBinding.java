/*
 * Holds typed references to the views of one inflated layout: fourteen views plus the root.
 * Callers read them as fields instead of repeating id lookups. Both inflate overloads end in bind.
 * bind looks up every required id beneath the root in a fixed order, then either builds the
 * instance or throws, naming the first id it could not find. The constructor is private, so every
 * instance comes from bind with all fields set and non-null.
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

public final class ClickNewComponentMenuProBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so the ViewBinding contract sees the root as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView tabBg;

  @NonNull
  public final ClickReadTabView tabCatalog;

  @NonNull
  public final DirectoryFloatActionButton tabDirectoryDrag;

  @NonNull
  public final ClickReadTabView tabEvenRead;

  @NonNull
  public final ClickReadTabView tabFollow;

  @NonNull
  public final ClickReadTabView tabMore;

  @NonNull
  public final ClickReadTabView tabMore2;

  @NonNull
  public final ClickReadTabView tabRecite;

  @NonNull
  public final TabTipView tabReciteTip;

  @NonNull
  public final ClickReadTabView tabRepeat;

  @NonNull
  public final Space tabSpace;

  @NonNull
  public final ClickReadTabView tabTools;

  /**
   * Stores the views bind has already resolved without checking them, so the non-null guarantee
   * depends on bind finishing every lookup first.
   */
  private ClickNewComponentMenuProBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * No parent is given, so layout parameters declared on the layout's root element are not
   * resolved against any container.
   */
  @NonNull
  public static ClickNewComponentMenuProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewComponentMenuProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false, even with a parent, lets the parent supply matching LayoutParams
    // while delaying the add. inflate then returns the layout's own root, which is what bind
    // needs; attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.click_new_component_menu_pro, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewComponentMenuProBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds the id that failed. Reaching
    // the return means every view was found.
    missingId: {
      id = R.id.guideline_left;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type on assignment, so a view of the wrong type fails with ClassCastException rather than
      // the missing-view error below.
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

      // Several fields share the type ClickReadTabView, so only the id tells them apart. A layout
      // that swapped two of these ids would still bind without error.
      id = R.id.tab_catalog;
      ClickReadTabView tabCatalog = rootView.findViewById(id);
      if (tabCatalog == null) {
        break missingId;
      }

      id = R.id.tab_directory_drag;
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

      // A layout whose root is not a ConstraintLayout fails here with ClassCastException.
      return new ClickNewComponentMenuProBinding((ConstraintLayout) rootView, guidelineLeft,
          guidelineRight, tabBg, tabCatalog, tabDirectoryDrag, tabEvenRead, tabFollow, tabMore,
          tabMore2, tabRecite, tabReciteTip, tabRepeat, tabSpace, tabTools);
    }
    // Example: if the guidelines and tab_bg resolve but tab_catalog does not, id holds
    // R.id.tab_catalog and the message ends with its full resource name, in the
    // package:id/tab_catalog form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

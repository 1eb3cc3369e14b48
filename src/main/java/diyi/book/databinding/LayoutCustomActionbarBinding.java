/*
 * Wraps the inflated custom action bar layout in an object holding typed references to the root
 * LinearLayout and twenty-four views inside it, so callers reach each view through a field instead
 * of searching for it again. Both inflate overloads end in bind, which resolves every required id
 * once, in a fixed order. It then either builds the object through the private constructor or
 * throws an exception naming the first id it could not find. All references are final, so an
 * instance never changes after bind returns it.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirafen.view.MarqueeTextView;
import com.sevenheaven.segmentcontrol.SegmentControl;

import diyi.book.R;

public final class LayoutCustomActionbarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as plain View because bind does not cast this lookup, so a widget of any class carrying
   * this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout leftMenu;

  @NonNull
  public final ImageView leftMenuImg1;

  @NonNull
  public final TextView leftMenuText1;

  @NonNull
  public final FrameLayout menu1;

  @NonNull
  public final FrameLayout menu2;

  /**
   * Unlike menu1 and menu2 this is a LinearLayout, and bind casts to exactly that type, so
   * changing the widget class in the layout makes binding fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout menu3;

  @NonNull
  public final ImageView menuImg1;

  @NonNull
  public final ImageView menuImg2;

  @NonNull
  public final ImageView menuImg3;

  @NonNull
  public final TextView menuText1;

  @NonNull
  public final TextView menuText2;

  @NonNull
  public final TextView menuText3;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final EditText searchEdittext;

  @NonNull
  public final SegmentControl segmentControl;

  @NonNull
  public final ImageView simpleBack;

  @NonNull
  public final View statusBarLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final MarqueeTextView title;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only stores references; bind has already rejected every null before calling this, so no check
   * is repeated here.
   */
  private LayoutCustomActionbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull View divider, @NonNull FrameLayout leftMenu, @NonNull ImageView leftMenuImg1,
      @NonNull TextView leftMenuText1, @NonNull FrameLayout menu1, @NonNull FrameLayout menu2,
      @NonNull LinearLayout menu3, @NonNull ImageView menuImg1, @NonNull ImageView menuImg2,
      @NonNull ImageView menuImg3, @NonNull TextView menuText1, @NonNull TextView menuText2,
      @NonNull TextView menuText3, @NonNull ImageView searchClose, @NonNull EditText searchEdittext,
      @NonNull SegmentControl segmentControl, @NonNull ImageView simpleBack,
      @NonNull View statusBarLayout, @NonNull TextView subtitle, @NonNull TabLayout tablayout,
      @NonNull MarqueeTextView title, @NonNull ConstraintLayout titleBarLayout,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.leftMenu = leftMenu;
    this.leftMenuImg1 = leftMenuImg1;
    this.leftMenuText1 = leftMenuText1;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menuImg1 = menuImg1;
    this.menuImg2 = menuImg2;
    this.menuImg3 = menuImg3;
    this.menuText1 = menuText1;
    this.menuText2 = menuText2;
    this.menuText3 = menuText3;
    this.searchClose = searchClose;
    this.searchEdittext = searchEdittext;
    this.segmentControl = segmentControl;
    this.simpleBack = simpleBack;
    this.statusBarLayout = statusBarLayout;
    this.subtitle = subtitle;
    this.tablayout = tablayout;
    this.title = title;
    this.titleBarLayout = titleBarLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind, cast to LinearLayout, and never null.
    return rootView;
  }

  @NonNull
  public static LayoutCustomActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only lets the inflater build proper
    // layout params for the root. Attaching is done separately below so that root stays the
    // inflated layout rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_custom_actionbar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; the view is appended as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomActionbarBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, and the first null result breaks out of this labeled
    // block, skipping every later lookup and the constructor. Example: if back and divider are
    // found but left_menu is not, id still holds R.id.left_menu when control reaches the throw
    // below.
    missingId: {
      id = R.id.back;
      // findViewById searches rootView and its descendants. The cast throws ClassCastException if
      // a view with this id exists but is not an ImageView, a separate failure from the
      // missing-view path.
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_menu;
      FrameLayout leftMenu = (FrameLayout) rootView.findViewById(id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.left_menu_img1;
      ImageView leftMenuImg1 = (ImageView) rootView.findViewById(id);
      if (leftMenuImg1 == null) {
        break missingId;
      }

      id = R.id.left_menu_text1;
      TextView leftMenuText1 = (TextView) rootView.findViewById(id);
      if (leftMenuText1 == null) {
        break missingId;
      }

      id = R.id.menu1;
      FrameLayout menu1 = (FrameLayout) rootView.findViewById(id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      FrameLayout menu2 = (FrameLayout) rootView.findViewById(id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      LinearLayout menu3 = (LinearLayout) rootView.findViewById(id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu_img1;
      ImageView menuImg1 = (ImageView) rootView.findViewById(id);
      if (menuImg1 == null) {
        break missingId;
      }

      id = R.id.menu_img2;
      ImageView menuImg2 = (ImageView) rootView.findViewById(id);
      if (menuImg2 == null) {
        break missingId;
      }

      id = R.id.menu_img3;
      ImageView menuImg3 = (ImageView) rootView.findViewById(id);
      if (menuImg3 == null) {
        break missingId;
      }

      id = R.id.menu_text1;
      TextView menuText1 = (TextView) rootView.findViewById(id);
      if (menuText1 == null) {
        break missingId;
      }

      id = R.id.menu_text2;
      TextView menuText2 = (TextView) rootView.findViewById(id);
      if (menuText2 == null) {
        break missingId;
      }

      id = R.id.menu_text3;
      TextView menuText3 = (TextView) rootView.findViewById(id);
      if (menuText3 == null) {
        break missingId;
      }

      id = R.id.search_close;
      ImageView searchClose = (ImageView) rootView.findViewById(id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.search_edittext;
      EditText searchEdittext = (EditText) rootView.findViewById(id);
      if (searchEdittext == null) {
        break missingId;
      }

      id = R.id.segment_control;
      SegmentControl segmentControl = (SegmentControl) rootView.findViewById(id);
      if (segmentControl == null) {
        break missingId;
      }

      id = R.id.simple_back;
      ImageView simpleBack = (ImageView) rootView.findViewById(id);
      if (simpleBack == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      View statusBarLayout = rootView.findViewById(id);
      if (statusBarLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = (TabLayout) rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      MarqueeTextView title = (MarqueeTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      ConstraintLayout titleBarLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view. The root itself must be a
      // LinearLayout or this cast fails.
      return new LayoutCustomActionbarBinding((LinearLayout) rootView, back, divider, leftMenu,
          leftMenuImg1, leftMenuText1, menu1, menu2, menu3, menuImg1, menuImg2, menuImg3, menuText1,
          menuText2, menuText3, searchClose, searchEdittext, segmentControl, simpleBack,
          statusBarLayout, subtitle, tablayout, title, titleBarLayout, titleLayout);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. A layout lacking any one of the listed ids cannot
    // be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

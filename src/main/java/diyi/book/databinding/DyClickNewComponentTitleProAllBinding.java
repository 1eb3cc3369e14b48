/*
 * Exposes the twenty-two child views of the dy_click_new_component_title_pro_all layout as
 * non-null typed fields alongside its ConstraintLayout root. The inflate methods build the tree
 * from that resource and pass it to bind, which resolves the children. bind looks them up one by
 * one in declaration order and constructs the instance through the private constructor only after
 * every lookup has returned a view. The first failed lookup ends the walk and throws with that
 * ID's resource name. Because every field is final and set once, a binding keeps pointing at the
 * views it found.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;
import diyi.book.helper.DyTitleOutShadowView;

import jalrorix.booksdk.view.BezierView;
import jalrorix.booksdk.view.ClickReadTabView;

public final class DyClickNewComponentTitleProAllBinding implements ViewBinding {
  /**
   * Private behind getRoot, as the ViewBinding interface asks; all twenty-two public fields are
   * final and set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final ClickReadTabView back2;

  @NonNull
  public final DyTitleOutShadowView ballGroupBgView;

  @NonNull
  public final BezierView bezierView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group is a helper whose visibility applies to the views it references, so
   * changing its visibility changes those views together.
   */
  @NonNull
  public final Group experienceGroup;

  /**
   * Space is an empty view that draws nothing and only takes up layout room.
   */
  @NonNull
  public final Space experienceSpace;

  @NonNull
  public final ImageView ivExperienceBook;

  @NonNull
  public final ImageView ivExperienceLine;

  @NonNull
  public final LinearLayout llMenu;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View locline;

  @NonNull
  public final ClickReadTabView menu1;

  @NonNull
  public final ClickReadTabView menu2;

  @NonNull
  public final ClickReadTabView menu3;

  @NonNull
  public final ClickReadTabView menu4;

  @NonNull
  public final ClickReadTabView menu5;

  @NonNull
  public final ConstraintLayout titlebarlayout;

  @NonNull
  public final ImageView topScroll;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView vipImag;

  @NonNull
  public final ConstraintLayout viprootview;

  @NonNull
  public final TextView viptv;

  /**
   * Private so instances come only from bind, which passes a found, non-null view for every
   * parameter in this order.
   */
  private DyClickNewComponentTitleProAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView back, @NonNull ClickReadTabView back2,
      @NonNull DyTitleOutShadowView ballGroupBgView, @NonNull BezierView bezierView,
      @NonNull ConstraintLayout clRoot, @NonNull Group experienceGroup,
      @NonNull Space experienceSpace, @NonNull ImageView ivExperienceBook,
      @NonNull ImageView ivExperienceLine, @NonNull LinearLayout llMenu, @NonNull View locline,
      @NonNull ClickReadTabView menu1, @NonNull ClickReadTabView menu2,
      @NonNull ClickReadTabView menu3, @NonNull ClickReadTabView menu4,
      @NonNull ClickReadTabView menu5, @NonNull ConstraintLayout titlebarlayout,
      @NonNull ImageView topScroll, @NonNull View view, @NonNull ImageView vipImag,
      @NonNull ConstraintLayout viprootview, @NonNull TextView viptv) {
    this.rootView = rootView;
    this.back = back;
    this.back2 = back2;
    this.ballGroupBgView = ballGroupBgView;
    this.bezierView = bezierView;
    this.clRoot = clRoot;
    this.experienceGroup = experienceGroup;
    this.experienceSpace = experienceSpace;
    this.ivExperienceBook = ivExperienceBook;
    this.ivExperienceLine = ivExperienceLine;
    this.llMenu = llMenu;
    this.locline = locline;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.menu5 = menu5;
    this.titlebarlayout = titlebarlayout;
    this.topScroll = topScroll;
    this.view = view;
    this.vipImag = vipImag;
    this.viprootview = viprootview;
    this.viptv = viptv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentTitleProAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentTitleProAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; whether the root joins parent depends solely on
    // attachToParent and the addView below.
    View root = inflater.inflate(R.layout.dy_click_new_component_title_pro_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentTitleProAllBinding bind(@NonNull View rootView) {
    int id;
    // Each block writes id before its lookup, so breaking out leaves id on the view that was not
    // found and no later IDs are checked.
    missingId: {
      id = R.id.back;
      ClickReadTabView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back2;
      ClickReadTabView back2 = rootView.findViewById(id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.ball_group_bg_view;
      DyTitleOutShadowView ballGroupBgView = rootView.findViewById(id);
      if (ballGroupBgView == null) {
        break missingId;
      }

      id = R.id.bezier_view;
      BezierView bezierView = rootView.findViewById(id);
      if (bezierView == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.experience_group;
      Group experienceGroup = rootView.findViewById(id);
      if (experienceGroup == null) {
        break missingId;
      }

      id = R.id.experience_space;
      Space experienceSpace = rootView.findViewById(id);
      if (experienceSpace == null) {
        break missingId;
      }

      id = R.id.iv_experience_book;
      ImageView ivExperienceBook = rootView.findViewById(id);
      if (ivExperienceBook == null) {
        break missingId;
      }

      id = R.id.iv_experience_line;
      ImageView ivExperienceLine = rootView.findViewById(id);
      if (ivExperienceLine == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = rootView.findViewById(id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.locline;
      View locline = rootView.findViewById(id);
      if (locline == null) {
        break missingId;
      }

      // menu1 through menu5 are looked up in numeric order, so if several are missing the first
      // absent one is the one reported.
      id = R.id.menu1;
      ClickReadTabView menu1 = rootView.findViewById(id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      ClickReadTabView menu2 = rootView.findViewById(id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      ClickReadTabView menu3 = rootView.findViewById(id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      ClickReadTabView menu4 = rootView.findViewById(id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.menu5;
      ClickReadTabView menu5 = rootView.findViewById(id);
      if (menu5 == null) {
        break missingId;
      }

      id = R.id.titlebarlayout;
      ConstraintLayout titlebarlayout = rootView.findViewById(id);
      if (titlebarlayout == null) {
        break missingId;
      }

      id = R.id.top_scroll;
      ImageView topScroll = rootView.findViewById(id);
      if (topScroll == null) {
        break missingId;
      }

      // If the layout repeats an ID, findViewById yields a single match, so only one of those
      // views is reachable through this binding.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vipImag;
      ImageView vipImag = rootView.findViewById(id);
      if (vipImag == null) {
        break missingId;
      }

      id = R.id.viprootview;
      ConstraintLayout viprootview = rootView.findViewById(id);
      if (viprootview == null) {
        break missingId;
      }

      id = R.id.viptv;
      TextView viptv = rootView.findViewById(id);
      if (viptv == null) {
        break missingId;
      }

      // Reached after all twenty-two lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new DyClickNewComponentTitleProAllBinding((ConstraintLayout) rootView, back, back2,
          ballGroupBgView, bezierView, clRoot, experienceGroup, experienceSpace, ivExperienceBook,
          ivExperienceLine, llMenu, locline, menu1, menu2, menu3, menu4, menu5, titlebarlayout,
          topScroll, view, vipImag, viprootview, viptv);
    }
    // With menu3 missing, for example, thirteen lookups from back to menu2 succeed, id equals
    // R.id.menu3, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

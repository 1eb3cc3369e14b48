/*
 * Holds typed references to the views of the click_new_component_title_pro_all layout, so callers
 * can reach them without repeated lookups. The static inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind resolves each required id under that root in a
 * fixed order and only then calls the private constructor. A missing id stops bind with a
 * NullPointerException naming that id, so a constructed binding never holds a null reference.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.BezierView;
import jalrorix.booksdk.view.ClickReadTabView;

public final class ClickNewComponentTitleProAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final ClickReadTabView back2;

  @NonNull
  public final View ballGroupBgView;

  @NonNull
  public final BezierView bezierView;

  /**
   * Looked up by id like the other views, so if the root view itself carries the cl_root id,
   * findViewById returns the root and this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group experienceGroup;

  @NonNull
  public final Space experienceSpace;

  @NonNull
  public final ImageView ivExperienceBook;

  @NonNull
  public final ImageView ivExperienceLine;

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
   * Private, so instances come only from bind, after every argument has been checked against null;
   * it stores the references as given and does no other work.
   */
  private ClickNewComponentTitleProAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView back, @NonNull ClickReadTabView back2,
      @NonNull View ballGroupBgView, @NonNull BezierView bezierView,
      @NonNull ConstraintLayout clRoot, @NonNull Group experienceGroup,
      @NonNull Space experienceSpace, @NonNull ImageView ivExperienceBook,
      @NonNull ImageView ivExperienceLine, @NonNull View locline, @NonNull ClickReadTabView menu1,
      @NonNull ClickReadTabView menu2, @NonNull ClickReadTabView menu3,
      @NonNull ClickReadTabView menu4, @NonNull ImageView topScroll, @NonNull View view,
      @NonNull ImageView vipImag, @NonNull ConstraintLayout viprootview, @NonNull TextView viptv) {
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
    this.locline = locline;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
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

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from a parent; the
   * caller must add it to a container if that is needed.
   */
  @NonNull
  public static ClickNewComponentTitleProAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewComponentTitleProAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent still supplies layout
    // params for the root and the root is attached by hand below. Because of this, bind always
    // receives the inflated root rather than the parent that LayoutInflater returns when it
    // attaches on its own.
    View root = inflater.inflate(R.layout.click_new_component_title_pro_all, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // fails before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout; each findViewById
   * searches the root and all its descendants.
   */
  @NonNull
  public static ClickNewComponentTitleProAllBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup returns null, id holds exactly the id the
      // message names. For example, a tree lacking menu3 passes back through menu2 and breaks with
      // id holding R.id.menu3.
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
      View ballGroupBgView = rootView.findViewById(id);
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

      id = R.id.locline;
      View locline = rootView.findViewById(id);
      if (locline == null) {
        break missingId;
      }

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

      id = R.id.top_scroll;
      ImageView topScroll = rootView.findViewById(id);
      if (topScroll == null) {
        break missingId;
      }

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

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new ClickNewComponentTitleProAllBinding((ConstraintLayout) rootView, back, back2,
          ballGroupBgView, bezierView, clRoot, experienceGroup, experienceSpace, ivExperienceBook,
          ivExperienceLine, locline, menu1, menu2, menu3, menu4, topScroll, view, vipImag,
          viprootview, viptv);
    }
    // Runs only through a break out of the block, with id naming the first absent view;
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

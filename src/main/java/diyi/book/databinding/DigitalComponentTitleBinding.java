/*
 * Gives typed access to the child views of the digital_component_title layout. inflate builds the
 * view tree, adds it to a parent only when asked, and passes the root to bind. bind looks up each
 * of the twenty required children by id in a fixed order. It stops at the first one that is absent
 * and throws with that id's resource name. Because of this, a binding object exists only when
 * every public field refers to a real view.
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

/**
 * The constructor is private, so bind is the only way to obtain an instance, either called
 * directly or through inflate.
 */
public final class DigitalComponentTitleBinding implements ViewBinding {
  /**
   * This is the top-level view that bind received, cast to ConstraintLayout, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final View ballGroupBgView;

  @NonNull
  public final BezierView bezierView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout controlBar;

  @NonNull
  public final TextView controlTitle;

  @NonNull
  public final ImageView digitalTitleBg;

  @NonNull
  public final ImageView digitalTitleControl;

  @NonNull
  public final ImageView digitalTitleControlIcon;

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
  public final ClickReadTabView menu;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipImag;

  @NonNull
  public final ConstraintLayout viprootview;

  @NonNull
  public final TextView viptv;

  /**
   * The constructor stores the references without checking them, because bind has already rejected
   * any null lookup before calling it.
   */
  private DigitalComponentTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView back, @NonNull View ballGroupBgView,
      @NonNull BezierView bezierView, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout controlBar, @NonNull TextView controlTitle,
      @NonNull ImageView digitalTitleBg, @NonNull ImageView digitalTitleControl,
      @NonNull ImageView digitalTitleControlIcon, @NonNull Group experienceGroup,
      @NonNull Space experienceSpace, @NonNull ImageView ivExperienceBook,
      @NonNull ImageView ivExperienceLine, @NonNull View locline, @NonNull ClickReadTabView menu,
      @NonNull View statusView, @NonNull TextView title, @NonNull ImageView vipImag,
      @NonNull ConstraintLayout viprootview, @NonNull TextView viptv) {
    this.rootView = rootView;
    this.back = back;
    this.ballGroupBgView = ballGroupBgView;
    this.bezierView = bezierView;
    this.clRoot = clRoot;
    this.controlBar = controlBar;
    this.controlTitle = controlTitle;
    this.digitalTitleBg = digitalTitleBg;
    this.digitalTitleControl = digitalTitleControl;
    this.digitalTitleControlIcon = digitalTitleControlIcon;
    this.experienceGroup = experienceGroup;
    this.experienceSpace = experienceSpace;
    this.ivExperienceBook = ivExperienceBook;
    this.ivExperienceLine = ivExperienceLine;
    this.locline = locline;
    this.menu = menu;
    this.statusView = statusView;
    this.title = title;
    this.vipImag = vipImag;
    this.viprootview = viprootview;
    this.viptv = viptv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the same object that bind was given, so callers attaching the view themselves
    // should add this root.
    return rootView;
  }

  @NonNull
  public static DigitalComponentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout params declared on the XML root, and
    // the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalComponentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout attributes become matching LayoutParams.
    // Attaching is left to addView below because inflating with attach true would return the
    // parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.digital_component_title, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must supply a non-null parent; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalComponentTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Each step assigns id before searching, so a break leaves the failing id behind. For example,
    // if back and ball_group_bg_view are found but bezier_view is not, the message names
    // bezier_view.
    missingId: {
      // Only the first missing view in this order is reported, even when several are absent, so
      // fixing one can reveal the next.
      id = R.id.back;
      ClickReadTabView back = rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.control_bar;
      ConstraintLayout controlBar = rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.control_title;
      TextView controlTitle = rootView.findViewById(id);
      if (controlTitle == null) {
        break missingId;
      }

      id = R.id.digital_title_bg;
      ImageView digitalTitleBg = rootView.findViewById(id);
      if (digitalTitleBg == null) {
        break missingId;
      }

      id = R.id.digital_title_control;
      ImageView digitalTitleControl = rootView.findViewById(id);
      if (digitalTitleControl == null) {
        break missingId;
      }

      id = R.id.digital_title_control_icon;
      ImageView digitalTitleControlIcon = rootView.findViewById(id);
      if (digitalTitleControlIcon == null) {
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

      id = R.id.menu;
      ClickReadTabView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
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

      // The cast needs a ConstraintLayout root. Any other View type throws ClassCastException, and
      // this happens only after all twenty lookups have succeeded.
      return new DigitalComponentTitleBinding((ConstraintLayout) rootView, back, ballGroupBgView,
          bezierView, clRoot, controlBar, controlTitle, digitalTitleBg, digitalTitleControl,
          digitalTitleControlIcon, experienceGroup, experienceSpace, ivExperienceBook,
          ivExperienceLine, locline, menu, statusView, title, vipImag, viprootview, viptv);
    }
    // getResourceName turns the numeric id into a readable resource name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

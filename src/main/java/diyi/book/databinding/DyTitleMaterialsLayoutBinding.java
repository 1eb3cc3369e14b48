/*
 * Holds typed references to eleven child views of one title-bar layout, plus its root, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind, or a caller passes an existing tree to bind directly. bind resolves each id once, and
 * the constructor stores the results in final fields. If any id is absent, no binding object is
 * built and bind throws instead. bind casts the root to ConstraintLayout, so the layout's root
 * must be of that type.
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
import diyi.book.helper.DyTitleOutShadowView;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyTitleMaterialsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final DyTitleOutShadowView ballGroupBgView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Space experienceSpace;

  @NonNull
  public final ImageView ivExperienceBook;

  @NonNull
  public final ImageView ivExperienceLine;

  @NonNull
  public final TextView materialsTitle;

  @NonNull
  public final ConstraintLayout titlebarlayout;

  @NonNull
  public final ImageView topScroll;

  @NonNull
  public final Group vipGroup;

  @NonNull
  public final ConstraintLayout vipParent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private DyTitleMaterialsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView back, @NonNull DyTitleOutShadowView ballGroupBgView,
      @NonNull ConstraintLayout clRoot, @NonNull Space experienceSpace,
      @NonNull ImageView ivExperienceBook, @NonNull ImageView ivExperienceLine,
      @NonNull TextView materialsTitle, @NonNull ConstraintLayout titlebarlayout,
      @NonNull ImageView topScroll, @NonNull Group vipGroup, @NonNull ConstraintLayout vipParent) {
    this.rootView = rootView;
    this.back = back;
    this.ballGroupBgView = ballGroupBgView;
    this.clRoot = clRoot;
    this.experienceSpace = experienceSpace;
    this.ivExperienceBook = ivExperienceBook;
    this.ivExperienceLine = ivExperienceLine;
    this.materialsTitle = materialsTitle;
    this.titlebarlayout = titlebarlayout;
    this.topScroll = topScroll;
    this.vipGroup = vipGroup;
    this.vipParent = vipParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyTitleMaterialsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot derive layout params for the root and nothing is
    // attached, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyTitleMaterialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so that inflate returns the inflated root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.dy_title_materials_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyTitleMaterialsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the return inside the block, so control reaches the
    // code after the block only through a break, with id still holding the lookup that failed.
    missingId: {
      id = R.id.back;
      // findViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment rather than with the missing-view error.
      ClickReadTabView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ball_group_bg_view;
      DyTitleOutShadowView ballGroupBgView = rootView.findViewById(id);
      if (ballGroupBgView == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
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

      id = R.id.materialsTitle;
      TextView materialsTitle = rootView.findViewById(id);
      if (materialsTitle == null) {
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

      id = R.id.vipGroup;
      Group vipGroup = rootView.findViewById(id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vipParent;
      ConstraintLayout vipParent = rootView.findViewById(id);
      if (vipParent == null) {
        break missingId;
      }

      // The root cast happens only after all eleven child lookups succeed; a root of another type
      // throws ClassCastException here.
      return new DyTitleMaterialsLayoutBinding((ConstraintLayout) rootView, back, ballGroupBgView,
          clRoot, experienceSpace, ivExperienceBook, ivExperienceLine, materialsTitle,
          titlebarlayout, topScroll, vipGroup, vipParent);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so if cl_root
    // were absent the message would name that entry instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

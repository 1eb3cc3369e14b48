/*
 * Binds the dy_title_materials_all_layout layout. inflate creates the tree and bind looks up
 * eleven child views by id, stopping at the first absent one, then passes them with the root to
 * the private constructor. Every public field is found by findViewById, which also matches the
 * root itself if its id fits. The root only has to be a ConstraintLayout for the final cast.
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

public final class DyTitleMaterialsAllLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final DyTitleOutShadowView ballGroupBgView;

  /**
   * Found by id like the other children rather than taken from the root, so it may be the root or
   * a descendant depending on where cl_root sits in the layout.
   */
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

  /**
   * A ConstraintLayout Group, which applies visibility and elevation to the views it references by
   * id rather than containing them.
   */
  @NonNull
  public final Group vipGroup;

  @NonNull
  public final ConstraintLayout vipParent;

  private DyTitleMaterialsAllLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static DyTitleMaterialsAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyTitleMaterialsAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps layout params from parent while leaving attachment to the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dy_title_materials_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyTitleMaterialsAllLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Eleven lookups run in declaration order, and each overwrites id before searching. For
    // instance, a layout lacking only top_scroll passes the first eight and breaks with id at
    // R.id.top_scroll, leaving vipGroup and vipParent unsearched.
    missingId: {
      id = R.id.back;
      ClickReadTabView back = (ClickReadTabView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ball_group_bg_view;
      DyTitleOutShadowView ballGroupBgView = (DyTitleOutShadowView) rootView.findViewById(id);
      if (ballGroupBgView == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.experience_space;
      Space experienceSpace = (Space) rootView.findViewById(id);
      if (experienceSpace == null) {
        break missingId;
      }

      id = R.id.iv_experience_book;
      ImageView ivExperienceBook = (ImageView) rootView.findViewById(id);
      if (ivExperienceBook == null) {
        break missingId;
      }

      id = R.id.iv_experience_line;
      ImageView ivExperienceLine = (ImageView) rootView.findViewById(id);
      if (ivExperienceLine == null) {
        break missingId;
      }

      id = R.id.materialsTitle;
      TextView materialsTitle = (TextView) rootView.findViewById(id);
      if (materialsTitle == null) {
        break missingId;
      }

      id = R.id.titlebarlayout;
      ConstraintLayout titlebarlayout = (ConstraintLayout) rootView.findViewById(id);
      if (titlebarlayout == null) {
        break missingId;
      }

      id = R.id.top_scroll;
      ImageView topScroll = (ImageView) rootView.findViewById(id);
      if (topScroll == null) {
        break missingId;
      }

      id = R.id.vipGroup;
      // Cast to Group, so the view with this id must be that helper type or a ClassCastException
      // follows.
      Group vipGroup = (Group) rootView.findViewById(id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vipParent;
      ConstraintLayout vipParent = (ConstraintLayout) rootView.findViewById(id);
      if (vipParent == null) {
        break missingId;
      }

      // Only this cast checks the root's type; if it throws ClassCastException, the views already
      // found are discarded.
      return new DyTitleMaterialsAllLayoutBinding((ConstraintLayout) rootView, back, ballGroupBgView,
          clRoot, experienceSpace, ivExperienceBook, ivExperienceLine, materialsTitle,
          titlebarlayout, topScroll, vipGroup, vipParent);
    }
    // Reached only via a break, so id is the first missing view; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dy_click_new_component_experience layout: nested ConstraintLayouts, a Lottie
 * animation, two Guidelines, a RecyclerView list, a row of icons and buy controls, and several
 * title views. bind looks up nineteen ids in field order, each one required, and constructs the
 * binding only once all of them resolve. The root itself is kept privately and is handed out only
 * by getRoot. inflate is the usual entry point, and bind serves a tree that was already inflated
 * by other means.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class DyClickNewComponentExperienceBinding implements ViewBinding {
  /**
   * This is the view getRoot returns, the one to place in a window or container; the public fields
   * are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bgExperienceCover;

  @NonNull
  public final ConstraintLayout experienceContainer;

  /**
   * LottieAnimationView from the Lottie library; bind only stores it, so starting or stopping its
   * animation is left to the caller.
   */
  @NonNull
  public final LottieAnimationView experienceTip;

  /**
   * Guideline is a ConstraintLayout helper view, and it is looked up and held like any other
   * child, so bind fails if it is absent.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView iconBase;

  @NonNull
  public final ImageView iconBookInfo;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivExperienceClose;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout listContainer;

  /**
   * Only the RecyclerView reference is kept; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvExperience;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView subTitleIcon;

  @NonNull
  public final TextView tipmore;

  @NonNull
  public final ImageView title;

  /**
   * A Space, which takes layout room but draws nothing; bind still requires it like any drawn
   * view.
   */
  @NonNull
  public final Space topGuideLine;

  @NonNull
  public final TextView tvBuyTitle;

  private DyClickNewComponentExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgExperienceCover,
      @NonNull ConstraintLayout experienceContainer, @NonNull LottieAnimationView experienceTip,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2, @NonNull ImageView iconBase,
      @NonNull ImageView iconBookInfo, @NonNull ImageView iconVip, @NonNull ImageView ivBuy,
      @NonNull ImageView ivExperienceClose, @NonNull View line,
      @NonNull ConstraintLayout listContainer, @NonNull RecyclerView rvExperience,
      @NonNull TextView subTitle, @NonNull ImageView subTitleIcon, @NonNull TextView tipmore,
      @NonNull ImageView title, @NonNull Space topGuideLine, @NonNull TextView tvBuyTitle) {
    this.rootView = rootView;
    this.bgExperienceCover = bgExperienceCover;
    this.experienceContainer = experienceContainer;
    this.experienceTip = experienceTip;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.iconBase = iconBase;
    this.iconBookInfo = iconBookInfo;
    this.iconVip = iconVip;
    this.ivBuy = ivBuy;
    this.ivExperienceClose = ivExperienceClose;
    this.line = line;
    this.listContainer = listContainer;
    this.rvExperience = rvExperience;
    this.subTitle = subTitle;
    this.subTitleIcon = subTitleIcon;
    this.tipmore = tipmore;
    this.title = title;
    this.topGuideLine = topGuideLine;
    this.tvBuyTitle = tvBuyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached by addView afterwards, so
    // a true flag with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.dy_click_new_component_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentExperienceBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // If a view exists under the right id but has another class, such as a TextView under
      // iv_buy, its assignment throws ClassCastException instead of reaching the missing-id
      // message.
      id = R.id.bg_experience_cover;
      ConstraintLayout bgExperienceCover = rootView.findViewById(id);
      if (bgExperienceCover == null) {
        break missingId;
      }

      id = R.id.experience_container;
      ConstraintLayout experienceContainer = rootView.findViewById(id);
      if (experienceContainer == null) {
        break missingId;
      }

      id = R.id.experience_tip;
      LottieAnimationView experienceTip = rootView.findViewById(id);
      if (experienceTip == null) {
        break missingId;
      }

      id = R.id.guide_line1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.icon_base;
      ImageView iconBase = rootView.findViewById(id);
      if (iconBase == null) {
        break missingId;
      }

      id = R.id.icon_book_info;
      ImageView iconBookInfo = rootView.findViewById(id);
      if (iconBookInfo == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      ImageView iconVip = rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.iv_buy;
      ImageView ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_experience_close;
      ImageView ivExperienceClose = rootView.findViewById(id);
      if (ivExperienceClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_container;
      ConstraintLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.rv_experience;
      RecyclerView rvExperience = rootView.findViewById(id);
      if (rvExperience == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.sub_title_icon;
      ImageView subTitleIcon = rootView.findViewById(id);
      if (subTitleIcon == null) {
        break missingId;
      }

      id = R.id.tipmore;
      TextView tipmore = rootView.findViewById(id);
      if (tipmore == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Space topGuideLine = rootView.findViewById(id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      TextView tvBuyTitle = rootView.findViewById(id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // still fails with ClassCastException even when every child is present.
      return new DyClickNewComponentExperienceBinding((ConstraintLayout) rootView, bgExperienceCover,
          experienceContainer, experienceTip, guideLine1, guideLine2, iconBase, iconBookInfo,
          iconVip, ivBuy, ivExperienceClose, line, listContainer, rvExperience, subTitle,
          subTitleIcon, tipmore, title, topGuideLine, tvBuyTitle);
    }
    // Example: if only tv_buy_title is missing, eighteen lookups succeed, id stays
    // R.id.tv_buy_title from the last attempt, and getResourceName turns it into the full
    // package:id/tv_buy_title name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

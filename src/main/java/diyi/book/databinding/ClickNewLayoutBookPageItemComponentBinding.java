/*
 * Holds typed references to the views of the click_new_layout_book_page_item_component layout,
 * whose top view is a PageCurl. The children are a ProgressBar, two LinearLayouts, three
 * FrameLayouts, four TextViews, an ImageView, a LottieAnimationView and a plain View. inflate
 * builds the view tree and passes its root to bind. bind resolves thirteen children by id in a
 * fixed order and stops at the first one missing. The fields are final once the binding exists,
 * and the root appears twice, as getRoot() and as pageItem.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

import jalrorix.booksdk.view.PageCurl;

public final class ClickNewLayoutBookPageItemComponentBinding implements ViewBinding {
  /**
   * Same object as pageItem, since bind passes the one root view to both constructor parameters.
   */
  @NonNull
  private final PageCurl rootView;

  @NonNull
  public final ProgressBar clickResLoadingProgress;

  @NonNull
  public final TextView clickResLoadingText;

  @NonNull
  public final LinearLayout clickResProgress;

  @NonNull
  public final FrameLayout dianzanLayout;

  @NonNull
  public final FrameLayout energyProgressLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorLayoutBtn;

  @NonNull
  public final ImageView errorLayoutImg;

  @NonNull
  public final TextView errorLayoutTxt;

  @NonNull
  public final LottieAnimationView lottieMemberTag;

  /**
   * Not a child lookup: bind takes it from the root view cast to PageCurl, so it can never be
   * missing, but a root of another type makes bind throw ClassCastException.
   */
  @NonNull
  public final PageCurl pageItem;

  @NonNull
  public final TextView pageNumView;

  @NonNull
  public final FrameLayout scoreLayout;

  @NonNull
  public final View tabBgShadow;

  private ClickNewLayoutBookPageItemComponentBinding(@NonNull PageCurl rootView,
      @NonNull ProgressBar clickResLoadingProgress, @NonNull TextView clickResLoadingText,
      @NonNull LinearLayout clickResProgress, @NonNull FrameLayout dianzanLayout,
      @NonNull FrameLayout energyProgressLayout, @NonNull LinearLayout errorLayout,
      @NonNull TextView errorLayoutBtn, @NonNull ImageView errorLayoutImg,
      @NonNull TextView errorLayoutTxt, @NonNull LottieAnimationView lottieMemberTag,
      @NonNull PageCurl pageItem, @NonNull TextView pageNumView, @NonNull FrameLayout scoreLayout,
      @NonNull View tabBgShadow) {
    this.rootView = rootView;
    this.clickResLoadingProgress = clickResLoadingProgress;
    this.clickResLoadingText = clickResLoadingText;
    this.clickResProgress = clickResProgress;
    this.dianzanLayout = dianzanLayout;
    this.energyProgressLayout = energyProgressLayout;
    this.errorLayout = errorLayout;
    this.errorLayoutBtn = errorLayoutBtn;
    this.errorLayoutImg = errorLayoutImg;
    this.errorLayoutTxt = errorLayoutTxt;
    this.lottieMemberTag = lottieMemberTag;
    this.pageItem = pageItem;
    this.pageNumView = pageNumView;
    this.scoreLayout = scoreLayout;
    this.tabBgShadow = tabBgShadow;
  }

  @Override
  @NonNull
  public PageCurl getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewLayoutBookPageItemComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewLayoutBookPageItemComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root needed by
    // bind. Attaching happens separately below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.click_new_layout_book_page_item_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewLayoutBookPageItemComponentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.click_res_loading_progress;
      // findViewById also checks the root itself, so an id placed on the root would match here; if
      // an id occurs more than once, whichever match the search reaches first is used.
      ProgressBar clickResLoadingProgress = rootView.findViewById(id);
      if (clickResLoadingProgress == null) {
        break missingId;
      }

      id = R.id.click_res_loading_text;
      TextView clickResLoadingText = rootView.findViewById(id);
      if (clickResLoadingText == null) {
        break missingId;
      }

      id = R.id.click_res_progress;
      LinearLayout clickResProgress = rootView.findViewById(id);
      if (clickResProgress == null) {
        break missingId;
      }

      id = R.id.dianzan_layout;
      FrameLayout dianzanLayout = rootView.findViewById(id);
      if (dianzanLayout == null) {
        break missingId;
      }

      id = R.id.energy_progress_layout;
      FrameLayout energyProgressLayout = rootView.findViewById(id);
      if (energyProgressLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_layout_btn;
      TextView errorLayoutBtn = rootView.findViewById(id);
      if (errorLayoutBtn == null) {
        break missingId;
      }

      id = R.id.error_layout_img;
      ImageView errorLayoutImg = rootView.findViewById(id);
      if (errorLayoutImg == null) {
        break missingId;
      }

      id = R.id.error_layout_txt;
      TextView errorLayoutTxt = rootView.findViewById(id);
      if (errorLayoutTxt == null) {
        break missingId;
      }

      id = R.id.lottie_member_tag;
      LottieAnimationView lottieMemberTag = rootView.findViewById(id);
      if (lottieMemberTag == null) {
        break missingId;
      }

      // Taken from the root instead of by id, so id is not updated here; a failure in a later step
      // reports the id tried in that step.
      PageCurl pageItem = (PageCurl) rootView;

      id = R.id.pageNumView;
      TextView pageNumView = rootView.findViewById(id);
      if (pageNumView == null) {
        break missingId;
      }

      id = R.id.score_layout;
      FrameLayout scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.tab_bg_shadow;
      // Typed as a plain View, so any view class carrying this id is accepted.
      View tabBgShadow = rootView.findViewById(id);
      if (tabBgShadow == null) {
        break missingId;
      }

      // rootView is cast to PageCurl a second time for the root parameter; both casts hit the same
      // object, so pageItem and getRoot() return one instance.
      return new ClickNewLayoutBookPageItemComponentBinding((PageCurl) rootView,
          clickResLoadingProgress, clickResLoadingText, clickResProgress, dianzanLayout,
          energyProgressLayout, errorLayout, errorLayoutBtn, errorLayoutImg, errorLayoutTxt,
          lottieMemberTag, pageItem, pageNumView, scoreLayout, tabBgShadow);
    }
    // The message names the first missing id in lookup order, from click_res_loading_progress
    // through tab_bg_shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

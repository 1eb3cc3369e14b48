/*
 * Turns the page-item layout into one object that holds typed references to its views, so callers
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up twenty child views by id, takes the root itself as a DyPageCurl, and
 * passes them all to the private constructor. bind throws on the first id it cannot find, so a
 * binding exists only when every view is present. All fields are final and set once, so the object
 * stays tied to the view tree it was built from.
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
import diyi.book.views.DyComponentClickReadView;
import diyi.book.views.DyPageCurl;
import diyi.book.views.DyRepeatShadowView;
import diyi.book.views.GuaKaParentFrameLayoutView;

public final class DyClickNewLayoutBookPageItemComponentBinding implements ViewBinding {
  /**
   * Backs getRoot, and holds the same DyPageCurl object that is also published as pageItem.
   */
  @NonNull
  private final DyPageCurl rootView;

  @NonNull
  public final FrameLayout audioLayout;

  @NonNull
  public final ProgressBar clickResLoadingProgress;

  @NonNull
  public final TextView clickResLoadingText;

  @NonNull
  public final LinearLayout clickResProgress;

  @NonNull
  public final FrameLayout dakaLayout;

  @NonNull
  public final FrameLayout dianzanLayout;

  @NonNull
  public final View emptyClickView;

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
  public final GuaKaParentFrameLayoutView guaguakaLayout;

  @NonNull
  public final DyComponentClickReadView item;

  @NonNull
  public final FrameLayout jishiLayout;

  @NonNull
  public final LottieAnimationView lottieMemberTag;

  /**
   * Not found by id: bind fills it with the root view itself, so pageItem and getRoot() are the
   * same object.
   */
  @NonNull
  public final DyPageCurl pageItem;

  @NonNull
  public final TextView pageNumView;

  @NonNull
  public final DyRepeatShadowView repeatShadow;

  @NonNull
  public final FrameLayout scoreLayout;

  @NonNull
  public final FrameLayout tongjiLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DyClickNewLayoutBookPageItemComponentBinding(@NonNull DyPageCurl rootView,
      @NonNull FrameLayout audioLayout, @NonNull ProgressBar clickResLoadingProgress,
      @NonNull TextView clickResLoadingText, @NonNull LinearLayout clickResProgress,
      @NonNull FrameLayout dakaLayout, @NonNull FrameLayout dianzanLayout,
      @NonNull View emptyClickView, @NonNull FrameLayout energyProgressLayout,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorLayoutBtn,
      @NonNull ImageView errorLayoutImg, @NonNull TextView errorLayoutTxt,
      @NonNull GuaKaParentFrameLayoutView guaguakaLayout, @NonNull DyComponentClickReadView item,
      @NonNull FrameLayout jishiLayout, @NonNull LottieAnimationView lottieMemberTag,
      @NonNull DyPageCurl pageItem, @NonNull TextView pageNumView,
      @NonNull DyRepeatShadowView repeatShadow, @NonNull FrameLayout scoreLayout,
      @NonNull FrameLayout tongjiLayout) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.clickResLoadingProgress = clickResLoadingProgress;
    this.clickResLoadingText = clickResLoadingText;
    this.clickResProgress = clickResProgress;
    this.dakaLayout = dakaLayout;
    this.dianzanLayout = dianzanLayout;
    this.emptyClickView = emptyClickView;
    this.energyProgressLayout = energyProgressLayout;
    this.errorLayout = errorLayout;
    this.errorLayoutBtn = errorLayoutBtn;
    this.errorLayoutImg = errorLayoutImg;
    this.errorLayoutTxt = errorLayoutTxt;
    this.guaguakaLayout = guaguakaLayout;
    this.item = item;
    this.jishiLayout = jishiLayout;
    this.lottieMemberTag = lottieMemberTag;
    this.pageItem = pageItem;
    this.pageNumView = pageNumView;
    this.repeatShadow = repeatShadow;
    this.scoreLayout = scoreLayout;
    this.tongjiLayout = tongjiLayout;
  }

  @Override
  @NonNull
  public DyPageCurl getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewLayoutBookPageItemComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a parent and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewLayoutBookPageItemComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is still passed so
    // LayoutInflater can build LayoutParams for the root. Attaching by hand below means bind
    // always receives the layout's own root, not the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.dy_click_new_layout_book_page_item_component, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewLayoutBookPageItemComponentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // For example, if the layout lacks click_res_loading_text, audioLayout and
    // clickResLoadingProgress are found first. Then id is set to R.id.click_res_loading_text, the
    // lookup returns null, and the break leaves id at that value. The exception therefore names
    // that resource, and the views found earlier are discarded.
    missingId: {
      id = R.id.audioLayout;
      // findViewById searches rootView and its descendants. Assigning the result to a typed local
      // casts it, so a view with the right id but a different class throws ClassCastException
      // here.
      FrameLayout audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.click_res_loading_progress;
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

      id = R.id.daka_layout;
      FrameLayout dakaLayout = rootView.findViewById(id);
      if (dakaLayout == null) {
        break missingId;
      }

      id = R.id.dianzan_layout;
      FrameLayout dianzanLayout = rootView.findViewById(id);
      if (dianzanLayout == null) {
        break missingId;
      }

      id = R.id.emptyClickView;
      View emptyClickView = rootView.findViewById(id);
      if (emptyClickView == null) {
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

      id = R.id.guaguakaLayout;
      GuaKaParentFrameLayoutView guaguakaLayout = rootView.findViewById(id);
      if (guaguakaLayout == null) {
        break missingId;
      }

      id = R.id.item;
      DyComponentClickReadView item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.jishi_layout;
      FrameLayout jishiLayout = rootView.findViewById(id);
      if (jishiLayout == null) {
        break missingId;
      }

      id = R.id.lottie_member_tag;
      LottieAnimationView lottieMemberTag = rootView.findViewById(id);
      if (lottieMemberTag == null) {
        break missingId;
      }

      // No id lookup here: the root itself is the page item. The cast throws ClassCastException
      // when rootView is not a DyPageCurl, before pageNumView and the later ids are checked.
      DyPageCurl pageItem = (DyPageCurl) rootView;

      id = R.id.pageNumView;
      TextView pageNumView = rootView.findViewById(id);
      if (pageNumView == null) {
        break missingId;
      }

      id = R.id.repeatShadow;
      DyRepeatShadowView repeatShadow = rootView.findViewById(id);
      if (repeatShadow == null) {
        break missingId;
      }

      id = R.id.score_layout;
      FrameLayout scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.tongji_layout;
      FrameLayout tongjiLayout = rootView.findViewById(id);
      if (tongjiLayout == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root is cast again for the private
      // rootView field, so rootView and pageItem hold the same object.
      return new DyClickNewLayoutBookPageItemComponentBinding((DyPageCurl) rootView, audioLayout,
          clickResLoadingProgress, clickResLoadingText, clickResProgress, dakaLayout, dianzanLayout,
          emptyClickView, energyProgressLayout, errorLayout, errorLayoutBtn, errorLayoutImg,
          errorLayoutTxt, guaguakaLayout, item, jishiLayout, lottieMemberTag, pageItem, pageNumView,
          repeatShadow, scoreLayout, tongjiLayout);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every bind or inflate call either yields a complete
    // binding or fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

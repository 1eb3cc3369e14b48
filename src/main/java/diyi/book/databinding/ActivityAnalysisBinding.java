/*
 * Binds the activity_analysis layout to typed fields. inflate inflates the layout without
 * attaching, adds it to the parent only when asked, and passes the root to bind. bind looks up
 * every required child by id in a fixed order, then either builds the binding or throws naming the
 * first id not found. The private constructor only stores what bind found, and getRoot returns the
 * root ConstraintLayout.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.ScrollConflictWebView;

import diyi.book.R;

public final class ActivityAnalysisBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind passes the same cast root here and to the public rootView
   * field, so both point to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView analysisTip;

  @NonNull
  public final LinearLayout answerContent;

  @NonNull
  public final TextView answerTip;

  @NonNull
  public final ConstraintLayout bottomVideoLayout;

  @NonNull
  public final ConstraintLayout contentView;

  /**
   * The Top and Bottom fields come in pairs of matching view types, and each member of a pair is
   * looked up by its own id in bind.
   */
  @NonNull
  public final ImageView fullIconBottom;

  @NonNull
  public final ImageView fullIconTop;

  @NonNull
  public final FrameLayout fullScreenVideo;

  @NonNull
  public final TextView fullTextBottom;

  @NonNull
  public final TextView fullTextTop;

  @NonNull
  public final ConstraintLayout fullTipLayoutBottom;

  @NonNull
  public final ConstraintLayout fullTipLayoutTop;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibPlayBottom;

  @NonNull
  public final ImageButton ibPlayTop;

  @NonNull
  public final ImageView ivVideoImageBottom;

  @NonNull
  public final ImageView ivVideoImageTop;

  /**
   * Unlike the other fields this is not found by id; it is the root view itself, cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout topVideoLayout;

  /**
   * vOutBg and view are typed as plain View, so any view class carrying those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View vOutBg;

  @NonNull
  public final FrameLayout videoPlayerBottom;

  @NonNull
  public final FrameLayout videoPlayerTop;

  @NonNull
  public final View view;

  @NonNull
  public final ScrollConflictWebView webView;

  @NonNull
  public final ConstraintLayout webViewLayout;

  private ActivityAnalysisBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView analysisTip,
      @NonNull LinearLayout answerContent, @NonNull TextView answerTip,
      @NonNull ConstraintLayout bottomVideoLayout, @NonNull ConstraintLayout contentView,
      @NonNull ImageView fullIconBottom, @NonNull ImageView fullIconTop,
      @NonNull FrameLayout fullScreenVideo, @NonNull TextView fullTextBottom,
      @NonNull TextView fullTextTop, @NonNull ConstraintLayout fullTipLayoutBottom,
      @NonNull ConstraintLayout fullTipLayoutTop, @NonNull Guideline guideline2,
      @NonNull ImageButton ibClose, @NonNull ImageButton ibPlayBottom,
      @NonNull ImageButton ibPlayTop, @NonNull ImageView ivVideoImageBottom,
      @NonNull ImageView ivVideoImageTop, @NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topVideoLayout,
      @NonNull View vOutBg, @NonNull FrameLayout videoPlayerBottom,
      @NonNull FrameLayout videoPlayerTop, @NonNull View view,
      @NonNull ScrollConflictWebView webView, @NonNull ConstraintLayout webViewLayout) {
    this.rootView_ = rootView_;
    this.analysisTip = analysisTip;
    this.answerContent = answerContent;
    this.answerTip = answerTip;
    this.bottomVideoLayout = bottomVideoLayout;
    this.contentView = contentView;
    this.fullIconBottom = fullIconBottom;
    this.fullIconTop = fullIconTop;
    this.fullScreenVideo = fullScreenVideo;
    this.fullTextBottom = fullTextBottom;
    this.fullTextTop = fullTextTop;
    this.fullTipLayoutBottom = fullTipLayoutBottom;
    this.fullTipLayoutTop = fullTipLayoutTop;
    this.guideline2 = guideline2;
    this.ibClose = ibClose;
    this.ibPlayBottom = ibPlayBottom;
    this.ibPlayTop = ibPlayTop;
    this.ivVideoImageBottom = ivVideoImageBottom;
    this.ivVideoImageTop = ivVideoImageTop;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.topVideoLayout = topVideoLayout;
    this.vOutBg = vOutBg;
    this.videoPlayerBottom = videoPlayerBottom;
    this.videoPlayerTop = videoPlayerTop;
    this.view = view;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes have no parent to build layout
    // params from and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, because inflating with attach
    // true would return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_analysis, parent, false);
    // attachToParent true needs a non-null parent; with a null parent addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not
    // otherwise write.
    int id;
    // Every lookup writes its id into id before searching, so a break out of this labelled block
    // leaves id naming the view that was not found. Success returns from inside the block, so the
    // code after it is reached only by a break.
    missingId: {
      // Lookups run in this order and stop at the first miss: if analysisTip is found but
      // answerContent is not, the break happens with id equal to R.id.answerContent and the error
      // names that resource.
      id = R.id.analysisTip;
      // findViewById casts to the declared local type, so a view with the right id but the wrong
      // class throws ClassCastException here rather than reaching the missing-id error.
      TextView analysisTip = rootView.findViewById(id);
      if (analysisTip == null) {
        break missingId;
      }

      id = R.id.answerContent;
      LinearLayout answerContent = rootView.findViewById(id);
      if (answerContent == null) {
        break missingId;
      }

      id = R.id.answerTip;
      TextView answerTip = rootView.findViewById(id);
      if (answerTip == null) {
        break missingId;
      }

      id = R.id.bottomVideoLayout;
      ConstraintLayout bottomVideoLayout = rootView.findViewById(id);
      if (bottomVideoLayout == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fullIcon_bottom;
      ImageView fullIconBottom = rootView.findViewById(id);
      if (fullIconBottom == null) {
        break missingId;
      }

      id = R.id.fullIcon_top;
      ImageView fullIconTop = rootView.findViewById(id);
      if (fullIconTop == null) {
        break missingId;
      }

      id = R.id.fullScreenVideo;
      FrameLayout fullScreenVideo = rootView.findViewById(id);
      if (fullScreenVideo == null) {
        break missingId;
      }

      id = R.id.fullText_bottom;
      TextView fullTextBottom = rootView.findViewById(id);
      if (fullTextBottom == null) {
        break missingId;
      }

      id = R.id.fullText_top;
      TextView fullTextTop = rootView.findViewById(id);
      if (fullTextTop == null) {
        break missingId;
      }

      id = R.id.fullTipLayout_bottom;
      ConstraintLayout fullTipLayoutBottom = rootView.findViewById(id);
      if (fullTipLayoutBottom == null) {
        break missingId;
      }

      id = R.id.fullTipLayout_top;
      ConstraintLayout fullTipLayoutTop = rootView.findViewById(id);
      if (fullTipLayoutTop == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_play_bottom;
      ImageButton ibPlayBottom = rootView.findViewById(id);
      if (ibPlayBottom == null) {
        break missingId;
      }

      id = R.id.ib_play_top;
      ImageButton ibPlayTop = rootView.findViewById(id);
      if (ibPlayTop == null) {
        break missingId;
      }

      id = R.id.iv_video_image_bottom;
      ImageView ivVideoImageBottom = rootView.findViewById(id);
      if (ivVideoImageBottom == null) {
        break missingId;
      }

      id = R.id.iv_video_image_top;
      ImageView ivVideoImageTop = rootView.findViewById(id);
      if (ivVideoImageTop == null) {
        break missingId;
      }

      // The root cast happens between the id lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here, before scroll_view and the later ids are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topVideoLayout;
      ConstraintLayout topVideoLayout = rootView.findViewById(id);
      if (topVideoLayout == null) {
        break missingId;
      }

      id = R.id.vOutBg;
      View vOutBg = rootView.findViewById(id);
      if (vOutBg == null) {
        break missingId;
      }

      id = R.id.video_player_bottom;
      FrameLayout videoPlayerBottom = rootView.findViewById(id);
      if (videoPlayerBottom == null) {
        break missingId;
      }

      id = R.id.video_player_top;
      FrameLayout videoPlayerTop = rootView.findViewById(id);
      if (videoPlayerTop == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.webView;
      ScrollConflictWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      ConstraintLayout webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      // The first argument and rootView2 are the same object, filling both rootView_ and rootView.
      return new ActivityAnalysisBinding((ConstraintLayout) rootView, analysisTip, answerContent,
          answerTip, bottomVideoLayout, contentView, fullIconBottom, fullIconTop, fullScreenVideo,
          fullTextBottom, fullTextTop, fullTipLayoutBottom, fullTipLayoutTop, guideline2, ibClose,
          ibPlayBottom, ibPlayTop, ivVideoImageBottom, ivVideoImageTop, rootView2, scrollView,
          topVideoLayout, vOutBg, videoPlayerBottom, videoPlayerTop, view, webView, webViewLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so inflate and bind callers need no throws clause and
    // the failure surfaces where the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the control notes layout, including views in top and
 * bottom variants, a scroll view, a web view and a close button. The inflate overloads inflate the
 * layout detached, optionally add it to a parent, then call bind. bind resolves each required
 * child by ID in a fixed order and constructs the holder. A missing view stops the lookups at the
 * first absence and raises a NullPointerException naming its resource, and the root must be a
 * ConstraintLayout. The root is held twice: rootView_ backs getRoot and the public rootView
 * exposes the same object.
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

/**
 * A view binding class for the activity_control_notes.xml layout.
 *
 * <p>Provides access to the views within the layout by their IDs.</p>
 */
public final class ActivityControlNotesBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout bottomVideoLayout;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView fullIconBottom;

  @NonNull
  public final ImageView fullIconTop;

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

  @NonNull
  public final LinearLayout llTop;

  /**
   * Has no lookup of its own, because bind fills it with the root itself, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout topVideoLayout;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vBottom;

  @NonNull
  public final FrameLayout videoPlayerBottom;

  @NonNull
  public final FrameLayout videoPlayerTop;

  @NonNull
  public final View view;

  @NonNull
  public final ScrollConflictWebView webview;

  /**
   * Argument order must match bind's call, which passes the root twice: first as rootView_ and
   * later as rootView.
   */
  private ActivityControlNotesBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout bottomVideoLayout, @NonNull ConstraintLayout contentView,
      @NonNull ImageView fullIconBottom, @NonNull ImageView fullIconTop,
      @NonNull TextView fullTextBottom, @NonNull TextView fullTextTop,
      @NonNull ConstraintLayout fullTipLayoutBottom,
      @NonNull ConstraintLayout fullTipLayoutTop, @NonNull Guideline guideline2,
      @NonNull ImageButton ibClose, @NonNull ImageButton ibPlayBottom,
      @NonNull ImageButton ibPlayTop, @NonNull ImageView ivVideoImageBottom,
      @NonNull ImageView ivVideoImageTop, @NonNull LinearLayout llTop,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout topVideoLayout, @NonNull View vBg, @NonNull View vBottom,
      @NonNull FrameLayout videoPlayerBottom, @NonNull FrameLayout videoPlayerTop,
      @NonNull View view, @NonNull ScrollConflictWebView webview) {
    this.rootView_ = rootView_;
    this.bottomVideoLayout = bottomVideoLayout;
    this.contentView = contentView;
    this.fullIconBottom = fullIconBottom;
    this.fullIconTop = fullIconTop;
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
    this.llTop = llTop;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.topVideoLayout = topVideoLayout;
    this.vBg = vBg;
    this.vBottom = vBottom;
    this.videoPlayerBottom = videoPlayerBottom;
    this.videoPlayerTop = videoPlayerTop;
    this.view = view;
    this.webview = webview;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityControlNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand when attachToParent is true. That case needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_control_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // In both cases bind searches from the newly inflated root.
    return bind(root);
  }

  @NonNull
  public static ActivityControlNotesBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked, so after a break it names the missing view.
    int id;
    // Labeled block: every failed lookup breaks out here, skipping the constructor and falling
    // through to the error path.
    missingId: {
      id = R.id.bottomVideoLayout;
      // findViewById searches the root and its descendants. Checks stop at the first null, so if
      // contentView and webview were both missing, only bottomVideoLayout's successor contentView
      // would be reported.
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

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      // The root becomes the rootView field. Because this cast runs between lookups, a root of
      // another type throws ClassCastException before any later missing ID can be reported.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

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

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vBottom;
      View vBottom = rootView.findViewById(id);
      if (vBottom == null) {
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

      // The view with the plain ID view is looked up like the others and stored in the view field.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.webview;
      // The result is typed as ScrollConflictWebView, so if this ID belongs to a view of another
      // type, the assignment throws ClassCastException instead of reporting the view missing.
      ScrollConflictWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, and rootViewLayout fills both root slots.
      return new ActivityControlNotesBinding(rootViewLayout, bottomVideoLayout,
          contentView, fullIconBottom, fullIconTop, fullTextBottom, fullTextTop, fullTipLayoutBottom,
          fullTipLayoutTop, guideline2, ibClose, ibPlayBottom, ibPlayTop, ivVideoImageBottom,
          ivVideoImageTop, llTop, rootViewLayout, scrollView, topVideoLayout, vBg, vBottom,
          videoPlayerBottom, videoPlayerTop, view, webview);
    }
    // getResourceName turns the stored ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

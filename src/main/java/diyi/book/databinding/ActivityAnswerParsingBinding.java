/*
 * Binds the activity_answer_parsing layout. inflate inflates it unattached, optionally adds it to
 * a parent, and hands the root to bind. bind looks up six child views by id in order and throws a
 * NullPointerException naming the first one missing. The private constructor stores the results,
 * and getRoot returns the root RelativeLayout.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.ScrollConflictWebView;

import diyi.book.R;

import extra.com.android.exoplayer.lib.PlayerView;

public final class ActivityAnswerParsingBinding implements ViewBinding {
  /**
   * Only exposed through getRoot; unlike ActivityAnalysisBinding there is no public field for the
   * root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PlayerView videoPlayer;

  @NonNull
  public final ScrollConflictWebView webview;

  /**
   * Reached only from bind after all six lookups succeeded, so every stored field is non-null.
   */
  private ActivityAnswerParsingBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ImageButton ibClose, @NonNull ImageButton ibPlay,
      @NonNull NestedScrollView scrollView, @NonNull PlayerView videoPlayer,
      @NonNull ScrollConflictWebView webview) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ibClose = ibClose;
    this.ibPlay = ibPlay;
    this.scrollView = scrollView;
    this.videoPlayer = videoPlayer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerParsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerParsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the layout root rather than the parent. Adding to
    // the parent is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_answer_parsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerParsingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not
    // otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the id that failed, e.g.
    // R.id.ib_play when bottom and ib_close were found but ib_play was not.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ib_play;
      ImageButton ibPlay = rootView.findViewById(id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.video_player;
      PlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.webview;
      ScrollConflictWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup passed, so a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-id message.
      return new ActivityAnswerParsingBinding((RelativeLayout) rootView, bottom, ibClose, ibPlay,
          scrollView, videoPlayer, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

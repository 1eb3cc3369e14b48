/*
 * Collects the seven child views of the dy_click_new_component_title_camp_all layout into one
 * object with non-null typed fields. inflate builds the tree from that layout resource and always
 * delegates to bind, so bind is the single place in this class where the IDs are resolved and
 * checked. bind walks the IDs in a set order, stops at the first one that findViewById cannot
 * resolve and reports it by name. On success it wraps the root, which must be a ConstraintLayout,
 * together with the children.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;
import diyi.book.helper.DyTitleOutShadowView;

import jalrorix.booksdk.view.BezierView;
import jalrorix.booksdk.view.ClickReadTabView;

public final class DyClickNewComponentTitleCampAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final DyTitleOutShadowView ballGroupBgView;

  @NonNull
  public final BezierView bezierView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LottieAnimationView taskLottie;

  @NonNull
  public final ConstraintLayout titlebarlayout;

  @NonNull
  public final ImageView topScroll;

  private DyClickNewComponentTitleCampAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView back, @NonNull DyTitleOutShadowView ballGroupBgView,
      @NonNull BezierView bezierView, @NonNull ConstraintLayout clRoot,
      @NonNull LottieAnimationView taskLottie, @NonNull ConstraintLayout titlebarlayout,
      @NonNull ImageView topScroll) {
    this.rootView = rootView;
    this.back = back;
    this.ballGroupBgView = ballGroupBgView;
    this.bezierView = bezierView;
    this.clRoot = clRoot;
    this.taskLottie = taskLottie;
    this.titlebarlayout = titlebarlayout;
    this.topScroll = topScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentTitleCampAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentTitleCampAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the explicit addView below does the attaching, so the
    // root is in parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dy_click_new_component_title_camp_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentTitleCampAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ClickReadTabView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ball_group_bg_view;
      DyTitleOutShadowView ballGroupBgView = rootView.findViewById(id);
      if (ballGroupBgView == null) {
        break missingId;
      }

      id = R.id.bezier_view;
      BezierView bezierView = rootView.findViewById(id);
      if (bezierView == null) {
        break missingId;
      }

      // findViewById also checks the root itself, so if the root carries the cl_root ID, clRoot is
      // the same object as rootView.
      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.taskLottie;
      LottieAnimationView taskLottie = rootView.findViewById(id);
      if (taskLottie == null) {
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

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all seven IDs were found.
      return new DyClickNewComponentTitleCampAllBinding((ConstraintLayout) rootView, back,
          ballGroupBgView, bezierView, clRoot, taskLottie, titlebarlayout, topScroll);
    }
    // id still holds the ID whose lookup failed, for example R.id.taskLottie when back through
    // cl_root were found, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated header layout in a holder whose final fields give direct access to its child
 * views, so callers do not repeat lookups. Both inflate overloads end in bind, and callers that
 * already have the inflated tree can pass it straight to bind. bind looks up twelve child views by
 * id in a fixed order and calls the private constructor only after all of them are found, so every
 * field of a returned instance is non-null. The root must be a ConstraintLayout, and that one root
 * object is stored twice, as rootView and as moreLayoutSimple.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class LayoutNewClickreadHeaderExpandSimpleBinding implements ViewBinding {

  /**
   * Top of the inflated tree, handed out by getRoot; it is the view a caller adds to a window or
   * parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView backMoreSimple;

  @NonNull
  public final ClickReadTabView eyeSimple;

  @NonNull
  public final ClickReadTabView feedbackSimple;

  @NonNull
  public final ClickReadTabView helpSimple;

  @NonNull
  public final View moreBgSimple;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for an id.
   */
  @NonNull
  public final ConstraintLayout moreLayoutSimple;

  @NonNull
  public final RelativeLayout rlEyeSimple;

  @NonNull
  public final RelativeLayout rlFeedbackSimple;

  @NonNull
  public final RelativeLayout rlGuideSimple;

  @NonNull
  public final View top;

  @NonNull
  public final TextView tvEyeSimple;

  @NonNull
  public final TextView tvFeedbackSimple;

  @NonNull
  public final TextView tvGuideSimple;

  /**
   * Private, so instances come only from bind after every view has been found; the constructor
   * itself checks nothing.
   */
  private LayoutNewClickreadHeaderExpandSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView backMoreSimple, @NonNull ClickReadTabView eyeSimple,
      @NonNull ClickReadTabView feedbackSimple, @NonNull ClickReadTabView helpSimple,
      @NonNull View moreBgSimple, @NonNull ConstraintLayout moreLayoutSimple,
      @NonNull RelativeLayout rlEyeSimple, @NonNull RelativeLayout rlFeedbackSimple,
      @NonNull RelativeLayout rlGuideSimple, @NonNull View top, @NonNull TextView tvEyeSimple,
      @NonNull TextView tvFeedbackSimple, @NonNull TextView tvGuideSimple) {
    this.rootView = rootView;
    this.backMoreSimple = backMoreSimple;
    this.eyeSimple = eyeSimple;
    this.feedbackSimple = feedbackSimple;
    this.helpSimple = helpSimple;
    this.moreBgSimple = moreBgSimple;
    this.moreLayoutSimple = moreLayoutSimple;
    this.rlEyeSimple = rlEyeSimple;
    this.rlFeedbackSimple = rlFeedbackSimple;
    this.rlGuideSimple = rlGuideSimple;
    this.top = top;
    this.tvEyeSimple = tvEyeSimple;
    this.tvFeedbackSimple = tvFeedbackSimple;
    this.tvGuideSimple = tvGuideSimple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewClickreadHeaderExpandSimpleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and passing false keeps
    // the next overload from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewClickreadHeaderExpandSimpleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it; with
    // attachToRoot false, inflate returns the layout's own root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.layout_new_clickread_header_expand_simple, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewClickreadHeaderExpandSimpleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // The labeled block has one normal exit, the return at its end, and one error exit: any
    // missing view breaks out to the code after the block. For example, if eyeSimple is absent, id
    // still equals R.id.eyeSimple at the break, and the ten lookups after it are skipped.
    missingId: {
      id = R.id.backMoreSimple;
      // findViewById checks the root and then its descendants; a view with this id but of another
      // class fails the cast with ClassCastException rather than reaching the null check.
      ClickReadTabView backMoreSimple = (ClickReadTabView) rootView.findViewById(id);
      if (backMoreSimple == null) {
        break missingId;
      }

      id = R.id.eyeSimple;
      ClickReadTabView eyeSimple = (ClickReadTabView) rootView.findViewById(id);
      if (eyeSimple == null) {
        break missingId;
      }

      id = R.id.feedbackSimple;
      ClickReadTabView feedbackSimple = (ClickReadTabView) rootView.findViewById(id);
      if (feedbackSimple == null) {
        break missingId;
      }

      id = R.id.helpSimple;
      ClickReadTabView helpSimple = (ClickReadTabView) rootView.findViewById(id);
      if (helpSimple == null) {
        break missingId;
      }

      id = R.id.more_bgSimple;
      View moreBgSimple = rootView.findViewById(id);
      if (moreBgSimple == null) {
        break missingId;
      }

      // No lookup here, so this entry can never be missing; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout moreLayoutSimple = (ConstraintLayout) rootView;

      id = R.id.rl_eyeSimple;
      RelativeLayout rlEyeSimple = (RelativeLayout) rootView.findViewById(id);
      if (rlEyeSimple == null) {
        break missingId;
      }

      id = R.id.rl_feedbackSimple;
      RelativeLayout rlFeedbackSimple = (RelativeLayout) rootView.findViewById(id);
      if (rlFeedbackSimple == null) {
        break missingId;
      }

      id = R.id.rl_guideSimple;
      RelativeLayout rlGuideSimple = (RelativeLayout) rootView.findViewById(id);
      if (rlGuideSimple == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_eyeSimple;
      TextView tvEyeSimple = (TextView) rootView.findViewById(id);
      if (tvEyeSimple == null) {
        break missingId;
      }

      id = R.id.tv_feedbackSimple;
      TextView tvFeedbackSimple = (TextView) rootView.findViewById(id);
      if (tvFeedbackSimple == null) {
        break missingId;
      }

      id = R.id.tv_guideSimple;
      TextView tvGuideSimple = (TextView) rootView.findViewById(id);
      if (tvGuideSimple == null) {
        break missingId;
      }

      return new LayoutNewClickreadHeaderExpandSimpleBinding((ConstraintLayout) rootView,
          backMoreSimple, eyeSimple, feedbackSimple, helpSimple, moreBgSimple, moreLayoutSimple,
          rlEyeSimple, rlFeedbackSimple, rlGuideSimple, top, tvEyeSimple, tvFeedbackSimple,
          tvGuideSimple);
    }
    // Turns the numeric id of the first missing view into its full resource name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

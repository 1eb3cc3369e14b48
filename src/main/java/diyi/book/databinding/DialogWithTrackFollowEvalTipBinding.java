/*
 * Binds the views of the dialog_with_track_follow_eval_tip layout to typed, final fields so
 * callers need no lookups of their own. Both inflate overloads build the tree and pass its root to
 * bind. bind searches for every required view by ID, stops at the first one missing and throws a
 * NullPointerException carrying that ID's resource name. Otherwise it hands every view to the
 * private constructor. The finished object just keeps these references, with getRoot exposing the
 * outer ConstraintLayout.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

/**
 * Only bind can create an instance, since the constructor is private, so each field refers to a
 * view from the tree whose root is stored in rootView.
 */
public final class DialogWithTrackFollowEvalTipBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it; a root of any other type
   * fails with a ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHorizontal2;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final View extraView;

  @NonNull
  public final View extraView1;

  @NonNull
  public final View extraView2;

  @NonNull
  public final View extraView3;

  @NonNull
  public final ConstraintLayout groupContent;

  @NonNull
  public final LinearLayout horizontalBtnLayout;

  /**
   * Twelve score text views are checked in declaration order, score1, score11, score12, score13
   * and so on to score33, and that order decides which ID the error names when more than one is
   * missing.
   */
  @NonNull
  public final TextView score1;

  @NonNull
  public final TextView score11;

  @NonNull
  public final TextView score12;

  @NonNull
  public final TextView score13;

  @NonNull
  public final TextView score2;

  @NonNull
  public final TextView score21;

  @NonNull
  public final TextView score22;

  @NonNull
  public final TextView score23;

  @NonNull
  public final TextView score3;

  @NonNull
  public final TextView score31;

  @NonNull
  public final TextView score32;

  @NonNull
  public final TextView score33;

  @NonNull
  public final TextView title;

  /**
   * Only assigns the views; null checks have already happened in bind.
   */
  private DialogWithTrackFollowEvalTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHorizontal2, @NonNull ConstraintLayout csContent,
      @NonNull ImageView dialogClose, @NonNull View extraView, @NonNull View extraView1,
      @NonNull View extraView2, @NonNull View extraView3, @NonNull ConstraintLayout groupContent,
      @NonNull LinearLayout horizontalBtnLayout, @NonNull TextView score1,
      @NonNull TextView score11, @NonNull TextView score12, @NonNull TextView score13,
      @NonNull TextView score2, @NonNull TextView score21, @NonNull TextView score22,
      @NonNull TextView score23, @NonNull TextView score3, @NonNull TextView score31,
      @NonNull TextView score32, @NonNull TextView score33, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnHorizontal2 = btnHorizontal2;
    this.csContent = csContent;
    this.dialogClose = dialogClose;
    this.extraView = extraView;
    this.extraView1 = extraView1;
    this.extraView2 = extraView2;
    this.extraView3 = extraView3;
    this.groupContent = groupContent;
    this.horizontalBtnLayout = horizontalBtnLayout;
    this.score1 = score1;
    this.score11 = score11;
    this.score12 = score12;
    this.score13 = score13;
    this.score2 = score2;
    this.score21 = score21;
    this.score22 = score22;
    this.score23 = score23;
    this.score3 = score3;
    this.score31 = score31;
    this.score32 = score32;
    this.score33 = score33;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogWithTrackFollowEvalTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's XML layout width and height are not applied as LayoutParams
    // at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithTrackFollowEvalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields LayoutParams that match the parent's type
    // while keeping the root unattached, so the result is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_with_track_follow_eval_tip, parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure throws while the view may already be
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static DialogWithTrackFollowEvalTipBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Example: a layout lacking only extra_view2 passes the first five lookups, breaks with id
    // equal to R.id.extra_view2, and the message ends in a name of the form
    // package:id/extra_view2.
    missingId: {
      id = R.id.btnHorizontal2;
      Button btnHorizontal2 = rootView.findViewById(id);
      if (btnHorizontal2 == null) {
        break missingId;
      }

      id = R.id.cs_content;
      ConstraintLayout csContent = rootView.findViewById(id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.extra_view;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.extra_view1;
      View extraView1 = rootView.findViewById(id);
      if (extraView1 == null) {
        break missingId;
      }

      id = R.id.extra_view2;
      View extraView2 = rootView.findViewById(id);
      if (extraView2 == null) {
        break missingId;
      }

      id = R.id.extra_view3;
      View extraView3 = rootView.findViewById(id);
      if (extraView3 == null) {
        break missingId;
      }

      id = R.id.group_content;
      ConstraintLayout groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.horizontalBtnLayout;
      LinearLayout horizontalBtnLayout = rootView.findViewById(id);
      if (horizontalBtnLayout == null) {
        break missingId;
      }

      id = R.id.score1;
      TextView score1 = rootView.findViewById(id);
      if (score1 == null) {
        break missingId;
      }

      id = R.id.score11;
      TextView score11 = rootView.findViewById(id);
      if (score11 == null) {
        break missingId;
      }

      id = R.id.score12;
      TextView score12 = rootView.findViewById(id);
      if (score12 == null) {
        break missingId;
      }

      id = R.id.score13;
      TextView score13 = rootView.findViewById(id);
      if (score13 == null) {
        break missingId;
      }

      id = R.id.score2;
      TextView score2 = rootView.findViewById(id);
      if (score2 == null) {
        break missingId;
      }

      id = R.id.score21;
      TextView score21 = rootView.findViewById(id);
      if (score21 == null) {
        break missingId;
      }

      id = R.id.score22;
      TextView score22 = rootView.findViewById(id);
      if (score22 == null) {
        break missingId;
      }

      id = R.id.score23;
      TextView score23 = rootView.findViewById(id);
      if (score23 == null) {
        break missingId;
      }

      id = R.id.score3;
      TextView score3 = rootView.findViewById(id);
      if (score3 == null) {
        break missingId;
      }

      id = R.id.score31;
      TextView score31 = rootView.findViewById(id);
      if (score31 == null) {
        break missingId;
      }

      id = R.id.score32;
      TextView score32 = rootView.findViewById(id);
      if (score32 == null) {
        break missingId;
      }

      id = R.id.score33;
      TextView score33 = rootView.findViewById(id);
      if (score33 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogWithTrackFollowEvalTipBinding((ConstraintLayout) rootView, btnHorizontal2,
          csContent, dialogClose, extraView, extraView1, extraView2, extraView3, groupContent,
          horizontalBtnLayout, score1, score11, score12, score13, score2, score21, score22, score23,
          score3, score31, score32, score33, title);
    }
    // The resource name lookup runs only when a view was missing, so it costs nothing on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

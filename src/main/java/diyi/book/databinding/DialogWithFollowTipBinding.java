/*
 * Binds a dialog layout with twenty-three required children: a button, a close image, a
 * description image, a title, four plain views, three containers and twelve score text views.
 * inflate builds the tree from R.layout.dialog_with_follow_tip and passes it to bind. bind looks
 * up every child by id in the order of the constructor's parameters and builds the instance only
 * when none is missing. A missing child stops the lookups at once and raises a
 * NullPointerException naming its id. getRoot returns the root that bind received.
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

public final class DialogWithFollowTipBinding implements ViewBinding {
  /**
   * Top-level view; bind casts its argument to ConstraintLayout, so any other root type fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHorizontal2;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup; the same holds
   * for extraView1 to extraView3.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final View extraView1;

  @NonNull
  public final View extraView2;

  @NonNull
  public final View extraView3;

  /**
   * Here group_content must be a ConstraintLayout, unlike the LinearLayout used under the same id
   * in the other dialog bindings.
   */
  @NonNull
  public final ConstraintLayout groupContent;

  @NonNull
  public final LinearLayout horizontalBtnLayout;

  @NonNull
  public final ImageView ivDesc;

  /**
   * First of twelve TextView fields named score1 to score33; each is a separate required lookup in
   * bind.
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
   * Private, so a binding exists only after bind has found all twenty-three children.
   */
  private DialogWithFollowTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHorizontal2, @NonNull ConstraintLayout csContent,
      @NonNull ImageView dialogClose, @NonNull View extraView, @NonNull View extraView1,
      @NonNull View extraView2, @NonNull View extraView3, @NonNull ConstraintLayout groupContent,
      @NonNull LinearLayout horizontalBtnLayout, @NonNull ImageView ivDesc,
      @NonNull TextView score1, @NonNull TextView score11, @NonNull TextView score12,
      @NonNull TextView score13, @NonNull TextView score2, @NonNull TextView score21,
      @NonNull TextView score22, @NonNull TextView score23, @NonNull TextView score3,
      @NonNull TextView score31, @NonNull TextView score32, @NonNull TextView score33,
      @NonNull TextView title) {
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
    this.ivDesc = ivDesc;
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
    return rootView;
  }

  @NonNull
  public static DialogWithFollowTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithFollowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the explicit addView does
    // it, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_with_follow_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithFollowTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first absence, so only the earliest missing
      // id is ever reported.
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

      // A plain View lookup cannot fail on type, only on absence of the id.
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

      id = R.id.iv_desc;
      ImageView ivDesc = rootView.findViewById(id);
      if (ivDesc == null) {
        break missingId;
      }

      // The twelve score lookups go row by row, score1, score11, score12, score13, then the 2 and
      // 3 groups; if score22 is missing, all views before it resolve and the message names
      // score22.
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

      // title is the last lookup, so reaching the constructor means all twenty-three ids resolved.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogWithFollowTipBinding((ConstraintLayout) rootView, btnHorizontal2, csContent,
          dialogClose, extraView, extraView1, extraView2, extraView3, groupContent,
          horizontalBtnLayout, ivDesc, score1, score11, score12, score13, score2, score21, score22,
          score23, score3, score31, score32, score33, title);
    }
    // Reached only through a break; id still holds the failed lookup's value, which
    // getResourceName renders as a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

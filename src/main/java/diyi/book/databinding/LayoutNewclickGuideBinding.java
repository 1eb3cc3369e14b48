/*
 * Looks up the views of one guide layout and keeps them in final fields so callers can drive them
 * without searching the tree again. The two inflate overloads inflate the layout and pass its root
 * to bind; bind can also be given a tree inflated elsewhere. bind finds fourteen views by id in a
 * fixed order, stops at the first missing one and throws with its resource name; otherwise it
 * builds the holder through the private constructor. The root must be a ConstraintLayout and is
 * stored both as rootView and as guideRootView, and one field holds a ViewStub, not an inflated
 * view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

import jalrorix.booksdk.view.GuideFocusView;

public final class LayoutNewclickGuideBinding implements ViewBinding {

  /**
   * Root of the tree, returned by getRoot; it is the same object as guideRootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView answerMode;

  @NonNull
  public final LinearLayout clBtn;

  @NonNull
  public final GuideFocusView focusView;

  /**
   * Filled from the root itself, not found by id.
   */
  @NonNull
  public final ConstraintLayout guideRootView;

  /**
   * One of four LottieAnimationView fields, along with ivTap, ivYanHua and markNoteLottie.
   */
  @NonNull
  public final LottieAnimationView iv1;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivNo;

  @NonNull
  public final LottieAnimationView ivTap;

  @NonNull
  public final LottieAnimationView ivYanHua;

  @NonNull
  public final AppCompatImageView ivYes;

  @NonNull
  public final LottieAnimationView markNoteLottie;

  @NonNull
  public final AppCompatImageView next;

  /**
   * Holds the ViewStub itself; once the stub is inflated, Android removes it from the tree, so
   * this field does not point to the inflated content, and a later bind on the same tree would
   * find no view with this id and throw.
   */
  @NonNull
  public final ViewStub reciteTipsDialog;

  @NonNull
  public final TextView tvGuideSkip;

  /**
   * Despite its prefix, this field holds an AppCompatImageView, not a TextView, and bind casts the
   * found view to that class.
   */
  @NonNull
  public final AppCompatImageView tvNextStep;

  /**
   * Private, so instances come only from bind with all fourteen looked-up views present.
   */
  private LayoutNewclickGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView answerMode, @NonNull LinearLayout clBtn,
      @NonNull GuideFocusView focusView, @NonNull ConstraintLayout guideRootView,
      @NonNull LottieAnimationView iv1, @NonNull AppCompatImageView ivEnd,
      @NonNull AppCompatImageView ivNo, @NonNull LottieAnimationView ivTap,
      @NonNull LottieAnimationView ivYanHua, @NonNull AppCompatImageView ivYes,
      @NonNull LottieAnimationView markNoteLottie, @NonNull AppCompatImageView next,
      @NonNull ViewStub reciteTipsDialog, @NonNull TextView tvGuideSkip,
      @NonNull AppCompatImageView tvNextStep) {
    this.rootView = rootView;
    this.answerMode = answerMode;
    this.clBtn = clBtn;
    this.focusView = focusView;
    this.guideRootView = guideRootView;
    this.iv1 = iv1;
    this.ivEnd = ivEnd;
    this.ivNo = ivNo;
    this.ivTap = ivTap;
    this.ivYanHua = ivYanHua;
    this.ivYes = ivYes;
    this.markNoteLottie = markNoteLottie;
    this.next = next;
    this.reciteTipsDialog = reciteTipsDialog;
    this.tvGuideSkip = tvGuideSkip;
    this.tvNextStep = tvNextStep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewclickGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewclickGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, not the parent, so it is the
    // right argument for bind.
    View root = inflater.inflate(R.layout.layout_newclick_guide, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewclickGuideBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path after the block can name the missing view.
    int id;
    // The first lookup returning null breaks out of the labeled block to the throw; the return
    // inside is reached only when all fourteen lookups succeed. For example, a missing focus_view
    // leaves id equal to R.id.focus_view, and the lookups from iv1 onward are skipped.
    missingId: {
      id = R.id.answer_mode;
      ImageView answerMode = (ImageView) rootView.findViewById(id);
      if (answerMode == null) {
        break missingId;
      }

      id = R.id.cl_btn;
      LinearLayout clBtn = (LinearLayout) rootView.findViewById(id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.focus_view;
      GuideFocusView focusView = (GuideFocusView) rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      // Taken from the root rather than by id, so it cannot be missing; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout guideRootView = (ConstraintLayout) rootView;

      id = R.id.iv1;
      LottieAnimationView iv1 = (LottieAnimationView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_end;
      AppCompatImageView ivEnd = (AppCompatImageView) rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_no;
      AppCompatImageView ivNo = (AppCompatImageView) rootView.findViewById(id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.ivTap;
      LottieAnimationView ivTap = (LottieAnimationView) rootView.findViewById(id);
      if (ivTap == null) {
        break missingId;
      }

      id = R.id.ivYanHua;
      LottieAnimationView ivYanHua = (LottieAnimationView) rootView.findViewById(id);
      if (ivYanHua == null) {
        break missingId;
      }

      id = R.id.iv_yes;
      AppCompatImageView ivYes = (AppCompatImageView) rootView.findViewById(id);
      if (ivYes == null) {
        break missingId;
      }

      id = R.id.markNoteLottie;
      LottieAnimationView markNoteLottie = (LottieAnimationView) rootView.findViewById(id);
      if (markNoteLottie == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = (AppCompatImageView) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recite_tips_dialog;
      // Found only while the stub is still in the tree, that is, before it has been inflated.
      ViewStub reciteTipsDialog = (ViewStub) rootView.findViewById(id);
      if (reciteTipsDialog == null) {
        break missingId;
      }

      id = R.id.tv_guide_skip;
      TextView tvGuideSkip = (TextView) rootView.findViewById(id);
      if (tvGuideSkip == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      AppCompatImageView tvNextStep = (AppCompatImageView) rootView.findViewById(id);
      if (tvNextStep == null) {
        break missingId;
      }

      return new LayoutNewclickGuideBinding((ConstraintLayout) rootView, answerMode, clBtn,
          focusView, guideRootView, iv1, ivEnd, ivNo, ivTap, ivYanHua, ivYes, markNoteLottie, next,
          reciteTipsDialog, tvGuideSkip, tvNextStep);
    }
    // Turns the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

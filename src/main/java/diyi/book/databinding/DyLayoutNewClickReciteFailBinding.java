/*
 * Holds typed references to the views of the dy_layout_new_click_recite_fail layout. inflate
 * builds the tree from that layout and hands it to bind, and bind can also be called on a tree
 * that already exists. bind finds nine required children by id, throws a NullPointerException
 * naming the first one that is absent, and otherwise stores them with the root in final fields.
 * The root must be a ConstraintLayout, and getRoot returns it.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class DyLayoutNewClickReciteFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline hGuide1;

  @NonNull
  public final Guideline hGuide2;

  @NonNull
  public final LottieAnimationView reciteFailAnim;

  @NonNull
  public final LottieAnimationView reciteFailAnim2;

  @NonNull
  public final ImageView reciteFailBtn;

  @NonNull
  public final ImageView reciteFailClose;

  @NonNull
  public final TextView reciteFailTxt;

  @NonNull
  public final Guideline vGuide1;

  @NonNull
  public final Guideline vGuide2;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private DyLayoutNewClickReciteFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline hGuide1, @NonNull Guideline hGuide2,
      @NonNull LottieAnimationView reciteFailAnim, @NonNull LottieAnimationView reciteFailAnim2,
      @NonNull ImageView reciteFailBtn, @NonNull ImageView reciteFailClose,
      @NonNull TextView reciteFailTxt, @NonNull Guideline vGuide1, @NonNull Guideline vGuide2) {
    this.rootView = rootView;
    this.hGuide1 = hGuide1;
    this.hGuide2 = hGuide2;
    this.reciteFailAnim = reciteFailAnim;
    this.reciteFailAnim2 = reciteFailAnim2;
    this.reciteFailBtn = reciteFailBtn;
    this.reciteFailClose = reciteFailClose;
    this.reciteFailTxt = reciteFailTxt;
    this.vGuide1 = vGuide1;
    this.vGuide2 = vGuide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyLayoutNewClickReciteFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutNewClickReciteFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's top view, not parent; parent,
    // when given, still supplies LayoutParams for it. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.dy_layout_new_click_recite_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyLayoutNewClickReciteFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it holds the id of the first view that
    // was not found. For example, if h_guide2 is missing, h_guide1 is found, id becomes
    // R.id.h_guide2, and the throw reports that name.
    missingId: {
      id = R.id.h_guide1;
      Guideline hGuide1 = rootView.findViewById(id);
      if (hGuide1 == null) {
        break missingId;
      }

      id = R.id.h_guide2;
      Guideline hGuide2 = rootView.findViewById(id);
      if (hGuide2 == null) {
        break missingId;
      }

      id = R.id.recite_fail_anim;
      LottieAnimationView reciteFailAnim = rootView.findViewById(id);
      if (reciteFailAnim == null) {
        break missingId;
      }

      id = R.id.recite_fail_anim2;
      LottieAnimationView reciteFailAnim2 = rootView.findViewById(id);
      if (reciteFailAnim2 == null) {
        break missingId;
      }

      id = R.id.recite_fail_btn;
      ImageView reciteFailBtn = rootView.findViewById(id);
      if (reciteFailBtn == null) {
        break missingId;
      }

      id = R.id.recite_fail_close;
      ImageView reciteFailClose = rootView.findViewById(id);
      if (reciteFailClose == null) {
        break missingId;
      }

      id = R.id.recite_fail_txt;
      TextView reciteFailTxt = rootView.findViewById(id);
      if (reciteFailTxt == null) {
        break missingId;
      }

      // R.id.v_guide1 is the same constant the success binding uses, but the search covers only
      // this rootView's tree, so a view with that id in another layout is not found here.
      id = R.id.v_guide1;
      Guideline vGuide1 = rootView.findViewById(id);
      if (vGuide1 == null) {
        break missingId;
      }

      id = R.id.v_guide2;
      Guideline vGuide2 = rootView.findViewById(id);
      if (vGuide2 == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root fails here with
      // ClassCastException, and only after all nine lookups have succeeded.
      return new DyLayoutNewClickReciteFailBinding((ConstraintLayout) rootView, hGuide1, hGuide2,
          reciteFailAnim, reciteFailAnim2, reciteFailBtn, reciteFailClose, reciteFailTxt, vGuide1,
          vGuide2);
    }
    // Converts the numeric id into its full resource name, so the exception message names the view
    // this layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

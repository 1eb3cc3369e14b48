/*
 * Wraps the camp-ended dialog layout. inflate builds the view tree from
 * R.layout.dy_dialog_camp_ended and passes it to bind, which finds each required child by id and
 * stores it in a public final field. Callers then reach the views through these fields and reach
 * the layout root through getRoot. If any child it looks up is absent, bind throws instead of
 * returning a partly filled binding, so a returned instance holds a non-null view in each field.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class DyDialogCampEndedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the public root field refers to this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView company;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView finishDate;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final TextView location;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView numTip;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked that each view exists;
   * the constructor just copies the references.
   */
  private DyDialogCampEndedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull TextView company, @NonNull ConstraintLayout content, @NonNull TextView finishDate,
      @NonNull ConstraintLayout info, @NonNull ImageView leftBtn, @NonNull TextView location,
      @NonNull LottieAnimationView lottieView, @NonNull TextView name,
      @NonNull ConstraintLayout nameLayout, @NonNull TextView num, @NonNull TextView numTip,
      @NonNull ImageView qrCode, @NonNull ImageView rightBtn, @NonNull ConstraintLayout root,
      @NonNull Space space, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.company = company;
    this.content = content;
    this.finishDate = finishDate;
    this.info = info;
    this.leftBtn = leftBtn;
    this.location = location;
    this.lottieView = lottieView;
    this.name = name;
    this.nameLayout = nameLayout;
    this.num = num;
    this.numTip = numTip;
    this.qrCode = qrCode;
    this.rightBtn = rightBtn;
    this.root = root;
    this.space = space;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the layout gets no parent-derived layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static DyDialogCampEndedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static DyDialogCampEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater can still use parent to build the root's layout
    // parameters, and it returns the inflated root itself rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.dy_dialog_camp_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that carries this layout's ids, not only one from inflate; rootView
   * must itself be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static DyDialogCampEndedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break the error names exactly the view that
    // was missing.
    int id;
    // Lookups run in field order, and the first null breaks out of this labeled block, skipping
    // the return. For example, if banner is found but company is not, id is left at R.id.company
    // and the code after the block reports that id.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.company;
      TextView company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.finishDate;
      TextView finishDate = rootView.findViewById(id);
      if (finishDate == null) {
        break missingId;
      }

      id = R.id.info;
      ConstraintLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      ImageView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      ConstraintLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.numTip;
      TextView numTip = rootView.findViewById(id);
      if (numTip == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      ImageView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      // Not a lookup: root is rootView itself cast, so it cannot be missing and id is not changed
      // here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all 20 lookups succeeded; rootView is passed both as the private root
      // and as the public root field.
      return new DyDialogCampEndedBinding((ConstraintLayout) rootView, banner, company, content,
          finishDate, info, leftBtn, location, lottieView, name, nameLayout, num, numTip, qrCode,
          rightBtn, root, space, text1, text2, text3, title, titleLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // child by resource name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

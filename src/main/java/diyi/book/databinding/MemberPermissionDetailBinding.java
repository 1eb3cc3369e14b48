/*
 * Holds references to the thirteen child views of the member_permission_detail layout, rooted at a
 * ConstraintLayout. The inflate overloads turn the layout into views and pass the root to bind,
 * which looks up each id in a fixed order and only then calls the private constructor, so an
 * instance exists only when every field is non-null. The fields are public and final, so callers
 * read the views directly and the holder keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class MemberPermissionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailContainer;

  /**
   * Typed as plain View, so bind accepts any kind of view under this id; topRadiusBehind and
   * topRadiusFront work the same way.
   */
  @NonNull
  public final View greenview;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final ImageView ivMemberDetailClose;

  @NonNull
  public final ConstraintLayout llPermissionCheck;

  @NonNull
  public final RecyclerView rvMemberDetailList;

  /**
   * This is androidx.legacy.widget.Space, not android.widget.Space; the view under this id must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final androidx.legacy.widget.Space space;

  @NonNull
  public final View topRadiusBehind;

  @NonNull
  public final View topRadiusFront;

  @NonNull
  public final TextView tvListTitle;

  @NonNull
  public final TextView tvMemberDetailTitle;

  @NonNull
  public final TextView tvMemberOpen;

  @NonNull
  public final TextView tvPermissionAgree;

  /**
   * Receives views already checked by bind; code outside this class cannot create an instance.
   */
  private MemberPermissionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailContainer, @NonNull View greenview,
      @NonNull ImageView ivCheckbox, @NonNull ImageView ivMemberDetailClose,
      @NonNull ConstraintLayout llPermissionCheck, @NonNull RecyclerView rvMemberDetailList,
      @NonNull androidx.legacy.widget.Space space, @NonNull View topRadiusBehind,
      @NonNull View topRadiusFront, @NonNull TextView tvListTitle,
      @NonNull TextView tvMemberDetailTitle, @NonNull TextView tvMemberOpen,
      @NonNull TextView tvPermissionAgree) {
    this.rootView = rootView;
    this.detailContainer = detailContainer;
    this.greenview = greenview;
    this.ivCheckbox = ivCheckbox;
    this.ivMemberDetailClose = ivMemberDetailClose;
    this.llPermissionCheck = llPermissionCheck;
    this.rvMemberDetailList = rvMemberDetailList;
    this.space = space;
    this.topRadiusBehind = topRadiusBehind;
    this.topRadiusFront = topRadiusFront;
    this.tvListTitle = tvListTitle;
    this.tvMemberDetailTitle = tvMemberDetailTitle;
    this.tvMemberOpen = tvMemberOpen;
    this.tvPermissionAgree = tvPermissionAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the layout root are not resolved into layout
    // params, and the caller must add getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so parent only supplies layout params; adding happens below, and a true flag
    // with a null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.member_permission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberPermissionDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks here with id naming that view; for
    // example, if detail_container and greenview exist but iv_checkbox does not, the ten later ids
    // are not searched and the message reports iv_checkbox.
    missingId: {
      id = R.id.detail_container;
      ConstraintLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.greenview;
      View greenview = rootView.findViewById(id);
      if (greenview == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = rootView.findViewById(id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_member_detail_close;
      ImageView ivMemberDetailClose = rootView.findViewById(id);
      if (ivMemberDetailClose == null) {
        break missingId;
      }

      id = R.id.ll_permission_check;
      ConstraintLayout llPermissionCheck = rootView.findViewById(id);
      if (llPermissionCheck == null) {
        break missingId;
      }

      id = R.id.rv_member_detail_list;
      RecyclerView rvMemberDetailList = rootView.findViewById(id);
      if (rvMemberDetailList == null) {
        break missingId;
      }

      id = R.id.space;
      androidx.legacy.widget.Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.top_radius_behind;
      View topRadiusBehind = rootView.findViewById(id);
      if (topRadiusBehind == null) {
        break missingId;
      }

      id = R.id.top_radius_front;
      View topRadiusFront = rootView.findViewById(id);
      if (topRadiusFront == null) {
        break missingId;
      }

      id = R.id.tv_list_title;
      TextView tvListTitle = rootView.findViewById(id);
      if (tvListTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_detail_title;
      TextView tvMemberDetailTitle = rootView.findViewById(id);
      if (tvMemberDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_open;
      TextView tvMemberOpen = rootView.findViewById(id);
      if (tvMemberOpen == null) {
        break missingId;
      }

      id = R.id.tv_permission_agree;
      TextView tvPermissionAgree = rootView.findViewById(id);
      if (tvPermissionAgree == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast of rootView still
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MemberPermissionDetailBinding((ConstraintLayout) rootView, detailContainer,
          greenview, ivCheckbox, ivMemberDetailClose, llPermissionCheck, rvMemberDetailList, space,
          topRadiusBehind, topRadiusFront, tvListTitle, tvMemberDetailTitle, tvMemberOpen,
          tvPermissionAgree);
    }
    // The message uses the resource name rather than the raw integer, so it reads as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the views of a ConstraintLayout-rooted layout into final public fields so callers reach
 * them without their own lookups. Creation flows from inflate to bind: bind searches the root for
 * nine ids in a fixed order, stops at the first one that yields no view, and reports that id by
 * resource name. Only when all nine are found does the private constructor run. The instance keeps
 * no other state, and its fields never change after construction.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PermissionNotifyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView notifyImgOne;

  @NonNull
  public final ImageView notifyImgTwo;

  @NonNull
  public final TextView openSetting;

  @NonNull
  public final RelativeLayout permissionItemList;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip0;

  @NonNull
  public final ViewFlipper viewFlipper;

  private PermissionNotifyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView notifyImgOne, @NonNull ImageView notifyImgTwo,
      @NonNull TextView openSetting, @NonNull RelativeLayout permissionItemList,
      @NonNull LinearLayout settingLayout, @NonNull TextView tip, @NonNull TextView tip0,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.close = close;
    this.notifyImgOne = notifyImgOne;
    this.notifyImgTwo = notifyImgTwo;
    this.openSetting = openSetting;
    this.permissionItemList = permissionItemList;
    this.settingLayout = settingLayout;
    this.tip = tip;
    this.tip0 = tip0;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With null as parent, no container generates layout params for the root, so the root's own
    // layout attributes from the file are not applied; use the three-argument form when the
    // eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionNotifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_notify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionNotifyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, when a lookup returns null and the block is
    // left, id still names the view that was missing. For example, if close and notify_img_one are
    // found but notify_img_two is not, the break leaves id at the notify_img_two constant and the
    // message below names that entry.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.notify_img_one;
      ImageView notifyImgOne = rootView.findViewById(id);
      if (notifyImgOne == null) {
        break missingId;
      }

      id = R.id.notify_img_two;
      ImageView notifyImgTwo = rootView.findViewById(id);
      if (notifyImgTwo == null) {
        break missingId;
      }

      id = R.id.openSetting;
      TextView openSetting = rootView.findViewById(id);
      if (openSetting == null) {
        break missingId;
      }

      id = R.id.permissionItemList;
      RelativeLayout permissionItemList = rootView.findViewById(id);
      if (permissionItemList == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip0;
      TextView tip0 = rootView.findViewById(id);
      if (tip0 == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new PermissionNotifyLayoutBinding((ConstraintLayout) rootView, close, notifyImgOne,
          notifyImgTwo, openSetting, permissionItemList, settingLayout, tip, tip0, viewFlipper);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry; it
    // throws Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

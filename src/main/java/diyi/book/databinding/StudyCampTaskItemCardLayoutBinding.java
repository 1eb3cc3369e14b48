/*
 * Holds the seven views of the study camp task card, a layout whose root is a ConstraintLayout.
 * The overload without a parent forwards to the three-argument inflate with a null parent and no
 * attach. That method inflates the layout unattached, adds it to the parent only on request, and
 * then calls bind. bind collects the four text views and three image views in declaration order
 * and throws with the resource name of the first one missing. The binding is built only when all
 * seven lookups succeed, and its fields are final from then on.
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
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class StudyCampTaskItemCardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDesc;

  @NonNull
  public final TextView cardDescSub;

  @NonNull
  public final TextView cardSubTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView energyIcon;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final ImageView taskOperate;

  /**
   * Private, so the only way in is bind, where every argument has been checked for null.
   */
  private StudyCampTaskItemCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDesc, @NonNull TextView cardDescSub, @NonNull TextView cardSubTitle,
      @NonNull TextView cardTitle, @NonNull ImageView energyIcon, @NonNull ImageView taskIcon,
      @NonNull ImageView taskOperate) {
    this.rootView = rootView;
    this.cardDesc = cardDesc;
    this.cardDescSub = cardDescSub;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
    this.energyIcon = energyIcon;
    this.taskIcon = taskIcon;
    this.taskOperate = taskOperate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCampTaskItemCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCampTaskItemCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so parent only supplies
    // layout params. The explicit addView below does the attaching, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.study_camp_task_item_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCampTaskItemCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cardDesc;
      TextView cardDesc = rootView.findViewById(id);
      if (cardDesc == null) {
        break missingId;
      }

      id = R.id.cardDescSub;
      TextView cardDescSub = rootView.findViewById(id);
      if (cardDescSub == null) {
        break missingId;
      }

      id = R.id.cardSubTitle;
      TextView cardSubTitle = rootView.findViewById(id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.energyIcon;
      ImageView energyIcon = rootView.findViewById(id);
      if (energyIcon == null) {
        break missingId;
      }

      id = R.id.taskIcon;
      ImageView taskIcon = rootView.findViewById(id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.taskOperate;
      ImageView taskOperate = rootView.findViewById(id);
      if (taskOperate == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new StudyCampTaskItemCardLayoutBinding((ConstraintLayout) rootView, cardDesc,
          cardDescSub, cardSubTitle, cardTitle, energyIcon, taskIcon, taskOperate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

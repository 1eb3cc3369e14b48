/*
 * Binds the four views of the click_new_component_tools_item layout to typed fields. inflate
 * creates the tree and passes its root to bind, which looks up four ids in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ClickNewComponentToolsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivToolItem;

  @NonNull
  public final TextView medalNum;

  /**
   * Typed only as View, so callers get plain View methods such as visibility changes without a
   * cast.
   */
  @NonNull
  public final View redCycle;

  @NonNull
  public final TextView tvToolItem;

  private ClickNewComponentToolsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivToolItem, @NonNull TextView medalNum, @NonNull View redCycle,
      @NonNull TextView tvToolItem) {
    this.rootView = rootView;
    this.ivToolItem = ivToolItem;
    this.medalNum = medalNum;
    this.redCycle = redCycle;
    this.tvToolItem = tvToolItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewComponentToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewComponentToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for its layout params and attaches separately, so bind always receives
    // the item root rather than the parent.
    View root = inflater.inflate(R.layout.click_new_component_tools_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewComponentToolsItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.iv_tool_item;
      AppCompatImageView ivToolItem = rootView.findViewById(id);
      if (ivToolItem == null) {
        break missingId;
      }

      // If this lookup fails, id already holds R.id.medal_num, so the message names medal_num even
      // though iv_tool_item was found.
      id = R.id.medal_num;
      TextView medalNum = rootView.findViewById(id);
      if (medalNum == null) {
        break missingId;
      }

      id = R.id.redCycle;
      View redCycle = rootView.findViewById(id);
      if (redCycle == null) {
        break missingId;
      }

      id = R.id.tv_tool_item;
      TextView tvToolItem = rootView.findViewById(id);
      if (tvToolItem == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ClickNewComponentToolsItemBinding((ConstraintLayout) rootView, ivToolItem,
          medalNum, redCycle, tvToolItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

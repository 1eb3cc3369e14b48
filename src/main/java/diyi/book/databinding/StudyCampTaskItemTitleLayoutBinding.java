/*
 * Binds the single chapter name text view of the study camp task title layout, whose root is a
 * ConstraintLayout. inflate builds the view tree, attaches it only when asked, and hands the root
 * to bind. bind throws a NullPointerException naming chapterName if that view is missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class StudyCampTaskItemTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chapterName;

  private StudyCampTaskItemTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chapterName) {
    this.rootView = rootView;
    this.chapterName = chapterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyCampTaskItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyCampTaskItemTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the explicit addView, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.study_camp_task_item_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyCampTaskItemTitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.chapterName;
      TextView chapterName = rootView.findViewById(id);
      if (chapterName == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new StudyCampTaskItemTitleLayoutBinding((ConstraintLayout) rootView, chapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

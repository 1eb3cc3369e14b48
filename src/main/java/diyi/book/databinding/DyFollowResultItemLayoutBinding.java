/*
 * Binds the dy_follow_result_item_layout layout: inflate builds the tree, and bind looks up
 * fourteen required children by ID and keeps them in final fields next to the root. The children
 * fall into three text-and-description pairs, three star images under starParent, a record image,
 * an index label, and a height-capped list inside a FrameLayout. bind either returns a complete
 * instance or throws NullPointerException naming the first absent ID; a view of the wrong class
 * under a known ID throws ClassCastException instead. The class only holds references and changes
 * no view state.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.view.view.MaxHeightRecyclerView;

import diyi.book.R;

public final class DyFollowResultItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accuracy;

  @NonNull
  public final TextView accuracyDesc;

  @NonNull
  public final ImageView centerStar;

  @NonNull
  public final TextView fluency;

  @NonNull
  public final TextView fluencyDesc;

  /**
   * This MaxHeightRecyclerView comes from com.brirafen.view.view, unlike the com.jalrorix.commonlib one
   * in the other result bindings.
   */
  @NonNull
  public final MaxHeightRecyclerView followResultRecycleView;

  @NonNull
  public final TextView integrity;

  @NonNull
  public final TextView integrityDesc;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView leftStar;

  /**
   * The FrameLayout that hosts the list is bound separately, so its size or visibility can be
   * changed apart from the list it holds.
   */
  @NonNull
  public final FrameLayout recyclerViewParent;

  @NonNull
  public final ImageView rightStar;

  /**
   * A ConstraintLayout nested under the root, distinct from it; the three star images are bound
   * individually as leftStar, centerStar and rightStar.
   */
  @NonNull
  public final ConstraintLayout starParent;

  @NonNull
  public final TextView tvIndex;

  /**
   * Only bind calls this, so each field is non-null once an instance exists.
   */
  private DyFollowResultItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accuracy, @NonNull TextView accuracyDesc, @NonNull ImageView centerStar,
      @NonNull TextView fluency, @NonNull TextView fluencyDesc,
      @NonNull MaxHeightRecyclerView followResultRecycleView, @NonNull TextView integrity,
      @NonNull TextView integrityDesc, @NonNull ImageView ivRecord, @NonNull ImageView leftStar,
      @NonNull FrameLayout recyclerViewParent, @NonNull ImageView rightStar,
      @NonNull ConstraintLayout starParent, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.accuracyDesc = accuracyDesc;
    this.centerStar = centerStar;
    this.fluency = fluency;
    this.fluencyDesc = fluencyDesc;
    this.followResultRecycleView = followResultRecycleView;
    this.integrity = integrity;
    this.integrityDesc = integrityDesc;
    this.ivRecord = ivRecord;
    this.leftStar = leftStar;
    this.recyclerViewParent = recyclerViewParent;
    this.rightStar = rightStar;
    this.starParent = starParent;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFollowResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFollowResultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dy_follow_result_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFollowResultItemLayoutBinding bind(@NonNull View rootView) {
    // Updated before each findViewById, so on a break it names the view that was missing; views
    // later in the sequence are not searched.
    int id;
    missingId: {
      id = R.id.accuracy;
      TextView accuracy = rootView.findViewById(id);
      if (accuracy == null) {
        break missingId;
      }

      id = R.id.accuracyDesc;
      TextView accuracyDesc = rootView.findViewById(id);
      if (accuracyDesc == null) {
        break missingId;
      }

      // All three star images are required; a layout that drops any one of them makes bind throw
      // rather than leave that field null.
      id = R.id.centerStar;
      ImageView centerStar = rootView.findViewById(id);
      if (centerStar == null) {
        break missingId;
      }

      id = R.id.fluency;
      TextView fluency = rootView.findViewById(id);
      if (fluency == null) {
        break missingId;
      }

      id = R.id.fluencyDesc;
      TextView fluencyDesc = rootView.findViewById(id);
      if (fluencyDesc == null) {
        break missingId;
      }

      id = R.id.followResultRecycleView;
      // The view under this ID must be the com.brirafen.view.view class; the other
      // MaxHeightRecyclerView fails the assignment with ClassCastException.
      MaxHeightRecyclerView followResultRecycleView = rootView.findViewById(id);
      if (followResultRecycleView == null) {
        break missingId;
      }

      id = R.id.integrity;
      TextView integrity = rootView.findViewById(id);
      if (integrity == null) {
        break missingId;
      }

      id = R.id.integrityDesc;
      TextView integrityDesc = rootView.findViewById(id);
      if (integrityDesc == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.leftStar;
      ImageView leftStar = rootView.findViewById(id);
      if (leftStar == null) {
        break missingId;
      }

      // Must resolve to a FrameLayout or subclass; the assignment casts the result of findViewById
      // to that type.
      id = R.id.recyclerViewParent;
      FrameLayout recyclerViewParent = rootView.findViewById(id);
      if (recyclerViewParent == null) {
        break missingId;
      }

      id = R.id.rightStar;
      ImageView rightStar = rootView.findViewById(id);
      if (rightStar == null) {
        break missingId;
      }

      id = R.id.starParent;
      ConstraintLayout starParent = rootView.findViewById(id);
      if (starParent == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException if the layout's top
      // element is any other view type.
      return new DyFollowResultItemLayoutBinding((ConstraintLayout) rootView, accuracy, accuracyDesc,
          centerStar, fluency, fluencyDesc, followResultRecycleView, integrity, integrityDesc,
          ivRecord, leftStar, recyclerViewParent, rightStar, starParent, tvIndex);
    }
    // Resolves the numeric ID to its resource name so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

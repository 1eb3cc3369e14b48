/*
 * Binds the dy_marknote_layout screen: a back tab view, a content ConstraintLayout, a
 * MaxHeightRecyclerView, a title text view and a top view inside a ConstraintLayout root. inflate
 * inflates the layout and hands the root to bind. bind looks up the five children by id in a fixed
 * order and builds the holder when every lookup succeeds. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id. The public rootView
 * field and getRoot refer to the same root.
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

import com.brirafen.view.view.MaxHeightRecyclerView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyMarknoteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final MaxHeightRecyclerView mRecyclerview;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * Declared as a plain View, so the lookup accepts any view type carrying the top id.
   */
  @NonNull
  public final View top;

  private DyMarknoteLayoutBinding(@NonNull ConstraintLayout rootView_, @NonNull ClickReadTabView back,
      @NonNull ConstraintLayout contentView, @NonNull MaxHeightRecyclerView mRecyclerview,
      @NonNull ConstraintLayout rootView, @NonNull TextView titleTv, @NonNull View top) {
    this.rootView_ = rootView_;
    this.back = back;
    this.contentView = contentView;
    this.mRecyclerview = mRecyclerview;
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DyMarknoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params; the caller
    // attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyMarknoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_marknote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyMarknoteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ClickReadTabView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.mRecyclerview;
      MaxHeightRecyclerView mRecyclerview = rootView.findViewById(id);
      if (mRecyclerview == null) {
        break missingId;
      }

      // root is the same view as rootView, cast rather than looked up; it fills the public
      // rootView field.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new DyMarknoteLayoutBinding((ConstraintLayout) rootView, back, contentView,
          mRecyclerview, root, titleTv, top);
    }
    // Reached only through a break, so id holds the failed lookup; for example, if titleTv and top
    // are both absent, titleTv is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dy_follow_result_item layout. inflate builds the tree and hands the root to bind,
 * which resolves fourteen child views by ID in a fixed order and keeps them in final fields. Both
 * the clEmpty and clResult containers, with the text views they hold, must exist in the layout at
 * bind time whichever one is later shown. The binding stores references only; it sets no text,
 * image or visibility, so filling the views is left to the code that holds the binding. A missing
 * child makes bind throw NullPointerException naming that ID.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.MaxHeightRecyclerView;

import diyi.book.R;

public final class DyFollowResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final LinearLayout llTopLayout;

  /**
   * Uses the com.jalrorix.commonlib MaxHeightRecyclerView and the same recite_result_rv ID as
   * DyFollowResultBinding; each binding resolves the ID only inside its own root, so the two never
   * share a view.
   */
  @NonNull
  public final MaxHeightRecyclerView reciteResultRv;

  @NonNull
  public final TextView tvAccurate;

  @NonNull
  public final TextView tvAccurateTip;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvCompleteTip;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvEmptySign;

  @NonNull
  public final TextView tvFluency;

  @NonNull
  public final TextView tvFluencyTip;

  /**
   * Typed as ImageView despite its tv prefix; bind casts the view under R.id.tvScore to ImageView,
   * so the layout must keep an image view under that ID.
   */
  @NonNull
  public final ImageView tvScore;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private DyFollowResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clResult,
      @NonNull ImageView ivRecord, @NonNull LinearLayout llTopLayout,
      @NonNull MaxHeightRecyclerView reciteResultRv, @NonNull TextView tvAccurate,
      @NonNull TextView tvAccurateTip, @NonNull TextView tvComplete,
      @NonNull TextView tvCompleteTip, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmptySign, @NonNull TextView tvFluency, @NonNull TextView tvFluencyTip,
      @NonNull ImageView tvScore) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clResult = clResult;
    this.ivRecord = ivRecord;
    this.llTopLayout = llTopLayout;
    this.reciteResultRv = reciteResultRv;
    this.tvAccurate = tvAccurate;
    this.tvAccurateTip = tvAccurateTip;
    this.tvComplete = tvComplete;
    this.tvCompleteTip = tvCompleteTip;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmptySign = tvEmptySign;
    this.tvFluency = tvFluency;
    this.tvFluencyTip = tvFluencyTip;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFollowResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached, so the root carries no parent layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFollowResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is inflated detached with the
    // parent's layout params, then added by hand, so attachToParent true with a null parent cannot
    // work.
    View root = inflater.inflate(R.layout.dy_follow_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFollowResultItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the first missing view, e.g.
    // if clResult is absent the loop stops there and tvAccurate is never searched.
    int id;
    missingId: {
      id = R.id.clEmpty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.clResult;
      ConstraintLayout clResult = rootView.findViewById(id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.llTopLayout;
      LinearLayout llTopLayout = rootView.findViewById(id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.recite_result_rv;
      MaxHeightRecyclerView reciteResultRv = rootView.findViewById(id);
      if (reciteResultRv == null) {
        break missingId;
      }

      id = R.id.tvAccurate;
      TextView tvAccurate = rootView.findViewById(id);
      if (tvAccurate == null) {
        break missingId;
      }

      id = R.id.tvAccurateTip;
      TextView tvAccurateTip = rootView.findViewById(id);
      if (tvAccurateTip == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvCompleteTip;
      TextView tvCompleteTip = rootView.findViewById(id);
      if (tvCompleteTip == null) {
        break missingId;
      }

      // Field names drop the underscores of the XML ID and capitalise the next letter, so
      // tv_empty_content becomes tvEmptyContent; renaming the ID in the layout changes both.
      id = R.id.tv_empty_content;
      TextView tvEmptyContent = rootView.findViewById(id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tv_empty_sign;
      TextView tvEmptySign = rootView.findViewById(id);
      if (tvEmptySign == null) {
        break missingId;
      }

      id = R.id.tvFluency;
      TextView tvFluency = rootView.findViewById(id);
      if (tvFluency == null) {
        break missingId;
      }

      id = R.id.tvFluencyTip;
      TextView tvFluencyTip = rootView.findViewById(id);
      if (tvFluencyTip == null) {
        break missingId;
      }

      id = R.id.tvScore;
      ImageView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // fourteen lookups have passed.
      return new DyFollowResultItemBinding((ConstraintLayout) rootView, clEmpty, clResult, ivRecord,
          llTopLayout, reciteResultRv, tvAccurate, tvAccurateTip, tvComplete, tvCompleteTip,
          tvEmptyContent, tvEmptySign, tvFluency, tvFluencyTip, tvScore);
    }
    // getResourceName gives the ID's full resource name, so the exception message identifies the
    // missing view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

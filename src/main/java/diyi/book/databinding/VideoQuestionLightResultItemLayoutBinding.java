/*
 * Binds a light result item layout: two ImageViews countBg and nameBg, a RollingTextView
 * resultCount and a StrokeTextView resultName, all under a ConstraintLayout root. inflate builds
 * the tree and calls bind, which returns a binding only when all four views are found and
 * otherwise throws naming the first missing id. Callers reach each view through the public final
 * fields of the returned object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.view.view.StrokeTextView;
import com.yy.mobile.rollingtextview.RollingTextView;

import diyi.book.R;

public final class VideoQuestionLightResultItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countBg;

  @NonNull
  public final ImageView nameBg;

  @NonNull
  public final RollingTextView resultCount;

  @NonNull
  public final StrokeTextView resultName;

  private VideoQuestionLightResultItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countBg, @NonNull ImageView nameBg,
      @NonNull RollingTextView resultCount, @NonNull StrokeTextView resultName) {
    this.rootView = rootView;
    this.countBg = countBg;
    this.nameBg = nameBg;
    this.resultCount = resultCount;
    this.resultName = resultName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionLightResultItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionLightResultItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns this layout's root rather than parent, so bind receives the
    // right view; attachToParent true requires parent to be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.video_question_light_result_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionLightResultItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Lookups go countBg, nameBg, resultCount, resultName; if nameBg and resultName are both
    // missing, the loop of checks stops at nameBg and that name is reported.
    missingId: {
      id = R.id.countBg;
      ImageView countBg = rootView.findViewById(id);
      if (countBg == null) {
        break missingId;
      }

      id = R.id.nameBg;
      ImageView nameBg = rootView.findViewById(id);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.resultCount;
      // The assignment casts to RollingTextView, so a view with this id of another class throws
      // ClassCastException rather than the missing-view error.
      RollingTextView resultCount = rootView.findViewById(id);
      if (resultCount == null) {
        break missingId;
      }

      id = R.id.resultName;
      StrokeTextView resultName = rootView.findViewById(id);
      if (resultName == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new VideoQuestionLightResultItemLayoutBinding((ConstraintLayout) rootView, countBg,
          nameBg, resultCount, resultName);
    }
    // The id still set from the failed lookup becomes a readable name of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so no caller receives a binding
    // with a field left empty.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

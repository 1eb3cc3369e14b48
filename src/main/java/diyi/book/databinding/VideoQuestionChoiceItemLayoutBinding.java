/*
 * Binds video_question_choice_item_layout, exposing an icon, a StrokeTextView and the root itself
 * under the name choiceRoot. bind looks up the two children by id and throws a
 * NullPointerException naming the first one absent. inflate creates the tree and defers to bind.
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

import diyi.book.R;

public final class VideoQuestionChoiceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIcon;

  @NonNull
  public final ConstraintLayout choiceRoot;

  @NonNull
  public final StrokeTextView choiceTxt;

  /**
   * bind passes the same object as rootView and choiceRoot, so getRoot() and choiceRoot refer to
   * one view.
   */
  private VideoQuestionChoiceItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView choiceIcon, @NonNull ConstraintLayout choiceRoot,
      @NonNull StrokeTextView choiceTxt) {
    this.rootView = rootView;
    this.choiceIcon = choiceIcon;
    this.choiceRoot = choiceRoot;
    this.choiceTxt = choiceTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoQuestionChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoQuestionChoiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's role to layout params. The addView
    // call below then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_question_choice_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoQuestionChoiceItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in `id`.
    int id;
    missingId: {
      id = R.id.choiceIcon;
      ImageView choiceIcon = rootView.findViewById(id);
      if (choiceIcon == null) {
        break missingId;
      }

      // choiceRoot is the root itself, taken by cast rather than by lookup. This cast runs before
      // choiceTxt is looked up, so a root that is not a ConstraintLayout throws ClassCastException
      // even when choiceTxt is absent.
      ConstraintLayout choiceRoot = (ConstraintLayout) rootView;

      id = R.id.choiceTxt;
      StrokeTextView choiceTxt = rootView.findViewById(id);
      if (choiceTxt == null) {
        break missingId;
      }

      return new VideoQuestionChoiceItemLayoutBinding((ConstraintLayout) rootView, choiceIcon,
          choiceRoot, choiceTxt);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the note-writing screen: the back tab, the idea input
 * with its length labels, the reference text and the send button. It builds them from
 * activity_write_note_layout. inflate creates the layout and hands it to bind. bind resolves every
 * required child id and throws, naming the first id that is missing. The root appears twice: once
 * as rootView_ for getRoot, and once as the public rootView field.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class ActivityWriteNoteLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ClickReadTabView back;

  @NonNull
  public final View bgView;

  @NonNull
  public final EditText inputIdea;

  @NonNull
  public final ConstraintLayout inputParent;

  @NonNull
  public final TextView maxLength;

  @NonNull
  public final TextView maxTextLength;

  @NonNull
  public final TextView maxTextmiddleLine;

  @NonNull
  public final TextView referenceTxt;

  /**
   * This is set in bind to the same object as rootView_, by casting the root. It is not looked up
   * as a child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView sendIdeaBtn;

  @NonNull
  public final View top;

  private ActivityWriteNoteLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ClickReadTabView back, @NonNull View bgView, @NonNull EditText inputIdea,
      @NonNull ConstraintLayout inputParent, @NonNull TextView maxLength,
      @NonNull TextView maxTextLength, @NonNull TextView maxTextmiddleLine,
      @NonNull TextView referenceTxt, @NonNull ConstraintLayout rootView,
      @NonNull ImageView sendIdeaBtn, @NonNull View top) {
    this.rootView_ = rootView_;
    this.back = back;
    this.bgView = bgView;
    this.inputIdea = inputIdea;
    this.inputParent = inputParent;
    this.maxLength = maxLength;
    this.maxTextLength = maxTextLength;
    this.maxTextmiddleLine = maxTextmiddleLine;
    this.referenceTxt = referenceTxt;
    this.rootView = rootView;
    this.sendIdeaBtn = sendIdeaBtn;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_. Because bind passes the same object for both fields, rootView would give
    // the same result.
    return rootView_;
  }

  @NonNull
  public static ActivityWriteNoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteNoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the view is added through
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_write_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteNoteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id pointing at the view that was not
      // found.
      id = R.id.back;
      ClickReadTabView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.inputIdea;
      EditText inputIdea = rootView.findViewById(id);
      if (inputIdea == null) {
        break missingId;
      }

      id = R.id.inputParent;
      ConstraintLayout inputParent = rootView.findViewById(id);
      if (inputParent == null) {
        break missingId;
      }

      id = R.id.maxLength;
      TextView maxLength = rootView.findViewById(id);
      if (maxLength == null) {
        break missingId;
      }

      id = R.id.maxTextLength;
      TextView maxTextLength = rootView.findViewById(id);
      if (maxTextLength == null) {
        break missingId;
      }

      id = R.id.maxTextmiddleLine;
      TextView maxTextmiddleLine = rootView.findViewById(id);
      if (maxTextmiddleLine == null) {
        break missingId;
      }

      id = R.id.referenceTxt;
      TextView referenceTxt = rootView.findViewById(id);
      if (referenceTxt == null) {
        break missingId;
      }

      // Casting here rather than calling findViewById means the root needs no id check. A root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      id = R.id.sendIdeaBtn;
      ImageView sendIdeaBtn = rootView.findViewById(id);
      if (sendIdeaBtn == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      return new ActivityWriteNoteLayoutBinding((ConstraintLayout) rootView, back, bgView,
          inputIdea, inputParent, maxLength, maxTextLength, maxTextmiddleLine, referenceTxt,
          rootView1, sendIdeaBtn, top);
    }
    // The thrown message carries the resource name of the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

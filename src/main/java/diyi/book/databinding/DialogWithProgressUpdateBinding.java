/*
 * Binds the dialog_with_progress_update layout, whose ConstraintLayout root holds three
 * ImageViews, three TextViews and a ProgressBar. Either inflate overload inflates the layout and
 * calls bind. bind finds all seven children by id and hands them, with the root, to the private
 * constructor. A binding therefore exists only with every field non-null; a missing child instead
 * becomes a NullPointerException naming its resource.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DialogWithProgressUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  /**
   * Declared as ImageView, not Button. bind casts the view with id button to ImageView, so a
   * Button under that id would throw ClassCastException there.
   */
  @NonNull
  public final ImageView button;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private DialogWithProgressUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView button, @NonNull ImageView head, @NonNull TextView percent,
      @NonNull ProgressBar progressBar, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.button = button;
    this.head = head;
    this.percent = percent;
    this.progressBar = progressBar;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithProgressUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithProgressUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_with_progress_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithProgressUpdateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run bg, button, head, percent, progressBar, text, title. id is overwritten before
    // each search, so at a break it holds only the failing id. For example, it is R.id.head when
    // bg and button exist but head does not.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.button;
      ImageView button = (ImageView) rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = (ImageView) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = (TextView) rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogWithProgressUpdateBinding((ConstraintLayout) rootView, bg, button, head,
          percent, progressBar, text, title);
    }
    // Reached only by a break from the block above; getResourceName converts id to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small layout made of a button, two text views, a close image and an inner
 * ConstraintLayout, keeping each in a final field. Both inflate overloads inflate the layout and
 * hand its root to bind, which finds the five views by id in order and throws with the resource
 * name of the first one that is absent. Unlike some layouts, the inner ConstraintLayout here is
 * found by id, not taken from the root.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutReciteTipsBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TextView content;

  /**
   * A child found by id, not the root, so it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView title;

  private LayoutReciteTipsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull TextView content, @NonNull ConstraintLayout csContent, @NonNull ImageView dialogClose,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.content = content;
    this.csContent = csContent;
    this.dialogClose = dialogClose;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReciteTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReciteTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; adding to the
    // parent is done on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_recite_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReciteTipsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw, and id still holds the id that
    // failed; for example, a missing dialog_close skips the title lookup and reports dialog_close.
    missingId: {
      id = R.id.btn;
      Button btn = (Button) rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cs_content;
      ConstraintLayout csContent = (ConstraintLayout) rootView.findViewById(id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = (ImageView) rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new LayoutReciteTipsBinding((ConstraintLayout) rootView, btn, content, csContent,
          dialogClose, title);
    }
    // getResourceName turns the failing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

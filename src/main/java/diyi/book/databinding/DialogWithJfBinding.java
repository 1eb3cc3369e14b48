/*
 * Wraps the dialog_with_jf layout. inflate builds the view tree, and bind locates the Button,
 * RecyclerView and TextView by id and casts the root to LinearLayout. Instances come only from
 * bind, so all three fields are non-null in any instance.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DialogWithJfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button jfButton;

  @NonNull
  public final RecyclerView jfRcv;

  @NonNull
  public final TextView jfTitle;

  private DialogWithJfBinding(@NonNull LinearLayout rootView, @NonNull Button jfButton,
      @NonNull RecyclerView jfRcv, @NonNull TextView jfTitle) {
    this.rootView = rootView;
    this.jfButton = jfButton;
    this.jfRcv = jfRcv;
    this.jfTitle = jfTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithJfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithJfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true; the view is added by addView
    // below, after being inflated with parent's layout params.
    View root = inflater.inflate(R.layout.dialog_with_jf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithJfBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Views are checked in the order jfButton, jfRcv, jfTitle. The first one missing stops the
    // search, and its id stays in id for the message.
    missingId: {
      id = R.id.jfButton;
      Button jfButton = (Button) rootView.findViewById(id);
      if (jfButton == null) {
        break missingId;
      }

      id = R.id.jfRcv;
      RecyclerView jfRcv = (RecyclerView) rootView.findViewById(id);
      if (jfRcv == null) {
        break missingId;
      }

      id = R.id.jfTitle;
      TextView jfTitle = (TextView) rootView.findViewById(id);
      if (jfTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogWithJfBinding((LinearLayout) rootView, jfButton, jfRcv, jfTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_with_list layout: a RelativeLayout root holding the ImageView dialogClose and
 * the RecyclerView dialogList. inflate produces the tree and delegates to bind. bind looks up both
 * children by id and fails with a NullPointerException naming the first one absent.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DialogWithListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final RecyclerView dialogList;

  private DialogWithListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogClose,
      @NonNull RecyclerView dialogList) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogList = dialogList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call; the RelativeLayout return type saves callers a cast.
    return rootView;
  }

  @NonNull
  public static DialogWithListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for its layout params; whether it joins parent is
    // decided by attachToParent below.
    View root = inflater.inflate(R.layout.dialog_with_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // dialog_close is checked before dialog_list, so if both are missing the message names
    // dialog_close.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = (ImageView) rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_list;
      RecyclerView dialogList = (RecyclerView) rootView.findViewById(id);
      if (dialogList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogWithListBinding((RelativeLayout) rootView, dialogClose, dialogList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the common_show_lr_dialog_layout layout: a ConstraintLayout root with four
 * TextViews and one ImageView, exposed as final fields. Inflate delegates to bind, which resolves
 * the five children in the order content, dialogCloseIcon, leftBtn, rightBtn, title. It either
 * returns a complete binding or throws with the resource name of the first one missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class CommonShowLrDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView dialogCloseIcon;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView title;

  private CommonShowLrDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView dialogCloseIcon, @NonNull TextView leftBtn,
      @NonNull TextView rightBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dialogCloseIcon = dialogCloseIcon;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShowLrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonShowLrDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only contributes layout params. When
    // attachToParent is true, it is then added with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_show_lr_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShowLrDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into the shared id variable before searching. When a null result
    // breaks out of this block, id therefore identifies exactly the view that was missing. For
    // example, a layout lacking leftBtn reaches the throw with id equal to R.id.leftBtn.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialogCloseIcon;
      ImageView dialogCloseIcon = rootView.findViewById(id);
      if (dialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      TextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CommonShowLrDialogLayoutBinding((ConstraintLayout) rootView, content,
          dialogCloseIcon, leftBtn, rightBtn, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

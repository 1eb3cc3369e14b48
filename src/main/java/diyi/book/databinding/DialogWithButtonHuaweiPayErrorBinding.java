/*
 * Binds a dialog layout whose eight required children are two horizontal buttons, a content text,
 * two nested containers, a close image and a title, exposing each as a final field. inflate
 * creates the tree from its layout resource and delegates to bind. bind looks the children up by
 * id in a fixed order and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id. getRoot returns the root view bind received,
 * cast to ConstraintLayout.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DialogWithButtonHuaweiPayErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHorizontal1;

  @NonNull
  public final Button btnHorizontal2;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout csContent;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout groupContent;

  @NonNull
  public final LinearLayout horizontalBtnLayout;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, so every field here is guaranteed non-null.
   */
  private DialogWithButtonHuaweiPayErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHorizontal1, @NonNull Button btnHorizontal2, @NonNull TextView content,
      @NonNull ConstraintLayout csContent, @NonNull ImageView dialogClose,
      @NonNull LinearLayout groupContent, @NonNull LinearLayout horizontalBtnLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnHorizontal1 = btnHorizontal1;
    this.btnHorizontal2 = btnHorizontal2;
    this.content = content;
    this.csContent = csContent;
    this.dialogClose = dialogClose;
    this.groupContent = groupContent;
    this.horizontalBtnLayout = horizontalBtnLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithButtonHuaweiPayErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithButtonHuaweiPayErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach=false is passed even when a parent is given, letting the parent provide layout params
    // while attachment happens only through the explicit addView; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_with_button_huawei_pay_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithButtonHuaweiPayErrorBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Setting id before each findViewById keeps the failing id available after the break; e.g.
      // if content is missing, id holds R.id.content and the message names content.
      id = R.id.btnHorizontal1;
      Button btnHorizontal1 = rootView.findViewById(id);
      if (btnHorizontal1 == null) {
        break missingId;
      }

      id = R.id.btnHorizontal2;
      Button btnHorizontal2 = rootView.findViewById(id);
      if (btnHorizontal2 == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cs_content;
      ConstraintLayout csContent = rootView.findViewById(id);
      if (csContent == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.group_content;
      LinearLayout groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.horizontalBtnLayout;
      LinearLayout horizontalBtnLayout = rootView.findViewById(id);
      if (horizontalBtnLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if its top element is another view type.
      return new DialogWithButtonHuaweiPayErrorBinding((ConstraintLayout) rootView, btnHorizontal1,
          btnHorizontal2, content, csContent, dialogClose, groupContent, horizontalBtnLayout,
          title);
    }
    // Only a break reaches here; the resource name makes the error readable instead of showing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

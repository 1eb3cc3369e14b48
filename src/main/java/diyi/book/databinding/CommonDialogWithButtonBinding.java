/*
 * Holds typed references to the views of the common_dialog_with_button layout: a title, content
 * text, a close image, two content containers and two button rows, one vertical with three buttons
 * and one horizontal with two. Callers get an instance only through inflate or bind, because the
 * constructor is private. inflate builds the view tree and hands its root to bind, which looks up
 * every view by id and stops at the first one that is absent. getRoot returns the outer
 * ConstraintLayout that bind searched.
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

public final class CommonDialogWithButtonBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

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

  @NonNull
  public final LinearLayout verticalBtnLayout;

  private CommonDialogWithButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btnHorizontal1,
      @NonNull Button btnHorizontal2, @NonNull TextView content, @NonNull ConstraintLayout csContent,
      @NonNull ImageView dialogClose, @NonNull LinearLayout groupContent,
      @NonNull LinearLayout horizontalBtnLayout, @NonNull TextView title,
      @NonNull LinearLayout verticalBtnLayout) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btnHorizontal1 = btnHorizontal1;
    this.btnHorizontal2 = btnHorizontal2;
    this.content = content;
    this.csContent = csContent;
    this.dialogClose = dialogClose;
    this.groupContent = groupContent;
    this.horizontalBtnLayout = horizontalBtnLayout;
    this.title = title;
    this.verticalBtnLayout = verticalBtnLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and its XML layout params have no
   * container to resolve against.
   */
  @NonNull
  public static CommonDialogWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root. Attaching is always false
    // here and is done by hand below, so bind gets the root itself and not the parent. Passing
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_dialog_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogWithButtonBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup returns null and the block is left, id still
    // names the view that was not found.
    int id;
    // Lookups run in field order and the first null jumps past the return to the error code. If
    // several views are absent, only the first one is reported.
    missingId: {
      id = R.id.btn1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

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

      id = R.id.verticalBtnLayout;
      LinearLayout verticalBtnLayout = rootView.findViewById(id);
      if (verticalBtnLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new CommonDialogWithButtonBinding((ConstraintLayout) rootView, btn1, btn2, btn3,
          btnHorizontal1, btnHorizontal2, content, csContent, dialogClose, groupContent,
          horizontalBtnLayout, title, verticalBtnLayout);
    }
    // Turns the numeric id of the failed lookup into its resource name, which has the form
    // package:type/entry. For example, a missing btn3 gives a message ending in that name rather
    // than in a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

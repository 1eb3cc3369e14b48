/*
 * Binds the book_download_dialog layout to typed fields. inflate builds the view tree, then bind
 * looks up eight child views by ID under that root and hands them, with the root, to the private
 * constructor. If any required view is absent, bind throws instead of returning a partial binding.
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

public final class BookDownloadDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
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
  public final TextView content;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ImageView dialogHeaderImage;

  @NonNull
  public final ConstraintLayout dialogMain;

  @NonNull
  public final TextView title;

  private BookDownloadDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull Button btn3, @NonNull TextView content,
      @NonNull ImageView dialogClose, @NonNull ImageView dialogHeaderImage,
      @NonNull ConstraintLayout dialogMain, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.content = content;
    this.dialogClose = dialogClose;
    this.dialogHeaderImage = dialogHeaderImage;
    this.dialogMain = dialogMain;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no parent-derived layout params and stays detached.
   */
  @NonNull
  public static BookDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the parent only shapes the root's layout params.
    // Attaching is done by hand below, which means a null parent with attachToParent true makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.book_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDownloadDialogBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first, so after a break id names exactly the first missing
    // view. For example, if btn1 and btn2 exist but btn3 does not, id is R.id.btn3 and the later
    // checks never run.
    int id;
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

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_header_image;
      ImageView dialogHeaderImage = rootView.findViewById(id);
      if (dialogHeaderImage == null) {
        break missingId;
      }

      id = R.id.dialogMain;
      ConstraintLayout dialogMain = rootView.findViewById(id);
      if (dialogMain == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast requires the layout's root to be a ConstraintLayout
      // and throws ClassCastException otherwise.
      return new BookDownloadDialogBinding((ConstraintLayout) rootView, btn1, btn2, btn3, content,
          dialogClose, dialogHeaderImage, dialogMain, title);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

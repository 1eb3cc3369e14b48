/*
 * Binds a newer web view dialog layout: a ConstraintLayout root with a CardView named frame, a
 * close ImageView, and a loading view included from another layout. The inflate overloads create
 * the tree and pass it to bind. bind checks each child id in order, wraps the included loading
 * view in its own CommonLoadingViewBinding, and stores that nested binding as a field. Callers
 * reach the loading view's inner widgets through it instead of looking them up by id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DialogWebviewNewBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CardView frame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonLoadingViewBinding loadingView;

  private DialogWebviewNewBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CardView frame, @NonNull ImageView ivClose,
      @NonNull CommonLoadingViewBinding loadingView) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.frame = frame;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewNewBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewNewBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_webview_new_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewNewBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // clRoot is the root itself, so rootView, getRoot and clRoot all refer to one
      // ConstraintLayout. Because this cast is the first step, a root of another type throws
      // ClassCastException before any id is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.frame;
      CardView frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The included layout is found by its include id. Only its presence is checked here;
      // resolving the views inside it is left to CommonLoadingViewBinding.bind on the next step.
      id = R.id.loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      CommonLoadingViewBinding binding_loadingView = CommonLoadingViewBinding.bind(loadingView);

      return new DialogWebviewNewBookBinding((ConstraintLayout) rootView, clRoot, frame, ivClose,
          binding_loadingView);
    }
    // This line runs only after a break, with id set to the id of frame, iv_close or loading_view,
    // whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

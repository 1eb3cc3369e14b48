/*
 * Binds a web view dialog layout with a RelativeLayout root that holds a FrameLayout named frame
 * and a close ImageView. The inflate overloads produce the view tree and hand it to bind. bind
 * finds the two children by id, reuses the root as webViewBg, and either returns a populated
 * instance or throws naming the first missing id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DialogWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout webViewBg;

  private DialogWebviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frame,
      @NonNull ImageView ivClose, @NonNull RelativeLayout webViewBg) {
    this.rootView = rootView;
    this.frame = frame;
    this.ivClose = ivClose;
    this.webViewBg = webViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates with the parent only for layout params. An attach requested with a null parent
    // fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The background field is the root itself, cast to RelativeLayout, so it needs no lookup.
      // rootView, getRoot and webViewBg all return this same object, and the cast throws
      // ClassCastException before construction if the root is another layout type.
      RelativeLayout webViewBg = (RelativeLayout) rootView;

      return new DialogWebviewBinding((RelativeLayout) rootView, frame, ivClose, webViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

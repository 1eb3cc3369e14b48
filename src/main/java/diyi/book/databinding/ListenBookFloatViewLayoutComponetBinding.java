/*
 * Holds typed references to the views of the float-view layout, whose root is a
 * ListenBookDragView. Both inflate overloads end in bind. bind looks up each child by id, fails on
 * the first one missing, and passes the views to the private constructor. All fields are final, so
 * a binding always matches the view tree it was built from.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallanor.comres.view.CircleProgressView;
import com.melvonix.listenbook.floatView.ListenBookDragView;

import diyi.book.R;

public final class ListenBookFloatViewLayoutComponetBinding implements ViewBinding {
  @NonNull
  private final ListenBookDragView rootView;

  /**
   * This is the same object as rootView. bind casts the root itself and does no child lookup for
   * it.
   */
  @NonNull
  public final ListenBookDragView floatDragView;

  @NonNull
  public final ConstraintLayout ivFloatBg;

  @NonNull
  public final ImageView playCover;

  @NonNull
  public final ImageView playCoverCd;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CircleProgressView playProgress;

  @NonNull
  public final ConstraintLayout playStyle;

  private ListenBookFloatViewLayoutComponetBinding(@NonNull ListenBookDragView rootView,
      @NonNull ListenBookDragView floatDragView, @NonNull ConstraintLayout ivFloatBg,
      @NonNull ImageView playCover, @NonNull ImageView playCoverCd, @NonNull ImageView playIcon,
      @NonNull CircleProgressView playProgress, @NonNull ConstraintLayout playStyle) {
    this.rootView = rootView;
    this.floatDragView = floatDragView;
    this.ivFloatBg = ivFloatBg;
    this.playCover = playCover;
    this.playCoverCd = playCoverCd;
    this.playIcon = playIcon;
    this.playProgress = playProgress;
    this.playStyle = playStyle;
  }

  @Override
  @NonNull
  public ListenBookDragView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenBookFloatViewLayoutComponetBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the inflater has no container to take layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenBookFloatViewLayoutComponetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the inflater returns the layout's own root rather
    // than the parent. Attaching, when asked for, is done by the addView call below.
    View root = inflater.inflate(R.layout.listen_book_float_view_layout_componet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenBookFloatViewLayoutComponetBinding bind(@NonNull View rootView) {
    ListenBookDragView floatDragView = (ListenBookDragView) rootView;

    int id;
    // Each step stores its id before searching. When a lookup returns null and breaks out of this
    // block, id still names the missing view. Checks run in field order, so only the first absent
    // view is reported.
    missingId: {
      id = R.id.ivFloatBg;
      ConstraintLayout ivFloatBg = rootView.findViewById(id);
      if (ivFloatBg == null) {
        break missingId;
      }

      id = R.id.playCover;
      ImageView playCover = rootView.findViewById(id);
      if (playCover == null) {
        break missingId;
      }

      id = R.id.playCoverCd;
      ImageView playCoverCd = rootView.findViewById(id);
      if (playCoverCd == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playProgress;
      CircleProgressView playProgress = rootView.findViewById(id);
      if (playProgress == null) {
        break missingId;
      }

      id = R.id.playStyle;
      ConstraintLayout playStyle = rootView.findViewById(id);
      if (playStyle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ListenBookDragView.
      return new ListenBookFloatViewLayoutComponetBinding((ListenBookDragView) rootView,
          floatDragView, ivFloatBg, playCover, playCoverCd, playIcon, playProgress, playStyle);
    }
    // This point is reached only through a break. The message carries the full resource name of
    // the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

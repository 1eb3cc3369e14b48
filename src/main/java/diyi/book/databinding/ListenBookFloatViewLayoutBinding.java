/*
 * Binds listen_book_float_view_layout, whose root is a ListenBookDragView. It keeps typed
 * references to the close button, text container, playback images, cover, progress view, style
 * container, title and subtitle texts, and the click view. The inflate overloads create the tree
 * and delegate to bind. bind looks up ten children by id in order and throws on the first one that
 * is absent. The root is held in two fields: the private rootView returned by getRoot, and the
 * public floatDragView, which is not looked up by id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.view.MarqueeTextView;
import com.brirafen.view.book.BookCoverView;
import com.gallanor.comres.view.CircleProgressView;
import com.melvonix.listenbook.floatView.ListenBookDragView;

import diyi.book.R;

public final class ListenBookFloatViewLayoutBinding implements ViewBinding {
  /**
   * This is the same instance as floatDragView, because bind passes the root into both constructor
   * parameters.
   */
  @NonNull
  private final ListenBookDragView rootView;

  @NonNull
  public final ImageView closeFloatView;

  /**
   * This is the root view itself, taken by a cast rather than by findViewById. It can therefore
   * never be missing, but it must be a ListenBookDragView.
   */
  @NonNull
  public final ListenBookDragView floatDragView;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final ImageView playBg;

  @NonNull
  public final BookCoverView playCover;

  @NonNull
  public final ImageView playCoverCd;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CircleProgressView playProgress;

  @NonNull
  public final ConstraintLayout playStyle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final MarqueeTextView tvTitle;

  @NonNull
  public final View vClick;

  /**
   * The first and third parameters both receive the root. Reordering the parameters would need the
   * same change in bind's call.
   */
  private ListenBookFloatViewLayoutBinding(@NonNull ListenBookDragView rootView,
      @NonNull ImageView closeFloatView, @NonNull ListenBookDragView floatDragView,
      @NonNull LinearLayout llText, @NonNull ImageView playBg, @NonNull BookCoverView playCover,
      @NonNull ImageView playCoverCd, @NonNull ImageView playIcon,
      @NonNull CircleProgressView playProgress, @NonNull ConstraintLayout playStyle,
      @NonNull TextView tvSubtitle, @NonNull MarqueeTextView tvTitle, @NonNull View vClick) {
    this.rootView = rootView;
    this.closeFloatView = closeFloatView;
    this.floatDragView = floatDragView;
    this.llText = llText;
    this.playBg = playBg;
    this.playCover = playCover;
    this.playCoverCd = playCoverCd;
    this.playIcon = playIcon;
    this.playProgress = playProgress;
    this.playStyle = playStyle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ListenBookDragView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenBookFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attach, so the returned root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenBookFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the drag view root, not the parent, comes back for bind to cast and
    // search.
    View root = inflater.inflate(R.layout.listen_book_float_view_layout, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenBookFloatViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // The lookups run in field order. id is updated before each search, so after a break it names
    // the first absent view.
    missingId: {
      id = R.id.closeFloatView;
      ImageView closeFloatView = rootView.findViewById(id);
      if (closeFloatView == null) {
        break missingId;
      }

      // This cast runs after only closeFloatView has been checked. A root of the wrong class
      // therefore throws ClassCastException before the remaining ids are even searched, unlike the
      // other bindings, which cast last.
      ListenBookDragView floatDragView = (ListenBookDragView) rootView;

      id = R.id.llText;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.playBg;
      ImageView playBg = rootView.findViewById(id);
      if (playBg == null) {
        break missingId;
      }

      id = R.id.playCover;
      BookCoverView playCover = rootView.findViewById(id);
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

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Declaring this as MarqueeTextView means a plain TextView with the id tvTitle throws
      // ClassCastException instead of binding.
      MarqueeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vClick;
      // This is a plain View, so any view type with this id satisfies the lookup.
      View vClick = rootView.findViewById(id);
      if (vClick == null) {
        break missingId;
      }

      // The root is cast a second time here and passed alongside floatDragView, which gives two
      // fields for one view.
      return new ListenBookFloatViewLayoutBinding((ListenBookDragView) rootView, closeFloatView,
          floatDragView, llText, playBg, playCover, playCoverCd, playIcon, playProgress, playStyle,
          tvSubtitle, tvTitle, vClick);
    }
    // This is reached only through a break. getResourceName converts the failing id into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the seven child views of player_layout_node_info_view under a ConstraintLayout root.
 * These are four text views, an arrow image and two nested ConstraintLayouts. Either inflate
 * overload inflates the tree and passes it to bind, or bind is used on an existing tree. bind
 * looks up each id in a fixed order and either returns an object holding all seven or throws
 * naming the first missing id. Callers read the public fields, which are never null on a returned
 * instance.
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

public final class PlayerLayoutNodeInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bubble;

  @NonNull
  public final ImageView bubbleArrow;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ConstraintLayout pop;

  @NonNull
  public final ConstraintLayout timeView;

  @NonNull
  public final TextView totalTime;

  /**
   * Performs no checks of its own; it relies on bind having found every view, which is why it is
   * private.
   */
  private PlayerLayoutNodeInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bubble, @NonNull ImageView bubbleArrow, @NonNull TextView content,
      @NonNull TextView currentTime, @NonNull ConstraintLayout pop,
      @NonNull ConstraintLayout timeView, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubbleArrow = bubbleArrow;
    this.content = content;
    this.currentTime = currentTime;
    this.pop = pop;
    this.timeView = timeView;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutNodeInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutNodeInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; attaching happens
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.player_layout_node_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutNodeInfoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in the order bubble, bubbleArrow, content, currentTime, pop, timeView,
    // totalTime; each assigns id first, so a failure anywhere leaves id naming that view.
    missingId: {
      id = R.id.bubble;
      TextView bubble = rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubbleArrow;
      ImageView bubbleArrow = rootView.findViewById(id);
      if (bubbleArrow == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.pop;
      // The result is cast to ConstraintLayout on assignment, so a view with this id of another
      // type throws ClassCastException rather than reaching the null check.
      ConstraintLayout pop = rootView.findViewById(id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.timeView;
      ConstraintLayout timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      return new PlayerLayoutNodeInfoViewBinding((ConstraintLayout) rootView, bubble, bubbleArrow,
          content, currentTime, pop, timeView, totalTime);
    }
    // If, for example, content and totalTime are both missing, the search stops at content, so
    // only content appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the five child views of the layout_booktape_item layout, plus its
 * root, so callers need no lookups of their own. Both inflate methods end in bind, and a caller
 * can also pass bind an already inflated root. The object is built only when every child view is
 * found; otherwise bind throws and names the missing view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.NBSoundView;

import diyi.book.R;

public final class LayoutBooktapeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout audioGroup;

  @NonNull
  public final AppCompatTextView audioName;

  @NonNull
  public final AppCompatTextView audioPage;

  @NonNull
  public final NBSoundView audioPlayAnimate;

  @NonNull
  public final ImageView ivLock;

  private LayoutBooktapeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioGroup, @NonNull AppCompatTextView audioName,
      @NonNull AppCompatTextView audioPage, @NonNull NBSoundView audioPlayAnimate,
      @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.audioGroup = audioGroup;
    this.audioName = audioName;
    this.audioPage = audioPage;
    this.audioPlayAnimate = audioPlayAnimate;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBooktapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBooktapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. Attaching is left
    // false here and done by hand below, so attachToParent alone decides whether the view is
    // added.
    View root = inflater.inflate(R.layout.layout_booktape_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBooktapeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before checking the result. Breaking out of this block
    // therefore leaves id naming the first view not found, so the order of lookups decides which
    // ID the error reports.
    missingId: {
      id = R.id.audio_group;
      ConstraintLayout audioGroup = (ConstraintLayout) rootView.findViewById(id);
      if (audioGroup == null) {
        break missingId;
      }

      id = R.id.audio_name;
      AppCompatTextView audioName = (AppCompatTextView) rootView.findViewById(id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audio_page;
      AppCompatTextView audioPage = (AppCompatTextView) rootView.findViewById(id);
      if (audioPage == null) {
        break missingId;
      }

      id = R.id.audio_play_animate;
      NBSoundView audioPlayAnimate = (NBSoundView) rootView.findViewById(id);
      if (audioPlayAnimate == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails with a
      // ClassCastException rather than the missing-view error.
      return new LayoutBooktapeItemBinding((ConstraintLayout) rootView, audioGroup, audioName,
          audioPage, audioPlayAnimate, ivLock);
    }
    // The ID is turned into its resource name, so the message reads as a readable name such as a
    // package-qualified audio_group rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the notification layout, which has a LinearLayout root, to ten typed child views. There
 * are image views and text for the artwork, title and controls, and LinearLayout containers for
 * the close, last, next and start areas. Callers get an instance either by inflating the layout
 * resource or by calling bind on a view that is already inflated. bind refuses to build a partial
 * binding: it throws as soon as one expected child is absent. After construction every field is
 * final and non-null, so callers can use any of them without checks.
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
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ListenBookNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is found under the id audio_close_btn. Its spelling differs from the field name, so
   * renaming the id in the layout requires changing the lookup in bind.
   */
  @NonNull
  public final ImageView audioCloseBtn;

  @NonNull
  public final ImageView bgmmMusicImageView;

  @NonNull
  public final LinearLayout closelly;

  @NonNull
  public final ImageView lastImageView;

  @NonNull
  public final LinearLayout lastlly;

  @NonNull
  public final TextView musicTitleTextView;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final LinearLayout nextlly;

  @NonNull
  public final LinearLayout startlly;

  @NonNull
  public final ImageView stopImageView;

  private ListenBookNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioCloseBtn, @NonNull ImageView bgmmMusicImageView,
      @NonNull LinearLayout closelly, @NonNull ImageView lastImageView,
      @NonNull LinearLayout lastlly, @NonNull TextView musicTitleTextView,
      @NonNull ImageView nextImageView, @NonNull LinearLayout nextlly,
      @NonNull LinearLayout startlly, @NonNull ImageView stopImageView) {
    this.rootView = rootView;
    this.audioCloseBtn = audioCloseBtn;
    this.bgmmMusicImageView = bgmmMusicImageView;
    this.closelly = closelly;
    this.lastImageView = lastImageView;
    this.lastlly = lastlly;
    this.musicTitleTextView = musicTitleTextView;
    this.nextImageView = nextImageView;
    this.nextlly = nextlly;
    this.startlly = startlly;
    this.stopImageView = stopImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenBookNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This calls the three-argument overload with a null parent and attachToParent false. The
    // result is a detached root with no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenBookNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's LinearLayout and not the parent.
    // Attaching happens separately below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.listen_book_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenBookNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field order. Each assigns id first, so a break at any step leaves id
    // holding the id of the view that was not found. For example, if nextlly were absent, the
    // first seven lookups succeed, the eighth breaks, and the message names nextlly's id.
    missingId: {
      id = R.id.audio_close_btn;
      ImageView audioCloseBtn = rootView.findViewById(id);
      if (audioCloseBtn == null) {
        break missingId;
      }

      id = R.id.bgmmMusicImageView;
      ImageView bgmmMusicImageView = rootView.findViewById(id);
      if (bgmmMusicImageView == null) {
        break missingId;
      }

      id = R.id.closelly;
      LinearLayout closelly = rootView.findViewById(id);
      if (closelly == null) {
        break missingId;
      }

      id = R.id.lastImageView;
      ImageView lastImageView = rootView.findViewById(id);
      if (lastImageView == null) {
        break missingId;
      }

      id = R.id.lastlly;
      LinearLayout lastlly = rootView.findViewById(id);
      if (lastlly == null) {
        break missingId;
      }

      id = R.id.musicTitleTextView;
      TextView musicTitleTextView = rootView.findViewById(id);
      if (musicTitleTextView == null) {
        break missingId;
      }

      id = R.id.nextImageView;
      ImageView nextImageView = rootView.findViewById(id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.nextlly;
      LinearLayout nextlly = rootView.findViewById(id);
      if (nextlly == null) {
        break missingId;
      }

      id = R.id.startlly;
      LinearLayout startlly = rootView.findViewById(id);
      if (startlly == null) {
        break missingId;
      }

      id = R.id.stopImageView;
      ImageView stopImageView = rootView.findViewById(id);
      if (stopImageView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other type throws ClassCastException here
      // instead of the missing-view exception.
      return new ListenBookNotificationLayoutBinding((LinearLayout) rootView, audioCloseBtn,
          bgmmMusicImageView, closelly, lastImageView, lastlly, musicTitleTextView, nextImageView,
          nextlly, startlly, stopImageView);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

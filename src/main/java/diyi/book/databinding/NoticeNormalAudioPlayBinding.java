/*
 * Binds the notice_normal_audio_play layout: a LinearLayout root with five ImageViews and two
 * TextViews reached by id. Both inflate overloads finish in bind, which walks the seven ids in a
 * fixed order and calls the private constructor only after each lookup is non-null, so the holder
 * never carries a null view. It differs from NoticeBigAudioPlayBinding only in lacking the line
 * container.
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

public final class NoticeNormalAudioPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way an instance is made and its null checks always run first.
   */
  private NoticeNormalAudioPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCover, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull TextView tvAudioName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.tvAudioName = tvAudioName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeNormalAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeNormalAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.notice_normal_audio_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeNormalAudioPlayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // With all five image lookups succeeding but tv_audio_name absent, id holds R.id.tv_audio_name
    // at the break and tv_title is never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoticeNormalAudioPlayBinding((LinearLayout) rootView, ivClose, ivCover, ivNext,
          ivPlayPause, ivPrevious, tvAudioName, tvTitle);
    }
    // getResourceName converts the int id into its package:id/entry name for the message; an id
    // unknown to these resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

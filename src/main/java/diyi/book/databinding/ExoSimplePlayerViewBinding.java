/*
 * Holds typed references to six views of a player layout that is inflated directly into a
 * container the caller supplies. inflate adds the layout's views to that parent and then passes
 * the parent to bind, so the parent itself becomes the view returned by getRoot. bind resolves
 * each view by ID in a fixed order and either returns a fully filled holder or throws. The
 * constructor is private and called only from bind with found views, so no field of an instance is
 * null.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import extra.com.google.android.exoplayer2.ui.ui.AspectRatioFrameLayout;
import extra.com.google.android.exoplayer2.ui.ui.SubtitleView;

public final class ExoSimplePlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView exoArtwork;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final FrameLayout exoOverlay;

  @NonNull
  public final View exoShutter;

  @NonNull
  public final SubtitleView exoSubtitles;

  private ExoSimplePlayerViewBinding(@NonNull View rootView, @NonNull ImageView exoArtwork,
      @NonNull AspectRatioFrameLayout exoContentFrame, @NonNull View exoControllerPlaceholder,
      @NonNull FrameLayout exoOverlay, @NonNull View exoShutter,
      @NonNull SubtitleView exoSubtitles) {
    this.rootView = rootView;
    this.exoArtwork = exoArtwork;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoOverlay = exoOverlay;
    this.exoShutter = exoShutter;
    this.exoSubtitles = exoSubtitles;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent. That is why
   * bind searches parent rather than a newly created root, and why a parent is mandatory here.
   */
  @NonNull
  public static ExoSimplePlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is not enforced at runtime; without it a null
    // parent would not fail with this clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.exo_simple_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ExoSimplePlayerViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below, and id
    // still holds the ID that was being searched. Reaching the return inside the block means all
    // six views were found.
    missingId: {
      id = R.id.exo_artwork;
      ImageView exoArtwork = rootView.findViewById(id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = rootView.findViewById(id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      View exoControllerPlaceholder = rootView.findViewById(id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = rootView.findViewById(id);
      if (exoOverlay == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = rootView.findViewById(id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = rootView.findViewById(id);
      if (exoSubtitles == null) {
        break missingId;
      }

      return new ExoSimplePlayerViewBinding(rootView, exoArtwork, exoContentFrame,
          exoControllerPlaceholder, exoOverlay, exoShutter, exoSubtitles);
    }
    // getResourceName turns the integer ID into its readable resource name, so a missing
    // exo_shutter is reported by that name and not by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the fourteen views of the record layout, so callers can reach them
 * without repeated lookups. The layout is inflated straight into a parent supplied by the caller,
 * and bind then searches that parent, so the parent itself becomes the root. bind resolves the
 * views in a fixed order and stops at the first one that is absent. The constructor runs only
 * after all fourteen lookups have succeeded, so every field a caller sees is set.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.jalrorix.commonlib.view.NewRecordView;
import com.jalrorix.commonlib.view.RecordScoreTextView;
import core.book.view.DyStarScoreView;

import diyi.book.R;

import java.util.Objects;

public final class RecordLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the caller's parent, not
   * a view declared in the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgRecordPlay;

  @NonNull
  public final AppCompatImageView recordIcon;

  @NonNull
  public final AppCompatImageView recordIconCover;

  @NonNull
  public final NewRecordView.RecordProgress recordProgress;

  @NonNull
  public final View recordScoreLineLeft;

  @NonNull
  public final View recordScoreLineRight;

  @NonNull
  public final VoiceLineView recordVoiceLine;

  @NonNull
  public final RecordScoreTextView tvRecordAccuracy;

  @NonNull
  public final RecordScoreTextView tvRecordFluency;

  @NonNull
  public final RecordScoreTextView tvRecordIntegrity;

  @NonNull
  public final TextView tvRecordMind;

  @NonNull
  public final DyStarScoreView tvRecordScore;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references rather than drawing
   * anything itself.
   */
  @NonNull
  public final Group tvRecordScoreGroup;

  @NonNull
  public final TextView tvRecordScoreType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RecordLayoutBinding(@NonNull View rootView, @NonNull AppCompatImageView imgRecordPlay,
      @NonNull AppCompatImageView recordIcon, @NonNull AppCompatImageView recordIconCover,
      @NonNull NewRecordView.RecordProgress recordProgress, @NonNull View recordScoreLineLeft,
      @NonNull View recordScoreLineRight, @NonNull VoiceLineView recordVoiceLine,
      @NonNull RecordScoreTextView tvRecordAccuracy, @NonNull RecordScoreTextView tvRecordFluency,
      @NonNull RecordScoreTextView tvRecordIntegrity, @NonNull TextView tvRecordMind,
      @NonNull DyStarScoreView tvRecordScore, @NonNull Group tvRecordScoreGroup,
      @NonNull TextView tvRecordScoreType) {
    this.rootView = rootView;
    this.imgRecordPlay = imgRecordPlay;
    this.recordIcon = recordIcon;
    this.recordIconCover = recordIconCover;
    this.recordProgress = recordProgress;
    this.recordScoreLineLeft = recordScoreLineLeft;
    this.recordScoreLineRight = recordScoreLineRight;
    this.recordVoiceLine = recordVoiceLine;
    this.tvRecordAccuracy = tvRecordAccuracy;
    this.tvRecordFluency = tvRecordFluency;
    this.tvRecordIntegrity = tvRecordIntegrity;
    this.tvRecordMind = tvRecordMind;
    this.tvRecordScore = tvRecordScore;
    this.tvRecordScoreGroup = tvRecordScoreGroup;
    this.tvRecordScoreType = tvRecordScoreType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each required view under rootView in the order the fields are declared. Example: if
   * record_icon is absent, the block is left with id equal to R.id.record_icon, and the exception
   * names that resource even if later views are missing too; record_icon_cover and the rest are
   * never looked up.
   */
  @NonNull
  public static RecordLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.img_record_play;
      AppCompatImageView imgRecordPlay = rootView.findViewById(id);
      if (imgRecordPlay == null) {
        break missingId;
      }

      id = R.id.record_icon;
      AppCompatImageView recordIcon = rootView.findViewById(id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.record_icon_cover;
      AppCompatImageView recordIconCover = rootView.findViewById(id);
      if (recordIconCover == null) {
        break missingId;
      }

      id = R.id.record_progress;
      NewRecordView.RecordProgress recordProgress = rootView.findViewById(id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.record_score_line_left;
      View recordScoreLineLeft = rootView.findViewById(id);
      if (recordScoreLineLeft == null) {
        break missingId;
      }

      id = R.id.record_score_line_right;
      View recordScoreLineRight = rootView.findViewById(id);
      if (recordScoreLineRight == null) {
        break missingId;
      }

      id = R.id.record_voice_line;
      VoiceLineView recordVoiceLine = rootView.findViewById(id);
      if (recordVoiceLine == null) {
        break missingId;
      }

      id = R.id.tv_record_accuracy;
      RecordScoreTextView tvRecordAccuracy = rootView.findViewById(id);
      if (tvRecordAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_record_fluency;
      RecordScoreTextView tvRecordFluency = rootView.findViewById(id);
      if (tvRecordFluency == null) {
        break missingId;
      }

      id = R.id.tv_record_integrity;
      RecordScoreTextView tvRecordIntegrity = rootView.findViewById(id);
      if (tvRecordIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_record_mind;
      TextView tvRecordMind = rootView.findViewById(id);
      if (tvRecordMind == null) {
        break missingId;
      }

      id = R.id.tv_record_score;
      DyStarScoreView tvRecordScore = rootView.findViewById(id);
      if (tvRecordScore == null) {
        break missingId;
      }

      id = R.id.tv_record_score_group;
      Group tvRecordScoreGroup = rootView.findViewById(id);
      if (tvRecordScoreGroup == null) {
        break missingId;
      }

      id = R.id.tv_record_score_type;
      TextView tvRecordScoreType = rootView.findViewById(id);
      if (tvRecordScoreType == null) {
        break missingId;
      }

      return new RecordLayoutBinding(rootView, imgRecordPlay, recordIcon, recordIconCover,
          recordProgress, recordScoreLineLeft, recordScoreLineRight, recordVoiceLine,
          tvRecordAccuracy, tvRecordFluency, tvRecordIntegrity, tvRecordMind, tvRecordScore,
          tvRecordScoreGroup, tvRecordScoreType);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message
    // identifies the view. Throwing here means a binding with null fields is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the content to parent, so parent is required.
    // requireNonNull fails with the message "parent" before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.record_layout, parent);
    // Binds against parent rather than a fresh root, and searches all of its descendants. If
    // parent already held a view with one of these ids, that view can be returned instead of the
    // one just inflated.
    return bind(parent);
  }
}

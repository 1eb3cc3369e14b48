/*
 * Binds the bottom version of the study-note popup layout. It finds twelve child views by id: the
 * arrow, the idea, mark and search entries with their icons and texts, the mark style images and
 * two inner ConstraintLayouts. It holds them as final fields beside the root. Callers use one of
 * the two inflate overloads or pass an inflated root to bind; both routes reach bind, which checks
 * each required id in a fixed order and throws on the first one that is absent. The root is kept
 * twice, as rootView behind getRoot and as the public noteRootParent, and both point to one
 * object.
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

public final class DialogStudyNoteBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView ideaIcon;

  @NonNull
  public final TextView ideaTxt;

  @NonNull
  public final ImageView markHighlight;

  @NonNull
  public final ImageView markIcon;

  @NonNull
  public final ImageView markImageLine;

  @NonNull
  public final ImageView markImageWave;

  @NonNull
  public final ConstraintLayout markParent;

  @NonNull
  public final TextView markTxt;

  @NonNull
  public final ConstraintLayout noteParent;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an id lookup,
   * so it can never be missing.
   */
  @NonNull
  public final ConstraintLayout noteRootParent;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchTxt;

  private DialogStudyNoteBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView ideaIcon, @NonNull TextView ideaTxt,
      @NonNull ImageView markHighlight, @NonNull ImageView markIcon,
      @NonNull ImageView markImageLine, @NonNull ImageView markImageWave,
      @NonNull ConstraintLayout markParent, @NonNull TextView markTxt,
      @NonNull ConstraintLayout noteParent, @NonNull ConstraintLayout noteRootParent,
      @NonNull ImageView searchIcon, @NonNull TextView searchTxt) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ideaIcon = ideaIcon;
    this.ideaTxt = ideaTxt;
    this.markHighlight = markHighlight;
    this.markIcon = markIcon;
    this.markImageLine = markImageLine;
    this.markImageWave = markImageWave;
    this.markParent = markParent;
    this.markTxt = markTxt;
    this.noteParent = noteParent;
    this.noteRootParent = noteRootParent;
    this.searchIcon = searchIcon;
    this.searchTxt = searchTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyNoteBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyNoteBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout params from
    // that parent, while the addView below does the attaching. If attachToParent is true and
    // parent is null, addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_study_note_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyNoteBottomLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if arrow and ideaIcon
      // exist but ideaTxt does not, id still holds R.id.ideaTxt when the block exits, so the
      // exception names ideaTxt and the later views are never searched.
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ideaIcon;
      ImageView ideaIcon = rootView.findViewById(id);
      if (ideaIcon == null) {
        break missingId;
      }

      id = R.id.ideaTxt;
      TextView ideaTxt = rootView.findViewById(id);
      if (ideaTxt == null) {
        break missingId;
      }

      id = R.id.markHighlight;
      ImageView markHighlight = rootView.findViewById(id);
      if (markHighlight == null) {
        break missingId;
      }

      id = R.id.markIcon;
      ImageView markIcon = rootView.findViewById(id);
      if (markIcon == null) {
        break missingId;
      }

      id = R.id.markImageLine;
      ImageView markImageLine = rootView.findViewById(id);
      if (markImageLine == null) {
        break missingId;
      }

      id = R.id.markImageWave;
      ImageView markImageWave = rootView.findViewById(id);
      if (markImageWave == null) {
        break missingId;
      }

      id = R.id.markParent;
      ConstraintLayout markParent = rootView.findViewById(id);
      if (markParent == null) {
        break missingId;
      }

      id = R.id.markTxt;
      TextView markTxt = rootView.findViewById(id);
      if (markTxt == null) {
        break missingId;
      }

      id = R.id.noteParent;
      ConstraintLayout noteParent = rootView.findViewById(id);
      if (noteParent == null) {
        break missingId;
      }

      // The root itself serves as the note root parent, so no lookup is needed. The cast runs
      // before searchIcon and searchTxt are checked, so a root that is not a ConstraintLayout
      // raises ClassCastException even when those views are also missing.
      ConstraintLayout noteRootParent = (ConstraintLayout) rootView;

      id = R.id.searchIcon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchTxt;
      TextView searchTxt = rootView.findViewById(id);
      if (searchTxt == null) {
        break missingId;
      }

      return new DialogStudyNoteBottomLayoutBinding((ConstraintLayout) rootView, arrow, ideaIcon,
          ideaTxt, markHighlight, markIcon, markImageLine, markImageWave, markParent, markTxt,
          noteParent, noteRootParent, searchIcon, searchTxt);
    }
    // This line is reached only through a break. getResourceName turns the numeric id that was
    // kept into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

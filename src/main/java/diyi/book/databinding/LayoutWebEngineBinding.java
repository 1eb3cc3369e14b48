/*
 * Binds the web-engine layout: a ConstraintLayout root carrying four Guideline views and a
 * RecordView. bind looks up the two horizontal guidelines, the record view and the two vertical
 * guidelines in that order, and reports the first id that findViewById cannot resolve in a
 * NullPointerException. inflate creates the tree and optionally attaches it before calling bind.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.RecordView;

import diyi.book.R;

public final class LayoutWebEngineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views in the ConstraintLayout tree, so they are looked up by id like any other
   * child.
   */
  @NonNull
  public final Guideline hGuideline1;

  @NonNull
  public final Guideline hGuideline2;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final Guideline vGuideline1;

  @NonNull
  public final Guideline vGuideline2;

  private LayoutWebEngineBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline hGuideline1, @NonNull Guideline hGuideline2,
      @NonNull RecordView recordView, @NonNull Guideline vGuideline1,
      @NonNull Guideline vGuideline2) {
    this.rootView = rootView;
    this.hGuideline1 = hGuideline1;
    this.hGuideline2 = hGuideline2;
    this.recordView = recordView;
    this.vGuideline1 = vGuideline1;
    this.vGuideline2 = vGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, bind always receives the inflated layout root itself; if it were
    // true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.layout_web_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebEngineBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.h_guideline1;
      Guideline hGuideline1 = rootView.findViewById(id);
      if (hGuideline1 == null) {
        break missingId;
      }

      id = R.id.h_guideline2;
      Guideline hGuideline2 = rootView.findViewById(id);
      if (hGuideline2 == null) {
        break missingId;
      }

      // The view with this id must be a RecordView; a view of another type throws
      // ClassCastException at this assignment instead of reaching the missing-id path.
      id = R.id.record_view;
      RecordView recordView = rootView.findViewById(id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.v_guideline1;
      Guideline vGuideline1 = rootView.findViewById(id);
      if (vGuideline1 == null) {
        break missingId;
      }

      id = R.id.v_guideline2;
      Guideline vGuideline2 = rootView.findViewById(id);
      if (vGuideline2 == null) {
        break missingId;
      }

      return new LayoutWebEngineBinding((ConstraintLayout) rootView, hGuideline1, hGuideline2,
          recordView, vGuideline1, vGuideline2);
    }
    // If, say, both horizontal guidelines and the record view exist but v_guideline1 does not, id
    // is R.id.v_guideline1 here and v_guideline2 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the jigsaw edit screen, whose root is a LinearLayout. The
 * inflate methods build the layout and pass its root to bind. bind looks up six child views by id
 * in a fixed order and wraps the title bar in its own binding type. It creates the instance only
 * when every view is found, and otherwise throws with the resource name of the first id that was
 * not found.
 */
package com.gallanor.jigsaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.EdtTitleBarBinding;
import com.gallanor.jigsaw.R;
import com.gallanor.jigsaw.widget.SquarePuzzleView;

/**
 * Instances exist only through bind, so every public field holds a view that was found.
 */
public final class JigActivityJigsawEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EdtTitleBarBinding commonTitleBar;

  @NonNull
  public final ConstraintLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutFlip;

  @NonNull
  public final LinearLayout layoutReplace;

  @NonNull
  public final LinearLayout layoutRotation;

  @NonNull
  public final SquarePuzzleView squarePuzzleView;

  private JigActivityJigsawEditBinding(@NonNull LinearLayout rootView,
      @NonNull EdtTitleBarBinding commonTitleBar, @NonNull ConstraintLayout layoutEdit,
      @NonNull LinearLayout layoutFlip, @NonNull LinearLayout layoutReplace,
      @NonNull LinearLayout layoutRotation, @NonNull SquarePuzzleView squarePuzzleView) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.layoutEdit = layoutEdit;
    this.layoutFlip = layoutFlip;
    this.layoutReplace = layoutReplace;
    this.layoutRotation = layoutRotation;
    this.squarePuzzleView = squarePuzzleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JigActivityJigsawEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JigActivityJigsawEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the layout root itself is returned. Attaching is done below by
    // hand, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jig_activity_jigsaw_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JigActivityJigsawEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The return at the end of this block is the only way out on success. Any break skips straight
    // to the throw below, so no half-filled binding is ever built.
    missingId: {
      // id is set before each lookup, so it still names the view being searched for if the lookup
      // fails.
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar child is stored as its own generated binding rather than as a plain View.
      EdtTitleBarBinding binding_commonTitleBar = EdtTitleBarBinding.bind(commonTitleBar);

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_flip;
      LinearLayout layoutFlip = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlip == null) {
        break missingId;
      }

      id = R.id.layout_replace;
      LinearLayout layoutReplace = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplace == null) {
        break missingId;
      }

      id = R.id.layout_rotation;
      LinearLayout layoutRotation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotation == null) {
        break missingId;
      }

      id = R.id.square_puzzle_view;
      SquarePuzzleView squarePuzzleView = ViewBindings.findChildViewById(rootView, id);
      if (squarePuzzleView == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new JigActivityJigsawEditBinding((LinearLayout) rootView, binding_commonTitleBar,
          layoutEdit, layoutFlip, layoutReplace, layoutRotation, squarePuzzleView);
    }
    // Only reached after a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

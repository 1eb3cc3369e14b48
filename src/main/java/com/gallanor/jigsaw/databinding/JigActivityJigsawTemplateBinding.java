/*
 * Gives typed access to the jigsaw template screen's views under a LinearLayout root: a black
 * title bar binding, a RecyclerView, a SquarePuzzleView and a TextView. inflate builds the layout
 * and passes it to bind. bind finds each view by id in a fixed order and wraps the title bar in
 * its own binding. If any view is absent, bind throws with the name of the first one that was not
 * found.
 */
package com.gallanor.jigsaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.jigsaw.R;
import com.gallanor.jigsaw.widget.SquarePuzzleView;

public final class JigActivityJigsawTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SquarePuzzleView squarePuzzleView;

  @NonNull
  public final TextView tvPrint;

  private JigActivityJigsawTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull RecyclerView recyclerview,
      @NonNull SquarePuzzleView squarePuzzleView, @NonNull TextView tvPrint) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.recyclerview = recyclerview;
    this.squarePuzzleView = squarePuzzleView;
    this.tvPrint = tvPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JigActivityJigsawTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JigActivityJigsawTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root itself. Attaching happens below only on
    // request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.jig_activity_jigsaw_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JigActivityJigsawTemplateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Success leaves only through the return inside this block. A break from any lookup goes
    // directly to the exception, so callers never get a binding with null fields.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The title bar comes from an included layout and is exposed as its own binding instead of a
      // View.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The lookup returns the SquarePuzzleView type directly, so the field can be used without a
      // cast.
      id = R.id.square_puzzle_view;
      SquarePuzzleView squarePuzzleView = ViewBindings.findChildViewById(rootView, id);
      if (squarePuzzleView == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      // Casting here requires the inflated root to be a LinearLayout, and any other type throws
      // ClassCastException.
      return new JigActivityJigsawTemplateBinding((LinearLayout) rootView, binding_commonTitleBar,
          recyclerview, squarePuzzleView, tvPrint);
    }
    // id keeps the value of the lookup that failed, so getResourceName reports exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

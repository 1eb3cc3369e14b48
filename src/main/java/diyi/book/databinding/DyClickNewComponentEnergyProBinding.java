/*
 * Binds the dy_click_new_component_energy_pro layout, a ConstraintLayout with a progress bar, a
 * Bezier view, several text and image views, two rolling text views and a ConstraintLayout Group.
 * bind looks up fourteen ids one after another and reuses the root as clRoot, so an instance holds
 * fifteen public views plus the private root. Two different RollingTextView classes are in play:
 * todayText uses the imported class from com.yy.mobile.rollingtextview and totalText the one from
 * jalrorix.booksdk.view. Their field types must not be swapped when editing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.yy.mobile.rollingtextview.RollingTextView;

import diyi.book.R;

import jalrorix.booksdk.view.BezierView;

public final class DyClickNewComponentEnergyProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ballGroupBgView;

  @NonNull
  public final BezierView bezierView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView tanhaoiv;

  @NonNull
  public final ImageView tanhaoivphone;

  @NonNull
  public final ImageView target;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView today1;

  @NonNull
  public final View todayBg;

  /**
   * The view with id todayText must be of the imported com.yy.mobile class, or bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final RollingTextView todayText;

  @NonNull
  public final ImageView topScroll;

  /**
   * Fully qualified because the simple name RollingTextView already refers to the imported class
   * used by todayText.
   */
  @NonNull
  public final jalrorix.booksdk.view.RollingTextView totalText;

  @NonNull
  public final TextView totalTxt;

  @NonNull
  public final Group viewGroup;

  private DyClickNewComponentEnergyProBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ballGroupBgView, @NonNull BezierView bezierView,
      @NonNull ConstraintLayout clRoot, @NonNull ProgressBar progressBar,
      @NonNull ImageView tanhaoiv, @NonNull ImageView tanhaoivphone, @NonNull ImageView target,
      @NonNull TextView tips, @NonNull TextView today1, @NonNull View todayBg,
      @NonNull RollingTextView todayText, @NonNull ImageView topScroll,
      @NonNull jalrorix.booksdk.view.RollingTextView totalText, @NonNull TextView totalTxt,
      @NonNull Group viewGroup) {
    // Only bind calls this private constructor, and only after all fifteen views resolved, so none
    // of these fields is ever null.
    this.rootView = rootView;
    this.ballGroupBgView = ballGroupBgView;
    this.bezierView = bezierView;
    this.clRoot = clRoot;
    this.progressBar = progressBar;
    this.tanhaoiv = tanhaoiv;
    this.tanhaoivphone = tanhaoivphone;
    this.target = target;
    this.tips = tips;
    this.today1 = today1;
    this.todayBg = todayBg;
    this.todayText = todayText;
    this.topScroll = topScroll;
    this.totalText = totalText;
    this.totalTxt = totalTxt;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentEnergyProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentEnergyProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false and is added by addView only when asked; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dy_click_new_component_energy_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentEnergyProBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ball_group_bg_view;
      View ballGroupBgView = rootView.findViewById(id);
      if (ballGroupBgView == null) {
        break missingId;
      }

      id = R.id.bezier_view;
      BezierView bezierView = rootView.findViewById(id);
      if (bezierView == null) {
        break missingId;
      }

      // clRoot needs no lookup: it is the root cast to ConstraintLayout, which throws
      // ClassCastException for any other root type and makes clRoot the same object as getRoot().
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tanhaoiv;
      ImageView tanhaoiv = rootView.findViewById(id);
      if (tanhaoiv == null) {
        break missingId;
      }

      id = R.id.tanhaoivphone;
      ImageView tanhaoivphone = rootView.findViewById(id);
      if (tanhaoivphone == null) {
        break missingId;
      }

      id = R.id.target;
      ImageView target = rootView.findViewById(id);
      if (target == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.today1;
      TextView today1 = rootView.findViewById(id);
      if (today1 == null) {
        break missingId;
      }

      id = R.id.todayBg;
      View todayBg = rootView.findViewById(id);
      if (todayBg == null) {
        break missingId;
      }

      id = R.id.todayText;
      RollingTextView todayText = rootView.findViewById(id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.top_scroll;
      ImageView topScroll = rootView.findViewById(id);
      if (topScroll == null) {
        break missingId;
      }

      id = R.id.totalText;
      // Both the local and the field use the fully qualified class, because writing only
      // RollingTextView would select the other library's class.
      jalrorix.booksdk.view.RollingTextView totalText = rootView.findViewById(id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.totalTxt;
      TextView totalTxt = rootView.findViewById(id);
      if (totalTxt == null) {
        break missingId;
      }

      id = R.id.view_group;
      // A ConstraintLayout Group is itself a View in the hierarchy, so findViewById returns it
      // like the other entries.
      Group viewGroup = rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      return new DyClickNewComponentEnergyProBinding((ConstraintLayout) rootView, ballGroupBgView,
          bezierView, clRoot, progressBar, tanhaoiv, tanhaoivphone, target, tips, today1, todayBg,
          todayText, topScroll, totalText, totalTxt, viewGroup);
    }
    // Example: if tips and totalTxt are both missing, the six lookups before tips succeed, the
    // block is left at tips, and the message names tips only; totalTxt is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

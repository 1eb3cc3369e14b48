/*
 * Holds references to eleven child views of a long-sentence layout rooted in a ConstraintLayout.
 * These are the plain views bgView, topView, view1 and view2, a HollowOutShadowView, two text
 * views, two image views, a ClickReadTabView and a RecyclerView. The two inflate overloads build
 * the layout and delegate to bind. bind looks up each child by ID, stops at the first absent one,
 * and casts the root only when every child was found. getRoot returns that root, which is also the
 * view added to a parent when attaching is requested.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.HollowOutShadowView;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class FollowLongsentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView followRecordPlayIcon;

  @NonNull
  public final ImageView longRecordVoice;

  @NonNull
  public final HollowOutShadowView longShadowView;

  @NonNull
  public final TextView longTitle;

  @NonNull
  public final ClickReadTabView reciteResultIcClose;

  @NonNull
  public final RecyclerView reciteResultRv;

  @NonNull
  public final TextView recordLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private FollowLongsentenceBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView followRecordPlayIcon, @NonNull ImageView longRecordVoice,
      @NonNull HollowOutShadowView longShadowView, @NonNull TextView longTitle,
      @NonNull ClickReadTabView reciteResultIcClose, @NonNull RecyclerView reciteResultRv,
      @NonNull TextView recordLayout, @NonNull View topView, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.followRecordPlayIcon = followRecordPlayIcon;
    this.longRecordVoice = longRecordVoice;
    this.longShadowView = longShadowView;
    this.longTitle = longTitle;
    this.reciteResultIcClose = reciteResultIcClose;
    this.reciteResultRv = reciteResultRv;
    this.recordLayout = recordLayout;
    this.topView = topView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowLongsentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowLongsentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. The attach flag is
    // handled by the addView call below instead.
    View root = inflater.inflate(R.layout.follow_longsentence, parent, false);
    // Asking to attach without a parent fails at addView, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowLongsentenceBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips the return, so the code after it runs only when some lookup
    // came back null.
    missingId: {
      id = R.id.bgView;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.follow_record_play_icon;
      // The lookup searches the whole hierarchy under rootView, including rootView itself, and the
      // generic result is cast to the declared local type on assignment.
      ImageView followRecordPlayIcon = rootView.findViewById(id);
      if (followRecordPlayIcon == null) {
        break missingId;
      }

      id = R.id.long_record_voice;
      ImageView longRecordVoice = rootView.findViewById(id);
      if (longRecordVoice == null) {
        break missingId;
      }

      id = R.id.longShadowView;
      HollowOutShadowView longShadowView = rootView.findViewById(id);
      if (longShadowView == null) {
        break missingId;
      }

      id = R.id.long_title;
      TextView longTitle = rootView.findViewById(id);
      if (longTitle == null) {
        break missingId;
      }

      id = R.id.recite_result_ic_close;
      ClickReadTabView reciteResultIcClose = rootView.findViewById(id);
      if (reciteResultIcClose == null) {
        break missingId;
      }

      id = R.id.recite_result_rv;
      RecyclerView reciteResultRv = rootView.findViewById(id);
      if (reciteResultRv == null) {
        break missingId;
      }

      id = R.id.record_layout;
      TextView recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast happens only here, after all eleven lookups. So bind accepts any View
      // argument as long as it really is a ConstraintLayout, and otherwise throws
      // ClassCastException once all IDs are found.
      return new FollowLongsentenceBinding((ConstraintLayout) rootView, bgView, followRecordPlayIcon,
          longRecordVoice, longShadowView, longTitle, reciteResultIcClose, reciteResultRv,
          recordLayout, topView, view1, view2);
    }
    // Example: if view1 is absent, id equals R.id.view1 at this point and the message carries its
    // resource name. view2 is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

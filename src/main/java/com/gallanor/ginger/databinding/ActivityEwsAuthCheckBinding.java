/*
 * Holds typed references to the four text views of the activity_ews_auth_check layout, which has a
 * LinearLayout root. inflate builds the tree and always ends in bind. bind checks the ids in order
 * and either returns a binding in which every field is non-null or throws.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityEwsAuthCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ewsSet;

  @NonNull
  public final TextView ewsSetComplete;

  @NonNull
  public final TextView tvEwsCodeSetTitle;

  @NonNull
  public final TextView tvEwsSetSecond;

  private ActivityEwsAuthCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView ewsSet,
      @NonNull TextView ewsSetComplete, @NonNull TextView tvEwsCodeSetTitle,
      @NonNull TextView tvEwsSetSecond) {
    this.rootView = rootView;
    this.ewsSet = ewsSet;
    this.ewsSetComplete = ewsSetComplete;
    this.tvEwsCodeSetTitle = tvEwsCodeSetTitle;
    this.tvEwsSetSecond = tvEwsSetSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEwsAuthCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEwsAuthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root and not parent.
    // When attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ews_auth_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEwsAuthCheckBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this block. The return below is reached only
    // when all four views exist.
    missingId: {
      id = R.id.ews_set;
      TextView ewsSet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ewsSet == null) {
        break missingId;
      }

      id = R.id.ews_set_complete;
      TextView ewsSetComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ewsSetComplete == null) {
        break missingId;
      }

      id = R.id.tv_ews_code_set_title;
      TextView tvEwsCodeSetTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEwsCodeSetTitle == null) {
        break missingId;
      }

      id = R.id.tv_ews_set_second;
      TextView tvEwsSetSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEwsSetSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityEwsAuthCheckBinding((LinearLayout) rootView, ewsSet, ewsSetComplete,
          tvEwsCodeSetTitle, tvEwsSetSecond);
    }
    // Reports only the first missing id. For example, if ews_set is absent, the name ends in
    // id/ews_set even when other views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

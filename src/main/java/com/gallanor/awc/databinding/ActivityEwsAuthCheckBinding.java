/*
 * Binds the activity_ews_auth_check layout: a LinearLayout root plus four TextViews found by id
 * and exposed as public final fields. Both inflate overloads build the tree and end in bind, and
 * bind alone can be used on an existing tree. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.awc.R;

public final class ActivityEwsAuthCheckBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout only after all four lookups succeed, so a different
   * root type fails then with ClassCastException.
   */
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
    // Inflates without attaching so bind works on the root itself; addView attaches it only when
    // asked, and a null parent with attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.activity_ews_auth_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEwsAuthCheckBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null from any lookup breaks to the throw after this block and skips the rest. The order
    // decides which id is named when several are absent, with ews_set checked first.
    missingId: {
      id = R.id.ews_set;
      TextView ewsSet = ViewBindings.findChildViewById(rootView, id);
      if (ewsSet == null) {
        break missingId;
      }

      id = R.id.ews_set_complete;
      TextView ewsSetComplete = ViewBindings.findChildViewById(rootView, id);
      if (ewsSetComplete == null) {
        break missingId;
      }

      id = R.id.tv_ews_code_set_title;
      TextView tvEwsCodeSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEwsCodeSetTitle == null) {
        break missingId;
      }

      id = R.id.tv_ews_set_second;
      TextView tvEwsSetSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvEwsSetSecond == null) {
        break missingId;
      }

      return new ActivityEwsAuthCheckBinding((LinearLayout) rootView, ewsSet, ewsSetComplete,
          tvEwsCodeSetTitle, tvEwsSetSecond);
    }
    // Reached only through a break, so id still holds the value from the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

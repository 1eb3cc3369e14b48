/*
 * Binds activity_offline_help, whose root is a RelativeLayout, to two Buttons and three TextViews
 * found by id. inflate builds the tree and calls bind, which checks each id in order. bind either
 * returns an immutable instance or throws, naming the first id that was not found.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityOfflineHelpBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the other layouts here, because bind casts the root to that
   * type; getRoot returns the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button handleErrorButton;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final Button processedButton;

  /**
   * Bound from offline_search_button but declared as TextView; since Button extends TextView,
   * either a TextView or a Button at that id fits.
   */
  @NonNull
  public final TextView searchText;

  private ActivityOfflineHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull Button handleErrorButton, @NonNull TextView lightText, @NonNull TextView moreText,
      @NonNull Button processedButton, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.handleErrorButton = handleErrorButton;
    this.lightText = lightText;
    this.moreText = moreText;
    this.processedButton = processedButton;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; when attachToParent is true the parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_offline_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineHelpBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and a null result breaks to the error path with that id.
    // For example, if offline_more_txt is missing, the first two lookups pass and the message
    // names offline_more_txt.
    missingId: {
      id = R.id.offline_handle_error_button;
      Button handleErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (handleErrorButton == null) {
        break missingId;
      }

      id = R.id.offline_light_txt;
      TextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.offline_more_txt;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.offline_processed_button;
      Button processedButton = ViewBindings.findChildViewById(rootView, id);
      if (processedButton == null) {
        break missingId;
      }

      id = R.id.offline_search_button;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The unchecked cast requires a RelativeLayout root; a LinearLayout root here throws
      // ClassCastException.
      return new ActivityOfflineHelpBinding((RelativeLayout) rootView, handleErrorButton, lightText,
          moreText, processedButton, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

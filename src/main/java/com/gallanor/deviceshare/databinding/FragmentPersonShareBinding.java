/*
 * Gives typed access to the views of the fragment_person_share layout: an add button, a title and
 * a RecyclerView of shared users under a RelativeLayout root. inflate builds the tree and passes
 * it to bind, which resolves the three required ids in a fixed order and either returns an object
 * holding all of them or throws naming the first one absent.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class FragmentPersonShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addShare;

  @NonNull
  public final TextView sharedTitle;

  @NonNull
  public final RecyclerView sharedUsersList;

  private FragmentPersonShareBinding(@NonNull RelativeLayout rootView, @NonNull Button addShare,
      @NonNull TextView sharedTitle, @NonNull RecyclerView sharedUsersList) {
    // Only assigned here, from views that bind has already checked for null.
    this.rootView = rootView;
    this.addShare = addShare;
    this.sharedTitle = sharedTitle;
    this.sharedUsersList = sharedUsersList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root that bind needs, and parent can
    // still supply its layout params.
    View root = inflater.inflate(R.layout.fragment_person_share, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonShareBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups go add_share, shared_title, shared_users_list; if the title and list are both
    // absent, the error names shared_title.
    missingId: {
      id = R.id.add_share;
      Button addShare = ViewBindings.findChildViewById(rootView, id);
      if (addShare == null) {
        break missingId;
      }

      id = R.id.shared_title;
      TextView sharedTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedTitle == null) {
        break missingId;
      }

      id = R.id.shared_users_list;
      RecyclerView sharedUsersList = ViewBindings.findChildViewById(rootView, id);
      if (sharedUsersList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPersonShareBinding((RelativeLayout) rootView, addShare, sharedTitle,
          sharedUsersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

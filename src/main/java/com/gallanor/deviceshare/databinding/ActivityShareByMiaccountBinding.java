/*
 * Gives typed access to the views of the activity_share_by_miaccount layout: a contacts
 * RecyclerView, a text input, a confirm button and a subtitle under a LinearLayout root. inflate
 * creates the tree and hands it to bind, which resolves each required id in turn and either
 * returns an object holding all four views or throws naming the first one it could not find.
 * Callers that already have the tree can call bind directly.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class ActivityShareByMiaccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final EditText miAccount;

  @NonNull
  public final Button shareConfirm;

  @NonNull
  public final TextView shareSubTitle;

  private ActivityShareByMiaccountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView contactsList, @NonNull EditText miAccount,
      @NonNull Button shareConfirm, @NonNull TextView shareSubTitle) {
    this.rootView = rootView;
    this.contactsList = contactsList;
    this.miAccount = miAccount;
    this.shareConfirm = shareConfirm;
    this.shareSubTitle = shareSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareByMiaccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareByMiaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root rather than parent; when
    // attachToParent is true the root is added below instead.
    View root = inflater.inflate(R.layout.activity_share_by_miaccount, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareByMiaccountBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The lookups run in the order contacts_list, mi_account, share_confirm, share_sub_title, and
    // the error reports the first id missing in that order.
    missingId: {
      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.mi_account;
      EditText miAccount = ViewBindings.findChildViewById(rootView, id);
      if (miAccount == null) {
        break missingId;
      }

      id = R.id.share_confirm;
      Button shareConfirm = ViewBindings.findChildViewById(rootView, id);
      if (shareConfirm == null) {
        break missingId;
      }

      id = R.id.share_sub_title;
      TextView shareSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareSubTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast fails if the root is not a
      // LinearLayout.
      return new ActivityShareByMiaccountBinding((LinearLayout) rootView, contactsList, miAccount,
          shareConfirm, shareSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

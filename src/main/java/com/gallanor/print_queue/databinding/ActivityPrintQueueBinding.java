/*
 * Holds typed references to the views of activity_print_queue: the ConstraintLayout root and the
 * FragmentContainerView that hosts the print-queue navigation. inflate builds the view tree and
 * passes it to bind. bind looks up the child by id and throws if it is absent.
 */
package com.gallanor.print_queue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.print_queue.R;

public final class ActivityPrintQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentPrintQueue;

  private ActivityPrintQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentPrintQueue) {
    this.rootView = rootView;
    this.navHostFragmentPrintQueue = navHostFragmentPrintQueue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself when attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_print_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintQueueBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of the labeled block to the single error path, while success
    // returns from inside it.
    missingId: {
      id = R.id.nav_host_fragment_print_queue;
      FragmentContainerView navHostFragmentPrintQueue = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentPrintQueue == null) {
        break missingId;
      }

      return new ActivityPrintQueueBinding((ConstraintLayout) rootView,
          navHostFragmentPrintQueue);
    }
    // Reports the missing view by its resource name rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

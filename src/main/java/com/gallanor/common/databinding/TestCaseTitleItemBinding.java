/*
 * Binds a FrameLayout item that holds a single TextView for a test case title. inflate builds it
 * from test_case_title_item and delegates to bind. bind demands test_case_title under the root and
 * otherwise throws with that view's resource name. A successful result holds the root and the
 * title view for the caller to fill and attach.
 */
package com.gallanor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.R;

public final class TestCaseTitleItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView testCaseTitle;

  private TestCaseTitleItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView testCaseTitle) {
    this.rootView = rootView;
    this.testCaseTitle = testCaseTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCaseTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCaseTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated FrameLayout rather than the parent depends on this false. Attaching,
    // when requested, is done by the addView call that follows.
    View root = inflater.inflate(R.layout.test_case_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCaseTitleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One required child means a break here can only mean test_case_title was not found under the
    // root.
    missingId: {
      id = R.id.test_case_title;
      TextView testCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (testCaseTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root other than FrameLayout fails here with
      // ClassCastException.
      return new TestCaseTitleItemBinding((FrameLayout) rootView, testCaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a FrameLayout list item that wraps a single TextView for test case content. inflate builds
 * the tree from test_case_content_item and calls bind. bind finds the text view under the root,
 * casts the root and returns the holder, or throws if the text view is absent. getRoot gives the
 * FrameLayout for adding to a parent or returning from an adapter.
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

public final class TestCaseContentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView testCaseContent;

  private TestCaseContentItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView testCaseContent) {
    this.rootView = rootView;
    this.testCaseContent = testCaseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCaseContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCaseContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own FrameLayout. The parent, if given, still shapes
    // its layout params, and attaching happens via addView.
    View root = inflater.inflate(R.layout.test_case_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCaseContentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one required child, the only way out of this block by break is a missing
    // test_case_content, which the message then names.
    missingId: {
      id = R.id.test_case_content;
      TextView testCaseContent = ViewBindings.findChildViewById(rootView, id);
      if (testCaseContent == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new TestCaseContentItemBinding((FrameLayout) rootView, testCaseContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

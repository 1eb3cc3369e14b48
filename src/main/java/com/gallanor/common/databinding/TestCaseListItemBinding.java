/*
 * Binds a FrameLayout list item holding one TextView for a test case name. inflate creates it from
 * test_case_list_item and passes it to bind. bind requires test_case_name below the root and
 * throws with its resource name when it is missing. The returned instance keeps the root and the
 * text view for the life of the item.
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

public final class TestCaseListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView testCaseName;

  private TestCaseListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView testCaseName) {
    this.rootView = rootView;
    this.testCaseName = testCaseName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestCaseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestCaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts. The
    // parent only lends layout params unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.test_case_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestCaseListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so the error path below can name test_case_name when the search
    // returns null.
    missingId: {
      id = R.id.test_case_name;
      TextView testCaseName = ViewBindings.findChildViewById(rootView, id);
      if (testCaseName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a FrameLayout; any other type throws
      // ClassCastException.
      return new TestCaseListItemBinding((FrameLayout) rootView, testCaseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

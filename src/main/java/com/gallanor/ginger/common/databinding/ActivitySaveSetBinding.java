/*
 * Gives typed access to the nine child views of the activity_save_set layout and to its
 * LinearLayout root. The inflate overloads build the tree from that layout and pass its root to
 * bind, which can also wrap a tree built elsewhere. bind resolves the ids in a fixed order and
 * throws on the first absent one. The private constructor therefore only receives a full set,
 * including rvPageList, a VerticalViewPager from the app's widget package.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.widget.VerticalViewPager;

/**
 * Holds final references only; a binding belongs to the one view tree passed to bind.
 */
public final class ActivitySaveSetBinding implements ViewBinding {
  /**
   * The root that bind received, returned by getRoot; unlike some other bindings, this layout has
   * no separate public field for it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView documentType;

  @NonNull
  public final ImageView ivDocumentType;

  @NonNull
  public final LinearLayout llAddPage;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDocumentName;

  @NonNull
  public final LinearLayout llDocumentType;

  /**
   * Typed as VerticalViewPager, so bind casts the view found under rv_page_list to that class and
   * throws ClassCastException if the layout holds another type there.
   */
  @NonNull
  public final VerticalViewPager rvPageList;

  @NonNull
  public final TextView tvPage;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private ActivitySaveSetBinding(@NonNull LinearLayout rootView, @NonNull TextView documentName,
      @NonNull TextView documentType, @NonNull ImageView ivDocumentType,
      @NonNull LinearLayout llAddPage, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llDocumentName, @NonNull LinearLayout llDocumentType,
      @NonNull VerticalViewPager rvPageList, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.documentName = documentName;
    this.documentType = documentType;
    this.ivDocumentType = ivDocumentType;
    this.llAddPage = llAddPage;
    this.llDelete = llDelete;
    this.llDocumentName = llDocumentName;
    this.llDocumentType = llDocumentType;
    this.rvPageList = rvPageList;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_save_set, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveSetBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id goes into the exception.
    int id;
    missingId: {
      // id is updated before each lookup, so the exception names the view that was not found. For
      // example, if document_name is found but document_type is not, the message names
      // document_type.
      id = R.id.document_name;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.document_type;
      TextView documentType = ViewBindings.findChildViewById(rootView, id);
      if (documentType == null) {
        break missingId;
      }

      id = R.id.iv_document_type;
      ImageView ivDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentType == null) {
        break missingId;
      }

      id = R.id.ll_add_page;
      LinearLayout llAddPage = ViewBindings.findChildViewById(rootView, id);
      if (llAddPage == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_document_name;
      LinearLayout llDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (llDocumentName == null) {
        break missingId;
      }

      id = R.id.ll_document_type;
      LinearLayout llDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (llDocumentType == null) {
        break missingId;
      }

      id = R.id.rv_page_list;
      VerticalViewPager rvPageList = ViewBindings.findChildViewById(rootView, id);
      if (rvPageList == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. Casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new ActivitySaveSetBinding((LinearLayout) rootView, documentName, documentType,
          ivDocumentType, llAddPage, llDelete, llDocumentName, llDocumentType, rvPageList, tvPage);
    }
    // Turns the failing int id into a resource name of the form package:id/ll_delete for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

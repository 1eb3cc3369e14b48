/*
 * Typed view binding for the fragment_document layout: it inflates the layout or wraps an existing
 * root, then finds six buttons and three LinearLayout rows by id and keeps them as final fields.
 * The root must be a LinearLayout, because bind casts it. If any of the nine views cannot be
 * found, bind throws a NullPointerException naming the first missing id instead of returning a
 * binding with null fields, so the field list here and the layout must be kept in step.
 */
package com.gallanor.functioncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.functioncore.R;

public final class FragmentDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBaidupan;

  @NonNull
  public final Button btnDingtalk;

  @NonNull
  public final Button btnQq;

  @NonNull
  public final Button btnTencentDoc;

  @NonNull
  public final Button btnWechat;

  @NonNull
  public final Button btnWps;

  @NonNull
  public final LinearLayout llLocalDocument;

  @NonNull
  public final LinearLayout llPhotoDocument;

  @NonNull
  public final LinearLayout llScanned;

  private FragmentDocumentBinding(@NonNull LinearLayout rootView, @NonNull Button btnBaidupan,
      @NonNull Button btnDingtalk, @NonNull Button btnQq, @NonNull Button btnTencentDoc,
      @NonNull Button btnWechat, @NonNull Button btnWps, @NonNull LinearLayout llLocalDocument,
      @NonNull LinearLayout llPhotoDocument, @NonNull LinearLayout llScanned) {
    this.rootView = rootView;
    this.btnBaidupan = btnBaidupan;
    this.btnDingtalk = btnDingtalk;
    this.btnQq = btnQq;
    this.btnTencentDoc = btnTencentDoc;
    this.btnWechat = btnWechat;
    this.btnWps = btnWps;
    this.llLocalDocument = llLocalDocument;
    this.llPhotoDocument = llPhotoDocument;
    this.llScanned = llScanned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is attached nowhere and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so parent still supplies its layout
    // params while the root view itself is returned.
    View root = inflater.inflate(R.layout.fragment_document, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it holding the view that was absent;
    // searches run in field order, so with btn_qq and ll_scanned both missing the error names
    // btn_qq.
    missingId: {
      id = R.id.btn_baidupan;
      Button btnBaidupan = ViewBindings.findChildViewById(rootView, id);
      if (btnBaidupan == null) {
        break missingId;
      }

      id = R.id.btn_dingtalk;
      Button btnDingtalk = ViewBindings.findChildViewById(rootView, id);
      if (btnDingtalk == null) {
        break missingId;
      }

      id = R.id.btn_qq;
      Button btnQq = ViewBindings.findChildViewById(rootView, id);
      if (btnQq == null) {
        break missingId;
      }

      id = R.id.btn_tencent_doc;
      Button btnTencentDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnTencentDoc == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      Button btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.btn_wps;
      Button btnWps = ViewBindings.findChildViewById(rootView, id);
      if (btnWps == null) {
        break missingId;
      }

      id = R.id.ll_local_document;
      LinearLayout llLocalDocument = ViewBindings.findChildViewById(rootView, id);
      if (llLocalDocument == null) {
        break missingId;
      }

      id = R.id.ll_photo_document;
      LinearLayout llPhotoDocument = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoDocument == null) {
        break missingId;
      }

      id = R.id.ll_scanned;
      LinearLayout llScanned = ViewBindings.findChildViewById(rootView, id);
      if (llScanned == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDocumentBinding((LinearLayout) rootView, btnBaidupan, btnDingtalk, btnQq,
          btnTencentDoc, btnWechat, btnWps, llLocalDocument, llPhotoDocument, llScanned);
    }
    // Turns the numeric id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

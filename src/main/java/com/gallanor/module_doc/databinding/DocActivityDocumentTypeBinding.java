/*
 * Binds the doc_activity_document_type layout, whose root must be a LinearLayout, to sixteen typed
 * child references. These are text views, image views, six LinearLayout rows, and an included
 * title bar exposed as its own binding. inflate builds the view tree and passes it to bind. bind
 * looks the views up one after another in the order they are declared. It builds the object only
 * when all sixteen are found, and otherwise throws, naming the first id that is missing. Callers
 * hold the binding and reach each view through its final field instead of searching the tree
 * again.
 */
package com.gallanor.module_doc.databinding;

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

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.module_doc.R;

public final class DocActivityDocumentTypeBinding implements ViewBinding {
  /**
   * The root is not among the sixteen fields; it is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageToExcelCount;

  @NonNull
  public final ImageView imageToExcelIcon;

  @NonNull
  public final TextView imageToWordCount;

  @NonNull
  public final ImageView imageToWorldIcon;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final LinearLayout llUserImageToExcel;

  @NonNull
  public final LinearLayout llUserImageToWorld;

  @NonNull
  public final LinearLayout llUserMyDoc;

  @NonNull
  public final LinearLayout llUserMyIdCard;

  @NonNull
  public final LinearLayout llUserMyIdPhoto;

  @NonNull
  public final LinearLayout llUserMyPapers;

  @NonNull
  public final ImageView myIdCardIcon;

  @NonNull
  public final ImageView myIdPhotoIcon;

  @NonNull
  public final ImageView myPapersIcon;

  @NonNull
  public final TextView paperClipCount;

  /**
   * Holds the binding of the included title bar, so the title bar's children are read through it.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  /**
   * Private, so instances come only from bind, after every lookup has passed; every field is
   * assigned exactly once.
   */
  private DocActivityDocumentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imageToExcelCount, @NonNull ImageView imageToExcelIcon,
      @NonNull TextView imageToWordCount, @NonNull ImageView imageToWorldIcon,
      @NonNull ImageView imgFile, @NonNull LinearLayout llUserImageToExcel,
      @NonNull LinearLayout llUserImageToWorld, @NonNull LinearLayout llUserMyDoc,
      @NonNull LinearLayout llUserMyIdCard, @NonNull LinearLayout llUserMyIdPhoto,
      @NonNull LinearLayout llUserMyPapers, @NonNull ImageView myIdCardIcon,
      @NonNull ImageView myIdPhotoIcon, @NonNull ImageView myPapersIcon,
      @NonNull TextView paperClipCount, @NonNull CommonTitleBarWhiteBinding titleBar) {
    this.rootView = rootView;
    this.imageToExcelCount = imageToExcelCount;
    this.imageToExcelIcon = imageToExcelIcon;
    this.imageToWordCount = imageToWordCount;
    this.imageToWorldIcon = imageToWorldIcon;
    this.imgFile = imgFile;
    this.llUserImageToExcel = llUserImageToExcel;
    this.llUserImageToWorld = llUserImageToWorld;
    this.llUserMyDoc = llUserMyDoc;
    this.llUserMyIdCard = llUserMyIdCard;
    this.llUserMyIdPhoto = llUserMyIdPhoto;
    this.llUserMyPapers = llUserMyPapers;
    this.myIdCardIcon = myIdCardIcon;
    this.myIdPhotoIcon = myIdPhotoIcon;
    this.myPapersIcon = myPapersIcon;
    this.paperClipCount = paperClipCount;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout params on the layout's root are not applied. Use the three-argument
   * overload when a container is known.
   */
  @NonNull
  public static DocActivityDocumentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocActivityDocumentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is always false here. Attaching
    // happens below, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.doc_activity_document_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivityDocumentTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_to_excel_count;
      // The lookups run in the same order as the fields, so the first failure decides which id is
      // reported, even if later views are also missing.
      TextView imageToExcelCount = ViewBindings.findChildViewById(rootView, id);
      if (imageToExcelCount == null) {
        break missingId;
      }

      id = R.id.image_to_excel_icon;
      ImageView imageToExcelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageToExcelIcon == null) {
        break missingId;
      }

      id = R.id.image_to_word_count;
      TextView imageToWordCount = ViewBindings.findChildViewById(rootView, id);
      if (imageToWordCount == null) {
        break missingId;
      }

      // The id image_to_world_icon is distinct from image_to_word_count. A renamed resource shows
      // up here as a missing view, not as a compile error in the calling code.
      id = R.id.image_to_world_icon;
      ImageView imageToWorldIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageToWorldIcon == null) {
        break missingId;
      }

      id = R.id.img_file;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.ll_user_image_to_excel;
      LinearLayout llUserImageToExcel = ViewBindings.findChildViewById(rootView, id);
      if (llUserImageToExcel == null) {
        break missingId;
      }

      id = R.id.ll_user_image_to_world;
      LinearLayout llUserImageToWorld = ViewBindings.findChildViewById(rootView, id);
      if (llUserImageToWorld == null) {
        break missingId;
      }

      id = R.id.ll_user_my_doc;
      LinearLayout llUserMyDoc = ViewBindings.findChildViewById(rootView, id);
      if (llUserMyDoc == null) {
        break missingId;
      }

      id = R.id.ll_user_my_id_card;
      LinearLayout llUserMyIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llUserMyIdCard == null) {
        break missingId;
      }

      id = R.id.ll_user_my_id_photo;
      LinearLayout llUserMyIdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llUserMyIdPhoto == null) {
        break missingId;
      }

      id = R.id.ll_user_my_papers;
      LinearLayout llUserMyPapers = ViewBindings.findChildViewById(rootView, id);
      if (llUserMyPapers == null) {
        break missingId;
      }

      id = R.id.my_id_card_icon;
      ImageView myIdCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (myIdCardIcon == null) {
        break missingId;
      }

      id = R.id.my_id_photo_icon;
      ImageView myIdPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (myIdPhotoIcon == null) {
        break missingId;
      }

      id = R.id.my_papers_icon;
      ImageView myPapersIcon = ViewBindings.findChildViewById(rootView, id);
      if (myPapersIcon == null) {
        break missingId;
      }

      id = R.id.paper_clip_count;
      TextView paperClipCount = ViewBindings.findChildViewById(rootView, id);
      if (paperClipCount == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is looked up last. If it is absent, fifteen lookups have already run before
      // the exception, and it is reported under title_bar.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The included view is wrapped by the title bar's own bind only after the null check above
      // has passed.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      // The cast requires the root to be a LinearLayout. Any other root type throws a
      // ClassCastException here, after all sixteen lookups have succeeded.
      return new DocActivityDocumentTypeBinding((LinearLayout) rootView, imageToExcelCount,
          imageToExcelIcon, imageToWordCount, imageToWorldIcon, imgFile, llUserImageToExcel,
          llUserImageToWorld, llUserMyDoc, llUserMyIdCard, llUserMyIdPhoto, llUserMyPapers,
          myIdCardIcon, myIdPhotoIcon, myPapersIcon, paperClipCount, binding_titleBar);
    }
    // Example: if my_id_photo_icon is missing, the twelve earlier lookups succeed, id is left at
    // R.id.my_id_photo_icon, and the thrown NullPointerException message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Offers the sources a document can be printed from. onViewCreated routes every button and row to
 * one click handler, which records a tracking event and then either opens another app through the
 * home service or starts a picker whose callback opens the print preview. Pickers report back
 * through response callbacks, so each branch installs its callback before it opens the picker.
 * Files chosen through the WPS SDK are copied to the temp path and, when their type is supported,
 * sent to the document preview.
 */
package com.gallanor.functioncore.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.norvavio.moffice.sdk.WpsSdk;
import cn.norvavio.moffice.sdk.api.bean.Result;
import cn.norvavio.moffice.sdk.api.callback.ResultCallback;
import cn.norvavio.moffice.sdk.api.common.FileManagerApi;

import com.gallanor.common_config.file.DocFileUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.DocPickService;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.communication.utils.http.TrackEventItfUtils;
import com.gallanor.comres.entity.arguments.DocArgumentsEntity;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.comres.type.DocType;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.functioncore.R;
import com.gallanor.log.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class DocumentFragment extends BaseFragment implements View.OnClickListener {
    private static final String logTag = "DocumentFragment";

    private DocPickService docPickService;

    /**
     * Starts true. onHiddenChanged writes the hidden flag into it, and openBaPingIfVisible acts
     * only when it is false.
     */
    private boolean visible = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_document, null);
        // 注册activity监听返回数据
        RouterUtil.getDocPickService().registerForActivityResult(this);
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = hidden;
        if (!hidden) {
            openBaPingIfVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ((Button) rootView.findViewById(R.id.btn_wechat)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.btn_qq)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.btn_wps)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.btn_baidupan)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.btn_dingtalk)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_photo_document)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_local_document)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.ll_scanned)).setOnClickListener(this);
        // Cached for onClick, where the local document and scanned branches set their
        // picked-result callback on it.
        docPickService = RouterUtil.getDocPickService();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_wechat) {
            TrackEventItfUtils.trackDocPrint(getString(R.string.xh_app_doc_print_wechat));
            RouterUtil.getMiHomeService().openCommonlyApp("wx");
        } else if (v.getId() == R.id.btn_qq) {
            TrackEventItfUtils.trackDocPrint(getString(R.string.xh_app_doc_print_qq));
            RouterUtil.getMiHomeService().openCommonlyApp("qq");
        } else if (v.getId() == R.id.btn_wps) {
            TrackEventItfUtils.trackDocPrint(getString(R.string.xh_app_doc_print_wps));
            pickWpsFile();
        } else if (v.getId() == R.id.btn_baidupan) {
            TrackEventItfUtils.trackDocPrint(getString(R.string.xh_app_doc_print_baidu_netdisk));
            RouterUtil.getMiHomeService().openCommonlyApp("baidu");
        } else if (v.getId() == R.id.btn_dingtalk) {
            TrackEventItfUtils.trackDocPrint(getString(R.string.xh_app_doc_print_dingding));
            RouterUtil.getMiHomeService().openCommonlyApp("dingding");
        } else if (v.getId() == R.id.ll_photo_document) {
            TrackEventItfUtils.trackDocPrint(getString(R.string.xh_app_doc_print_picture_document));
            PickPhotoEntity entity = new PickPhotoEntity();
            entity.setMaxNumber(9);
            entity.setImageWidth(0);
            entity.setImageHeight(0);
            PhotoPickService photoPickService = RouterUtil.getPhotoPickService();
            // The pick callback turns each selected Uri into an absolute file path with uri2File
            // (null second argument), then opens the photo preview. The preview response is set
            // first so that it is already in place when the preview reports back.
            photoPickService.setPhotoPickResponse((fragmentActivity, selectedPhotoList) -> {
                RouterUtil.getPageService().setPhotoPreviewResponse((photoPaths, position) -> {
                    // Only the first path of the list the preview returns goes to the document
                    // preview: with three photos, just photoPaths.get(0) is shown.
                    DocModuleResultEntity resultEntity = new DocModuleResultEntity(photoPaths.get(0));
                    RouterUtil.getPrintPreviewService().showDocPreview(resultEntity);
                    return null;
                });
                ArrayList<String> photoPaths = new ArrayList<>();
                for (Uri uri : selectedPhotoList.getUriList()) {
                    photoPaths.add(FileOperateUtil.INSTANCE.uri2File(uri, null).getAbsolutePath());
                }
                RouterUtil.getPageService().openPhotoPreview(photoPaths, 1);
                return null;
            });
            photoPickService.openPhotoPick(entity);
        } else if (v.getId() == R.id.ll_local_document) {
            TrackEventItfUtils.trackDocPrint(getString(R.string.xh_app_doc_print_local_document));
            // Set before openPhoneDoc so that the picked document reaches the print preview. The
            // scanned branch installs an identical callback, replacing whichever one was set last.
            docPickService.setPickedResponse(result -> {
                RouterUtil.getPrintPreviewService().showDocPreview(result);
                return null;
            });
            RouterUtil.getDocPickService().openPhoneDoc(new DocArgumentsEntity());
        } else if (v.getId() == R.id.ll_scanned) {
            TrackEventItfUtils.trackDocPrint(getString(R.string.my_document));
            docPickService.setPickedResponse(result -> {
                RouterUtil.getPrintPreviewService().showDocPreview(result);
                return null;
            });
            RouterUtil.getDocPickService().openMyDocumentType();
        }
    }

    /**
     * Opens the screen only when the field is false, which is what onHiddenChanged(false) leaves,
     * since the field holds the hidden flag.
     */
    private void openBaPingIfVisible() {
        if (!visible) {
            RouterUtil.getBapingService().openBaPing(requireActivity(), "3");
        }
    }

    private void pickWpsFile() {
        // getApi can return null. In that case only a warning is logged, and the click shows
        // nothing.
        FileManagerApi fileManagerApi = WpsSdk.getInstance().getApi(FileManagerApi.class);
        if (fileManagerApi != null) {
            fileManagerApi.selectFiles(requireActivity(), new ResultCallback<Uri>() {
                @Override
                public void onCallback(Result<Uri> result) {
                    // A code of 0 is taken as a successful selection; any other code is only
                    // logged as no file chosen.
                    if (result.code == 0) {
                        Uri fileUri = result.data;
                        LogUtils.w(logTag, "selectFiles onCallback: fileUri=" + fileUri);
                        // The picked content is copied to a file under the temp path, so the type
                        // check and the preview both work on a local path instead of the Uri.
                        File outFile = FileOperateUtil.INSTANCE.uri2File(fileUri, FilePathUtil.INSTANCE.getTempPath());
                        String fileName = FileOperateUtil.INSTANCE.filenameWithUri(fileUri);
                        // The name from the Uri is preferred. When it is null or empty,
                        // TextUtils.isEmpty lets the copied file's own name stand in.
                        if (TextUtils.isEmpty(fileName)) {
                            fileName = outFile.getName();
                        }
                        LogUtils.w(logTag, "selectFiles onCallback: outFile=" + outFile);
                        // The type is judged from the copied file's path, and only an UNSUPPORTED
                        // result blocks printing, with a toast in place of the preview.
                        if (DocFileUtils.getFileType(outFile.getPath()) == DocType.UNSUPPORTED) {
                            showToast(getString(R.string.toast_document_type_not_support_print));
                        } else {
                            RouterUtil.getPrintPreviewService().showDocPreview(requireActivity(), new DocModuleResultEntity(outFile.getPath(), fileName));
                        }
                    } else {
                        LogUtils.w(logTag, "没有选择文件");
                    }
                }
            });
        } else {
            LogUtils.w(logTag, "FileManagerApi is null");
        }
    }
}

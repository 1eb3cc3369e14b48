/*
 * Builds the scan tab with four tiles: document capture, ID card capture, img2word and img2excel.
 * The services are looked up once in onViewCreated. For the two capture tiles, onClick registers a
 * print callback and a back-home callback before opening the capture screen, so results return
 * here. Print callbacks hand the result to the document preview; back-home callbacks return to the
 * function core. Each callback logs an error instead when its routed service is null.
 */
package com.gallanor.functioncore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.CameraScanService;
import com.gallanor.common_config.service.component.IdCardService;
import com.gallanor.common_config.service.component.OrionService;
import com.gallanor.functioncore.R;
import com.gallanor.log.LogUtils;

/**
 * 扫描模块页面
 */
public class PictureFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag for the error logs written when a routed service is missing.
     */
    private static final String TAG = "PictureFragment";
    private IdCardService idCardService;
    private CameraScanService cameraScanService;
    private OrionService orionService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_picture, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached for onClick; clicks arrive only after the view exists, so these fields are
        // already set by then.
        idCardService = RouterUtil.getIdCardService();
        cameraScanService = RouterUtil.getCameraScanService();
        orionService = RouterUtil.getOrionService();
        LinearLayout docPrintLayout = view.findViewById(R.id.document_picture_layout);
        LinearLayout idCardLayout = view.findViewById(R.id.idcard_layout);
        docPrintLayout.setOnClickListener(this);
        idCardLayout.setOnClickListener(this);
        View image2word = view.findViewById(R.id.img2word_layout);
        image2word.setOnClickListener(this);
        View image2excel = view.findViewById(R.id.img2excel_layout);
        image2excel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.document_picture_layout) {
            //文档拍摄
            cameraScanService.setPrintResponse(cameraDocModuleResultEntity -> {
                //文档打印的回调，展示文档预览
                if (RouterUtil.getPrintPreviewService() != null) {
                    // The null check above turns a missing preview service into an error log
                    // rather than a crash.
                    RouterUtil.getPrintPreviewService().showDocPreview(cameraDocModuleResultEntity);
                } else {
                    LogUtils.e(TAG, "RouterUtil.getPrintPreviewService() == null");
                }
                return null;
            });
            cameraScanService.setBackHomeResponse(context -> {
                //返回功能首页
                if (RouterUtil.getFunctionCoreService() != null) {
                    RouterUtil.getFunctionCoreService().back2FunctionCore();
                } else {
                    LogUtils.e(TAG, "RouterUtil.getFunctionCoreService() == null");
                }
                return null;
            });
            // Opened only after both callbacks are set, so the capture screen's print and back
            // actions reach them.
            RouterUtil.getCameraScanService().openCameraScan(requireActivity());
        } else if (v.getId() == R.id.idcard_layout) {
            //证件拍摄
            idCardService.setPrintResponse(docModuleResultEntity -> {
                //证件拍摄的回调，展示文档预览
                if (RouterUtil.getPrintPreviewService() != null) {
                    // ID capture results go to the same document preview as document capture.
                    RouterUtil.getPrintPreviewService().showDocPreview(docModuleResultEntity);
                } else {
                    LogUtils.e(TAG, "RouterUtil.getPrintPreviewService() == null");
                }
                return null;
            });
            idCardService.setBackHomeResponse(context -> {
                //返回功能首页
                if (RouterUtil.getFunctionCoreService() != null) {
                    RouterUtil.getFunctionCoreService().back2FunctionCore();
                } else {
                    LogUtils.e(TAG, "RouterUtil.getFunctionCoreService() == null");
                }
                return null;
            });
            // The same register-then-open order as the document tile, applied to the ID card
            // service.
            RouterUtil.getIdCardService().openIdCard(requireActivity());
        } else if (v.getId() == R.id.img2word_layout) {
            // openImg2OfcCamera takes 0 for the img2word tile and 1 for img2excel; no result
            // callbacks are registered for these two tiles.
            orionService.openImg2OfcCamera(0);
        } else if (v.getId() == R.id.img2excel_layout) {
            orionService.openImg2OfcCamera(1);
        }
    }
}

/*
 * View contract for the capture-and-correct flow: scan overlay toggling, focus mode, correction
 * results, error dialogs, upload completion with task name and MD5, and compressed-image paths.
 */
package com.garrora.monkey.lib_sdk.module.correction.view;

import com.garrora.monkey.lib_sdk.common.ui.view.OSSView;
import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;

public interface RecognitionView extends OSSView {
    void hideScanView(boolean isHide);

    String getFocusModel();

    void correctionSuccess(CorrectionEntity correctionEntity);

    void showErrorDialog(String title, String msg, int support);

    void onUploadPhotoSucess(String uploadfileTaskName, String uploadFileMd5);

    void onCompressImageFromClass(String filePath);
}

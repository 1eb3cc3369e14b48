/*
 * A Callable that trims the entity's original image with ScannerUtils.trimFile, passing 1920 and
 * 95 as its numeric arguments. It then writes the trimmed path and detected border points back
 * onto that same entity and returns it, so the caller's object is changed in place.
 */
package com.gallanor.orion.itf;

import com.gallanor.comres.entity.ScannerResultEntity;
import com.gallanor.comres.entity.orion.ExamPaperEditEntity;
import com.gallanor.scanner_sdk.utils.PointTransferUtils;
import com.gallanor.scanner_sdk.utils.ScannerUtils;

import java.util.concurrent.Callable;

public class CompositionImageTrimTask implements Callable<ExamPaperEditEntity> {
    private static final String TAG = "CompositionTrimTask";
    private ExamPaperEditEntity paperEntity;

    public CompositionImageTrimTask(ExamPaperEditEntity paperEntity) {
        this.paperEntity = paperEntity;
    }

    @Override
    public ExamPaperEditEntity call() {
        ScannerResultEntity resultEntity = ScannerUtils.trimFile(paperEntity.getOriginPath(), 1920, 95);

        paperEntity.setCropPath(resultEntity.getTrimPath());
        // The borders array is turned into point lists by PointTransferUtils, the same helper
        // ImageTrimTask uses for its points.
        paperEntity.setCropPoints(PointTransferUtils.arrayToPointLists(resultEntity.getBorders()));

        return paperEntity;
    }

}

/*
 * Delivers either an ExamPaperMyPapersListEntity result or a failure's integer code and message.
 */
package com.gallanor.comres.itf;

import com.gallanor.comres.entity.orion.ExamPaperMyPapersListEntity;

public interface ExamPaperCompatibleCallback {
    void onResult(ExamPaperMyPapersListEntity examPaperMyPapersListEntity);

    void onFailure(int errCode, String errMsg);
}

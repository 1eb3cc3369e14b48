/*
 * ResultCallback for a study-evaluation upload that saves the EvaluationStudyInfo locally through
 * saveStudyInfo on success or failure. On failure it also shows the error as a toast, using the
 * owner helper's context.
 */
package diyi.book.helper;

import com.brirafen.tools.utils.Logger;
import com.jalrorix.greendao.entity.EvaluationStudyInfo;
import com.jalrorix.util.Utils;

import core.book.callback.ResultCallback;

public final class StudyUploadCallback implements ResultCallback {
    final EvaluationHelper owner;
    final EvaluationStudyInfo info;

    public StudyUploadCallback(EvaluationHelper owner, EvaluationStudyInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
                    public void onSuccess() {
                        EvaluationHelper.saveStudyInfo(info);
                        Logger.e("获取练习评价=uploadStudyData2Server= saveSuccess");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Saving on failure as well means the result is stored locally whatever
                        // the server replies.
                        EvaluationHelper.saveStudyInfo(info);
                        Utils.showToast(owner.context, errorMsg);
                        Logger.e("获取练习评价=uploadStudyData2Server= saveFailure");
                    }

}

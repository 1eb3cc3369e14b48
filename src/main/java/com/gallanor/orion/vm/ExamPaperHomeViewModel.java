/*
 * Exposes LiveData for the home screen's imported-paper list and my-paper list, each with its own
 * loading flag. Two independent requests through OrionInterfaceUtils fill them. Each response
 * posts its list as returned, replacing the previous value, and observers may be notified from any
 * thread since postValue is used. On failure only the matching flag changes, and the previous list
 * stays.
 */
package com.gallanor.orion.vm;

import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.ExamPaperGrade;
import com.gallanor.common_config.entity.ExamPaperSemester;
import com.gallanor.common_config.entity.ExamPaperSrc;
import com.gallanor.common_config.entity.ExamPaperSubject;
import com.gallanor.common_config.entity.ExamPaperTime;
import com.gallanor.common_config.entity.ExamPaperTimeOrder;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.ExamPaperImportedListEntity;
import com.gallanor.comres.entity.orion.ExamPaperMyPapersListEntity;
import com.gallanor.comres.itf.ExamPaperCompatibleCallback;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperHomeViewModel extends BaseViewModel {
    private static final String TAG = "ExamPaperHomeViewModel";
    /**
     * Both flags start true; the load callbacks set them to true on a response and false on
     * failure.
     */
    public MutableLiveData<Boolean> isPaperListLoading;
    public MutableLiveData<Boolean> isTaskListLoading;
    /**
     * The lists start empty rather than null, so observers can read them before the first load
     * finishes.
     */
    public MutableLiveData<List<ExamPaperEntity>> myPapers;
    public MutableLiveData<List<ExamPaperEntity>> importedPapers;

    public ExamPaperHomeViewModel() {
        isPaperListLoading = new MutableLiveData<>(true);
        isTaskListLoading = new MutableLiveData<>(true);
        myPapers = new MutableLiveData<>(new ArrayList<>());
        importedPapers = new MutableLiveData<>(new ArrayList<>());
    }

    public void loadImportedPapers(ExamPaperSrc fromType) {
        String from;
        // Maps the source filter to a comma-separated from value. ALL and any other value, null
        // included, request both sources.
        if (fromType == ExamPaperSrc.EXAM_PAPER_SRC_ALL) {
            from = "wechat,fw";
        } else if (fromType == ExamPaperSrc.EXAM_PAPER_SRC_PRINTER) {
            from = "fw";
        } else if (fromType == ExamPaperSrc.EXAM_PAPER_SRC_WECHAT) {
            from = "wechat";
        } else {
            from = "wechat,fw";
        }
        // Besides from, the request fixes the time filter to all, passes 1 and 3, and uses reverse
        // time order.
        OrionInterfaceUtils.getTaskList(from, ExamPaperTime.EXAM_PAPER_TIME_ALL, 1, 3, ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE, new HtCallback<ExamPaperImportedListEntity>() {
            @Override
            protected void onResult(ExamPaperImportedListEntity examPaperImportedListEntity) {
                LogUtils.e(TAG, "getTaskList examPaperImportedListEntity = " + examPaperImportedListEntity);
                isTaskListLoading.postValue(true);
                LogUtils.e(TAG, "getTaskList2 examPaperImportedListEntity = " + examPaperImportedListEntity);
                // The response list is posted without copying or filtering.
                importedPapers.postValue(examPaperImportedListEntity.getData());
            }

            @Override
            protected void onFailure(int code, String message) {
                // Failure leaves importedPapers unchanged.
                isTaskListLoading.postValue(false);
            }
        });
    }


    public void loadMyPapers(ExamPaperSubject subject) {
        // Subject is the only filter the caller chooses; grade, semester and time are fixed to
        // their ALL values, with the same 1, 3 and reverse order as the imported list.
        OrionInterfaceUtils.getMyPapers(subject, ExamPaperGrade.EXAM_PAPER_GRAGE_ALL, ExamPaperSemester.EXAM_PAPER_SEMESTER_ALL, ExamPaperTime.EXAM_PAPER_TIME_ALL,
                1, 3, ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE, new ExamPaperCompatibleCallback() {
                    @Override
                    public void onResult(ExamPaperMyPapersListEntity examPaperMyPapersListEntity) {
                        LogUtils.e(TAG, "getPaperList examPaperMyPapersListEntity = " + examPaperMyPapersListEntity);
                        isPaperListLoading.postValue(true);
                        List<ExamPaperEntity> ret = examPaperMyPapersListEntity.getData();
                        LogUtils.e(TAG, "BuildConfig.DEBUG = false");
                        // The list from getData replaces myPapers as returned.
                        myPapers.postValue(ret);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Failure leaves myPapers unchanged.
                        isPaperListLoading.postValue(false);
                    }
                });
    }
}

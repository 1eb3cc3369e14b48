/*
 * Backs the screen that lists the user's own exam papers, fetching them page by page with the
 * subject, grade, semester and time filter held in one shared filter bean. Each network callback
 * writes its result into LiveData fields that the screen observes. Edit-mode actions read the
 * check flags stored on the paper entities in papers. Those actions are delete, combine and
 * rename, and each reports back through processing, deleteSucceeded or exitEditMode. Two counters,
 * imported papers and clip count, are fetched only when folderType is 5.
 */
package com.gallanor.orion.vm;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.ExamPaperGrade;
import com.gallanor.common_config.entity.ExamPaperSemester;
import com.gallanor.common_config.entity.ExamPaperSubject;
import com.gallanor.common_config.entity.ExamPaperTime;
import com.gallanor.common_config.entity.ExamPaperTimeOrder;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.orion.ExamPaperDeleteResultEntity;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.ExamPaperImportedListEntity;
import com.gallanor.comres.entity.orion.ExamPaperMyPapersListEntity;
import com.gallanor.comres.entity.orion.PaperClipCountEntity;
import com.gallanor.comres.itf.ExamPaperCompatibleCallback;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.R;
import com.gallanor.orion.activity.CombineSortActivity;
import com.gallanor.orion.entity.MyExamPaperFilterBean;
import com.gallanor.orion.utils.ExamPaperUtils;
import com.gallanor.orion.utils.PaperDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Holds the state of the "my papers" folder screen: the paged list, check marks for edit mode, the
 * subject, grade, semester and time filters, and the delete, combine and rename actions on checked
 * papers. All LiveData is updated with postValue or on the main thread, so network callbacks may run on any thread.
 */
public class ExamPaperMyFolderViewModel extends BaseViewModel {

    /**
     * Values posted to loadMoreState: a full page gives STATE_EMPTY, a short page gives
     * STATE_NORMAL, and a failed later page gives STATE_ERROR.
     */
    public static final int STATE_EMPTY = 0;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_ERROR = 2;


    private static final String TAG = "ExamPaperMyFolderViewModel";

    public MutableLiveData<List<ExamPaperEntity>> papers = new MutableLiveData<>(new ArrayList<>());

    public MutableLiveData<Boolean> loadSuccess = new MutableLiveData<>(true);

    public MutableLiveData<Boolean> editMode = new MutableLiveData<>(false);

    public MutableLiveData<Integer> loadMoreState = new MutableLiveData<>(STATE_EMPTY);

    /**
     * Set by the owner of this view model; the only value tested here is 5, which gates
     * checkImported and loadClipCount.
     */
    public int folderType;

    /**
     * Holds a single bean that the filter dialogs change in place and then post again, so
     * observers see the same instance with new fields.
     */
    public MutableLiveData<MyExamPaperFilterBean> filter = new MutableLiveData<>(new MyExamPaperFilterBean(
            ExamPaperSubject.EXAM_PAPER_SUBJECT_ALL,
            ExamPaperGrade.EXAM_PAPER_GRAGE_ALL,
            ExamPaperSemester.EXAM_PAPER_SEMESTER_ALL,
            ExamPaperTime.EXAM_PAPER_TIME_ALL,
            ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE));

    public MutableLiveData<Boolean> deleteSucceeded = new MutableLiveData<>();

    public MutableLiveData<Boolean> processing = new MutableLiveData<>();


    public MutableLiveData<Boolean> subjectChanged = new MutableLiveData<>();

    public MutableLiveData<Boolean> gradeChanged = new MutableLiveData<>();

    public MutableLiveData<Boolean> semesterChanged = new MutableLiveData<>();

    public MutableLiveData<Boolean> timeChanged = new MutableLiveData<>();

    public MutableLiveData<Integer> clipCount = new MutableLiveData<>();


    /**
     * Next page loadCurrentPage requests; it is advanced only after a full page arrives, as traced
     * in loadPage.
     */
    public int currentPage = 1;
    private int pageSize = 20;

    public MutableLiveData<Boolean> hasImportedPapers = new MutableLiveData<>();
    private ActivityResultLauncher<Intent> combineLauncher;

    /**
     * Called by the Activity Result API when CombineSortActivity finishes; any result other than
     * RESULT_OK leaves edit mode and the check marks as they are.
     */
    private void onCombineResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // “已选”模式退出
            exitEditMode( );
        }
    }

    public ExamPaperMyFolderViewModel() {
        // Registers on whatever activity is on top of ActivityStack, which must be a
        // FragmentActivity that has not yet reached STARTED, since AndroidX rejects
        // registerForActivityResult after that.
        registerCombineLauncher((FragmentActivity) ActivityStack.getCurrentActivity());
    }

    /**
     * Registers the combine launcher on the activity. A recreated screen keeps this view model, but
     * the activity the constructor registered the launcher on was destroyed and unregistered it, so
     * the new activity registers it again.
     */
    public void registerCombineLauncher(FragmentActivity activity) {
        combineLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCombineResult);
    }

    private void loadPage(int page) {
        LogUtils.e(TAG,"page = "+page+" sizePerPage = "+pageSize+" myExamPaperFilterBean = "+filter);
        // Reads every filter field from the current bean at call time, so a filter change only
        // takes effect on the next load.
        OrionInterfaceUtils.getMyPapers(filter.getValue().getCurrentSubject(), filter.getValue().getCurrentGrade(), filter.getValue().getCurrentSemester(), filter.getValue().getCurrentTime(), page, pageSize,filter.getValue().getCurrentTimeOrder(), new ExamPaperCompatibleCallback() {
            @Override
            public void onFailure(int code, String message) {
                // A failed first page marks the whole list as failed, while a failed later page
                // only flags the load-more footer and keeps the rows already shown.
                if (page==1){
                    loadSuccess.postValue(false);
                }else {
                    loadMoreState.postValue(STATE_ERROR);
                }
            }

            @Override
            public void onResult(ExamPaperMyPapersListEntity examPaperMyPapersListEntity) {
                // Any successful page, including a later one, sets loadSuccess back to true.
                loadSuccess.postValue(true);
                if (page==1){
                    // The first page replaces the list with the server's list, so check marks on
                    // earlier entities are dropped.
                    papers.postValue(examPaperMyPapersListEntity.getData());
                }else {
                    // Later pages are appended on the main thread to the list already held in
                    // papers, and that same instance is set again. Observers therefore get the
                    // grown list rather than a copy.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        papers.getValue().addAll(examPaperMyPapersListEntity.getData());
                        papers.setValue(papers.getValue());
                    });
                }
                // With pageSize 20, if page 2 returns 20 items currentPage becomes 3 and
                // STATE_EMPTY is posted; if it returns 7 items, STATE_NORMAL is posted and
                // currentPage stays at 2.
                if (examPaperMyPapersListEntity.getData().size() < pageSize) {
                    loadMoreState.postValue(STATE_NORMAL);
                } else {
                    loadMoreState.postValue(STATE_EMPTY);
                    currentPage = page + 1;
                }
            }
        });
    }

    public void uncheckAll() {
        // Clears the flags on the entity objects themselves, then posts the same list so observers
        // redraw the rows.
        for (ExamPaperEntity data : papers.getValue()) {
            data.setCheck(false);
        }
        papers.postValue(papers.getValue());
    }

    public void deleteSelected(FragmentActivity context) {
        DialogUtils.showDeleteDialog(context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Runs only after the user confirms the delete dialog; it sends the ids of every
                // checked paper in list order, and an empty id list is sent if nothing is checked.
                if (ExamPaperMyFolderViewModel.this.papers.getValue() != null) {
                    processing.postValue(true);
                    List<String> idsToDelete = new ArrayList<>();
                    for (ExamPaperEntity data : ExamPaperMyFolderViewModel.this.papers.getValue()) {
                        if (data.isCheck()) {
                            idsToDelete.add(data.getId());
                        }
                    }
                    OrionInterfaceUtils.deletePapers(idsToDelete, new HtCallback<ExamPaperDeleteResultEntity>() {
                        @Override
                        protected void onResult(ExamPaperDeleteResultEntity examPaperDeleteResultEntity) {
                            // On success the papers list is not changed here; edit mode is left,
                            // which clears the check marks, and deleteSucceeded tells the screen
                            // to refresh.
                            processing.postValue(false);
                            exitEditMode();
                            deleteSucceeded.postValue(true);
                        }

                        @Override
                        protected void onFailure(int code, String message) {
                            // On failure the check marks and edit mode stay as they are, so the
                            // user can retry on the same selection.
                            processing.postValue(false);
                            deleteSucceeded.postValue(false);
                        }
                    });
                }
                return null;
            }
        });
    }

    public void combineSelected(FragmentActivity context) {
        if (papers.getValue() != null) {
            ArrayList<ExamPaperEntity> combine = new ArrayList<>();
            int totalPages = 0;
            // Adds up the page count of each checked paper, taken as the size of its data list.
            // For example, 40 + 35 + 30 = 105 exceeds 99 and only shows the limit toast, while 40
            // + 35 + 20 = 95 opens the sort screen.
            for (ExamPaperEntity data : papers.getValue()) {
                if (data.isCheck()) {
                    combine.add(data);
                    totalPages += data.getData().size();
                }
            }
            if (totalPages > 99) {
                ExamPaperUtils.showRemovePagesLimitToast();
            } else {
                // Uses the launcher from the constructor or the latest registerCombineLauncher
                // call; its result arrives in onCombineResult.
                combineLauncher.launch(CombineSortActivity.createIntent(context, combine));
            }
        }
    }

    public void loadCurrentPage() {
        loadPage(currentPage);
    }

    public void reloadFirstPage() {
        loadPage(1);
    }


    public void renamePaper(FragmentActivity context) {
        // Renames the first checked paper in list order; at least one paper must be checked, or
        // get(0) throws.
        ExamPaperEntity paperEntity = getCheckedPapers().get(0);
        renameDialog = PaperDialogUtils.showRenameDialog(context, context.getString(R.string.xh_app_pr_rename_paper), paperEntity, new Function4<ExamPaperSubject, ExamPaperGrade, ExamPaperSemester, String, Unit>() {
            @Override
            public Unit invoke(ExamPaperSubject currentSelectExamPaperSubject, ExamPaperGrade currentSelectedExamPaperGrade, ExamPaperSemester currentSelectedExamPaperSemester, String name) {
                LogUtils.e(TAG, "subject = " + currentSelectExamPaperSubject);
                LogUtils.e(TAG, "examPaperGrade = " + currentSelectedExamPaperGrade);
                LogUtils.e(TAG, "examPaperSemester = " + currentSelectedExamPaperSemester);
                LogUtils.e(TAG, "name = " + name);
                // Closes the dialog through the renameDialog field, which was set from the return
                // value of showRenameDialog.
                renameDialog.dismissAllowingStateLoss();
                if (paperEntity != null) {
                    processing.postValue(true);
                    // Writes the new values onto the same entity object held in papers before the
                    // request. Subject, grade and semester are stored as enum ordinals, so the
                    // enum order defines the values sent.
                    paperEntity.setPaperName(name);
                    paperEntity.setFolderId(currentSelectExamPaperSubject.ordinal());
                    paperEntity.setGrade(currentSelectedExamPaperGrade.ordinal());
                    paperEntity.setTerm(currentSelectedExamPaperSemester.ordinal());
                    OrionInterfaceUtils.modifyPaper(paperEntity, new HtCallback<ExamPaperEntity>() {
                        @Override
                        protected void onResult(ExamPaperEntity examPaperEntity) {

                            processing.postValue(false);
                            ExamPaperUtils.showSaveSuccessToast();
                            // After a successful save, edit mode is left and page 1 is fetched
                            // again, so the list shows the server's copy of the renamed paper.
                            exitEditMode();
                            reloadFirstPage();
                            LogUtils.e(TAG, "modifyPaper onResult examPaperEntity = " + examPaperEntity);
                        }

                        @Override
                        protected void onFailure(int code, String message) {
                            processing.postValue(false);
                            GallanorToast.toast(R.string.toast_handle_failed_);
                            LogUtils.e(TAG, "modifyPaper onFailure code = " + code + " message = " + message);
                        }
                    });
                }
                return null;
            }
        });
    }

    private DialogFragment renameDialog;

    /**
     * Marks every loaded paper, which covers only the pages fetched so far, and posts the same
     * list instance so observers redraw.
     */
    public void checkAll() {
        for (int i = 0; i < papers.getValue().size(); i++) {
            papers.getValue().get(i).setCheck(true);
        }
        papers.postValue(papers.getValue());
    }

    /**
     * Has the same effect as uncheckAll, using an index loop.
     */
    public void uncheckAllItems() {
        for (int i = 0; i < papers.getValue().size(); i++) {
            papers.getValue().get(i).setCheck(false);
        }
        papers.postValue(papers.getValue());
    }

    public void exitEditMode() {
        // Clears the checks before leaving edit mode. Both steps use postValue, so observers on
        // the main thread get them in that order.
        uncheckAll();
        editMode.postValue(false);
    }

    public void showSubjectFilter(FragmentActivity context) {
        PaperDialogUtils.showSubjectDialog(context, filter.getValue().getCurrentSubject(), new Function1<ExamPaperSubject, Unit>() {
            @Override
            public Unit invoke(ExamPaperSubject examPaperSubject) {
                // The changed flag is set on the first choice made in this dialog, even when the
                // chosen subject equals the current one, and is never reset here.
                if (!Boolean.TRUE.equals(subjectChanged.getValue())) {
                    subjectChanged.postValue(true);
                }
                // The filter is posted only when the subject actually differs, so choosing the
                // current subject again triggers no filter observers.
                if (examPaperSubject != filter.getValue().getCurrentSubject()) {
                    filter.getValue().setCurrentSubject(examPaperSubject);
                    filter.postValue(filter.getValue());
                }
                return null;
            }
        });
    }


    public void showGradeFilter(FragmentActivity context) {
        PaperDialogUtils.showGradeDialog(context, filter.getValue().getCurrentGrade(), new Function1<ExamPaperGrade, Unit>() {
            @Override
            public Unit invoke(ExamPaperGrade examPaperGrade) {
                // Same pattern as the subject filter: the flag is raised on first use, and the
                // grade is changed in the shared bean only when it differs.
                if (!Boolean.TRUE.equals(gradeChanged.getValue())) {
                    gradeChanged.postValue(true);
                }
                if (examPaperGrade != filter.getValue().getCurrentGrade()) {
                    filter.getValue().setCurrentGrade(examPaperGrade);
                    filter.postValue(filter.getValue());
                }
                return null;
            }
        });
    }


    public void showSemesterFilter(FragmentActivity context) {
        PaperDialogUtils.showSemesterDialog(context, filter.getValue().getCurrentSemester(), new Function1<ExamPaperSemester, Unit>() {
            @Override
            public Unit invoke(ExamPaperSemester paperSemester) {
                // Same pattern as the subject filter: the flag is raised on first use, and the
                // semester is changed in the shared bean only when it differs.
                if (!Boolean.TRUE.equals(semesterChanged.getValue())) {
                    semesterChanged.postValue(true);
                }
                if (paperSemester != filter.getValue().getCurrentSemester()) {
                    filter.getValue().setCurrentSemester(paperSemester);
                    filter.postValue(filter.getValue());
                }
                return null;
            }
        });
    }


    public void showTimeFilter(FragmentActivity context) {
        DialogUtils.showImportTimeDialog(context, filter.getValue().getCurrentTime(), filter.getValue().getCurrentTimeOrder(), new Function2<ExamPaperTime, ExamPaperTimeOrder, Unit>() {
            @Override
            public Unit invoke(ExamPaperTime examPaperTime, ExamPaperTimeOrder examPaperTimeOrder) {
                LogUtils.e(TAG, "showExamPaperTimeDialog selectedTime = " + examPaperTime + " selectedTimeOrder = " + examPaperTimeOrder);
                if (!Boolean.TRUE.equals(timeChanged.getValue())) {
                    timeChanged.postValue(true);
                }
                // Time range and order are chosen together. If both match the current values
                // nothing is posted; if either differs, both are written and the bean is posted
                // once.
                if (Objects.equals(examPaperTime, filter.getValue().getCurrentTime()) && Objects.equals(examPaperTimeOrder, filter.getValue().getCurrentTimeOrder())) {
                    LogUtils.e(TAG, "showExamPaperTimeDialog 1");
                } else {
                    LogUtils.e(TAG, "showExamPaperTimeDialog 4");
                    filter.getValue().setCurrentTime(examPaperTime);
                    filter.getValue().setCurrentTimeOrder(examPaperTimeOrder);
                    filter.postValue(filter.getValue());
                }
                return null;
            }
        });
    }


    /**
     * Counts only the loaded papers, so 0 is returned for an empty list.
     */
    public int countChecked() {
        int checked = 0;
        for (ExamPaperEntity paper : papers.getValue()) {
            checked += paper.isCheck() ? 1 : 0;
        }
        return checked;
    }

    /**
     * Keeps the list order, which renamePaper relies on when it takes the first entry.
     */
    public List<ExamPaperEntity> getCheckedPapers() {
        List<ExamPaperEntity> checked = new ArrayList<>();
        for (ExamPaperEntity paper : papers.getValue()) {
            if (paper.isCheck()) {
                checked.add(paper);
            }
        }
        return checked;
    }

    /**
     * Returns true for an empty list, because the loop finds no unchecked paper.
     */
    public boolean isAllChecked() {
        for (ExamPaperEntity paper : papers.getValue()) {
            if (!paper.isCheck()) {
                return false;
            }
        }
        return true;
    }

    public void checkImported() {
        if (folderType == 5) {
            // Asks for page 1 with a page size of 3 across all times in reverse order. Only the
            // total count in the reply is used, to decide whether imported papers exist.
            OrionInterfaceUtils.getTaskList("wechat,fw",
                    ExamPaperTime.EXAM_PAPER_TIME_ALL, 1, 3,
                    ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE,
                    new HtCallback<ExamPaperImportedListEntity>() {
                        @Override
                        protected void onResult(ExamPaperImportedListEntity examPaperImportedListEntity) {
                            LogUtils.e(TAG, "getTaskList examPaperImportedListEntity = " + examPaperImportedListEntity);
                            // A null reply counts as no imported papers; on failure
                            // hasImportedPapers keeps its previous value.
                            hasImportedPapers.postValue(examPaperImportedListEntity != null && (examPaperImportedListEntity.getCount() > 0));
                        }

                        @Override
                        protected void onFailure(int code, String message) {
                            LogUtils.e(TAG, "getTaskList->onFailure:" + code + message);
                        }
                    });
        }
    }

    public void loadClipCount() {
        if (folderType == 5) {
            OrionInterfaceUtils.getClipCount(new HtCallback<PaperClipCountEntity>() {
                @Override
                protected void onResult(PaperClipCountEntity paperClipCountEntity) {
                    clipCount.postValue(paperClipCountEntity.getCount());
                }

                @Override
                protected void onFailure(int code, String message) {
                    // A failed request shows a count of 0 rather than leaving the last value in
                    // place.
                    clipCount.postValue(0);
                }
            });
        }
    }


}

/*
 * Backs the imported exam paper list: it loads pages from the server by source, import time and
 * time order, keeps the selection as check flags on the loaded entities, and runs delete, rename
 * and combine on the checked papers. The filter dialogs change the shared filter bean in place and
 * repost it, and loadPage reads that bean for every request. After paging, page holds the next
 * page number and loadState tells whether more can be loaded. Delete and rename success, and an OK
 * result from the combine screen, all finish in onOperationDone, which clears the checks and
 * resets importing.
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
import com.gallanor.common_config.entity.ExamPaperSrc;
import com.gallanor.common_config.entity.ExamPaperTime;
import com.gallanor.common_config.entity.ExamPaperTimeOrder;
import com.gallanor.common_config.entity.ImportedFilterBean;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.comres.entity.orion.ExamPaperDeleteResultEntity;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.ExamPaperImportedListEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.R;
import com.gallanor.orion.activity.CombineSortActivity;
import com.gallanor.orion.utils.ExamPaperUtils;
import com.gallanor.orion.utils.PaperDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExamPaperImportedViewModel extends BaseViewModel {
    private static final String TAG = "ExamPaperImportedViewModel";

    /**
     * Holds every page loaded so far. The check flag on each entity is the selection, so selection
     * methods change the list in place and post the same instance to notify observers.
     */
    public MutableLiveData<List<ExamPaperEntity>> entities = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    public MutableLiveData<Boolean> importing = new MutableLiveData<>(false);
    /**
     * Always one of the three LOAD_STATE constants below.
     */
    public MutableLiveData<Integer> loadState = new MutableLiveData<>(LOAD_STATE_MORE);
    public MutableLiveData<ImportedFilterBean> filter = new MutableLiveData<>(new ImportedFilterBean(
            ExamPaperSrc.EXAM_PAPER_SRC_ALL, ExamPaperTime.EXAM_PAPER_TIME_ALL, ExamPaperTimeOrder.EXAM_PAPER_TIME_ORDER_REVERSE));
    public MutableLiveData<Boolean> srcChanged = new MutableLiveData<>();
    public MutableLiveData<Boolean> timeChanged = new MutableLiveData<>();
    /**
     * Next page that reload requests. It only moves forward when a full page arrives.
     */
    public int page = 1;
    public static final int LOAD_STATE_MORE = 0;
    public static final int LOAD_STATE_NO_MORE = 1;
    public static final int LOAD_STATE_ERROR = 2;
    /**
     * A response shorter than this means the server has no further pages.
     */
    private int pageSize = 20;
    /**
     * Busy flag used by both the delete request and the rename request.
     */
    public MutableLiveData<Boolean> deleting= new MutableLiveData<>();

    /**
     * Requests the stored page. After a full page this loads the next one. After a failed later
     * page it retries the same page, because failure leaves page unchanged.
     */
    public void reload() {
        loadPage(page);
    }

    public void loadFirstPage() {
        loadPage(1);
    }

    private void loadPage(int pageNo) {
        // The default asks for both sources. An unrecognised source value is logged and also keeps
        // this default.
        String src = "wechat,fw";
        if(filter.getValue().getCurrentSrc() != ExamPaperSrc.EXAM_PAPER_SRC_ALL) {
            if(filter.getValue().getCurrentSrc() == ExamPaperSrc.EXAM_PAPER_SRC_PRINTER) {
                src = "fw";
            } else if(filter.getValue().getCurrentSrc() == ExamPaperSrc.EXAM_PAPER_SRC_WECHAT) {
                src = "wechat";
            } else {
                LogUtils.e(TAG,  "错误的参数 importedFilterBean = " + filter);
            }
        }

        LogUtils.e(TAG, "src = " + src
                + " time = " + filter.getValue().getCurrentTime()
                + " page = " + pageNo
                + " sizePerPage = " + pageSize
                + " timeOrder = " + filter.getValue().getCurrentTimeOrder());
        OrionInterfaceUtils.getTaskList(src, filter.getValue().getCurrentTime(), pageNo, pageSize, filter.getValue().getCurrentTimeOrder(), new HtCallback<ExamPaperImportedListEntity>() {
            @Override
            protected void onResult(ExamPaperImportedListEntity examPaperEntity) {
                loading.postValue(true);
                // The first page replaces the whole list, so earlier pages and their check flags
                // are dropped.
                if(pageNo == 1) {
                    entities.postValue(examPaperEntity.getData());
                } else {
                    // Later pages are appended on the main thread to the list already held by
                    // entities, and that same instance is set again. Observers therefore receive
                    // the same list reference each time.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        entities.getValue().addAll(examPaperEntity.getData());
                        entities.setValue(entities.getValue());
                    });
                }

                // With pageSize 20, a 20-item reply for page 1 posts MORE and sets page to 2. A
                // 7-item reply posts NO_MORE and leaves page where it was.
                if(examPaperEntity.getData().size() < pageSize) {
                    loadState.postValue(LOAD_STATE_NO_MORE);
                } else {
                    loadState.postValue(LOAD_STATE_MORE);
                    page = pageNo + 1;
                }
            }

            @Override
            protected void onFailure(int code, String message) {
                // Only a first-page failure is reported through loading. Later failures only
                // change loadState.
                if(pageNo == 1) {
                    loading.postValue(false);
                } else {
                    loadState.postValue(LOAD_STATE_ERROR);
                }
            }
        });
    }

    public void showSrcFilterDialog(FragmentActivity activity) {
        // The dialog callback runs with the chosen source. srcChanged is set on the first choice
        // even when the value is unchanged, while filter is reposted only when the source really
        // differs.
        PaperDialogUtils.showSrcDialog(activity, this.filter.getValue().getCurrentSrc(), it -> {
            if(!Boolean.TRUE.equals(srcChanged.getValue())) {
                srcChanged.postValue(true);
            }
            if(it != filter.getValue().getCurrentSrc()) {
                // The existing bean is changed and the same instance is posted, so anything
                // holding the bean sees the new source at once.
                filter.getValue().setCurrentSrc(it);
                filter.postValue(filter.getValue());
            }
            return null;
        });
    }

    public void showImportTimeDialog(FragmentActivity activity) {
        // Works like the source dialog. The filter is left untouched only when both the time and
        // the order equal the current values; changing either one updates both and reposts the
        // bean.
        DialogUtils.showImportTimeDialog(activity, this.filter.getValue().getCurrentTime(), this.filter.getValue().getCurrentTimeOrder(), (selectedTime, selectedTimeOrder) -> {
            LogUtils.e(TAG, "showExamPaperTimeDialog selectedTime = " + selectedTime + " selectedTimeOrder = " + selectedTimeOrder);
            if(!Boolean.TRUE.equals(timeChanged.getValue())) {
                timeChanged.postValue(true);
            }
            if (Objects.equals(selectedTime, filter.getValue().getCurrentTime())
                    && Objects.equals(selectedTimeOrder, filter.getValue().getCurrentTimeOrder())) {
                LogUtils.e(TAG, "showExamPaperTimeDialog 1");
            } else {
                LogUtils.e(TAG, "showExamPaperTimeDialog 4");
                filter.getValue().setCurrentTime(selectedTime);
                filter.getValue().setCurrentTimeOrder(selectedTimeOrder);
                filter.postValue(filter.getValue());
            }
            return null;
        });
    }

    public void clearSelection() {
        // Unchecks every loaded paper, then reposts the list so the view redraws the boxes.
        for(ExamPaperEntity examPaperEntity : entities.getValue()) {
            examPaperEntity.setCheck(false);
        }
        entities.postValue(entities.getValue());
    }

    public void selectAll() {
        for(int i = 0; i < entities.getValue().size(); i++) {
            entities.getValue().get(i).setCheck(true);
        }
        entities.postValue(entities.getValue());
    }
    /**
     * Gives the same result as clearSelection.
     */
    public void deselectAll() {
        for(int i = 0; i < entities.getValue().size(); i++) {
            entities.getValue().get(i).setCheck(false);
        }
        entities.postValue(entities.getValue());
    }

    public void delete(FragmentActivity activity) {
        // Runs only after the user confirms in the dialog. Task ids are gathered at that moment,
        // so they reflect the checks at confirmation time.
        DialogUtils.showDeleteDialog(activity, () -> {
            if(this.entities.getValue() == null) {
                return null;
            }
            this.deleting.postValue(true);
            List<String> taskIds = new ArrayList<>();
            for(ExamPaperEntity entity : this.entities.getValue()) {
                if(entity.isCheck()) {
                    taskIds.add(entity.getTaskId());
                }
            }

            OrionInterfaceUtils.deleteTasks(taskIds, new HtCallback<ExamPaperDeleteResultEntity>() {
                @Override
                protected void onResult(ExamPaperDeleteResultEntity examPaperDeleteResultEntity) {
                    deleting.postValue(false);
                    onOperationDone();
                    // The event is posted as sticky, so a subscriber that registers later still
                    // receives the refresh.
                    LiveDataBus.INSTANCE.with("event_exam_paper_refresh").postStickData("");
                }

                @Override
                protected void onFailure(int code, String message) {
                    deleting.postValue(false);
                    GallanorToast.toast(R.string.toast_handle_failed_);
                }
            });

            return null;
        });
    }

    public void onOperationDone() {
        clearSelection();
        importing.postValue(false);
    }

    /**
     * Kept as a field so the dialog's own callback can dismiss it before the request starts.
     */
    private DialogFragment renameDialog;
    /**
     * Renames by creating a new paper from the first checked entry's task. With no checked entry,
     * get(0) on the empty list throws IndexOutOfBoundsException.
     */
    public void rename(FragmentActivity activity) {
        ExamPaperEntity examPaperEntity = getCheckedEntities().get(0);
        List<String> taskIds = new ArrayList<>();
        taskIds.add(examPaperEntity.getTaskId());
        renameDialog = PaperDialogUtils.showRenameDialog(activity, activity.getString(R.string.xh_app_pr_rename_paper), examPaperEntity, (subject, examPaperGrade, examPaperSemester, name) -> {
            LogUtils.e(TAG, "subject = " + subject);
            LogUtils.e(TAG, "examPaperGrade = " + examPaperGrade);
            LogUtils.e(TAG, "examPaperSemester = " + examPaperSemester);
            LogUtils.e(TAG, "name = " + name);
            renameDialog.dismissAllowingStateLoss();
            deleting.postValue(true);
            // Subject, grade and semester are sent as their enum ordinals, so reordering those
            // enums changes the values sent to the server.
            OrionInterfaceUtils.createNewPaper(subject.ordinal(), examPaperGrade.ordinal(), examPaperSemester.ordinal(), name, taskIds, new HtCallback<ExamPaperEntity>() {
                @Override
                protected void onResult(ExamPaperEntity examPaperEntity) {
                    LogUtils.e(TAG, "createNewPaper onResult examPaperEntity = " + examPaperEntity);
                    LiveDataBus.INSTANCE.with("event_exam_paper_refresh").postStickData("");
                    showSaveSuccessToast(activity);
                    deleting.postValue(false);
                    // A successful rename also clears the checks and resets importing, like
                    // delete.
                    onOperationDone();
                }

                @Override
                protected void onFailure(int code, String message) {
                    LogUtils.e(TAG, "createNewPaper onFailure code = " + code + " message = " + message);
                    deleting.postValue(false);
                    GallanorToast.toast(R.string.toast_handle_failed_);
                }
            });
            return null;
        });
    }

    private void showSaveSuccessToast(FragmentActivity activity) {
        GallanorToast.toast(activity.getString(R.string.xh_app_toast_rm_save_successful));
    }

    /**
     * Returns a new list of the checked entities in list order. The entities themselves are
     * shared, not copied.
     */
    public List<ExamPaperEntity> getCheckedEntities() {
        List<ExamPaperEntity> checkedEntities = new ArrayList<>();
        for(ExamPaperEntity examPaperEntity : entities.getValue()) {
            if(examPaperEntity.isCheck()) {
                checkedEntities.add(examPaperEntity);
            }
        }
        return checkedEntities;
    }

    /**
     * Counts checked entries without building a list.
     */
    public int getCheckedCount() {
        int checkedCount = 0;
        for(ExamPaperEntity examPaperEntity : entities.getValue()) {
            if(examPaperEntity.isCheck()) {
                checkedCount++;
            }
        }
        return checkedCount;
    }

    private ActivityResultLauncher<Intent> combineLauncher;

    /**
     * Registers the combine launcher on whatever activity is on top of the stack. AndroidX allows
     * registerForActivityResult only before that activity is STARTED, so this view model has to be
     * created during the activity's setup. The cast fails if the top activity is not a
     * FragmentActivity.
     */
    public ExamPaperImportedViewModel() {
        FragmentActivity activity = (FragmentActivity) ActivityStack.getCurrentActivity();
        combineLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (r) -> {
            handleCombineResult(r);
        });
    }

    /**
     * Only RESULT_OK clears the selection. A cancelled combine keeps the checks so the user can
     * retry.
     */
    private void handleCombineResult(ActivityResult r) {
        if(r.getResultCode() == Activity.RESULT_OK){
            onOperationDone();
        }
    }

    public void combine(FragmentActivity activity) {
        if(this.entities.getValue() == null) {
            return;
        }
        // Sums the sheet counts of the checked papers. For example, 60 + 45 = 105 is over the
        // limit, so a toast is shown and nothing launches, while exactly 99 may proceed.
        int currentPageCount = 0;
        ArrayList<ExamPaperEntity> checkedEntities = new ArrayList<>();
        for(int i = 0; i < this.entities.getValue().size(); i++) {
            ExamPaperEntity entity = this.entities.getValue().get(i);
            if(entity.isCheck()) {
                checkedEntities.add(entity);
                currentPageCount += entity.getData().size();
            }
        }
        // more than 99 pages in total cannot be combined
        if(currentPageCount > 99) {
            ExamPaperUtils.showRemovePagesLimitToast();
            return;
        }
        // Passes the checked papers in list order to the sort screen. Its result returns through
        // handleCombineResult.
        combineLauncher.launch(CombineSortActivity.createIntent(activity, checkedEntities));
    }

    /**
     * Returns true for an empty list, because there is no unchecked entry to find.
     */
    public boolean isAllChecked() {
        boolean allChecked = true;
        for(ExamPaperEntity examPaperEntity : this.entities.getValue()) {
            if(!examPaperEntity.isCheck()) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }


}

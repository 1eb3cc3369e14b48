/*
 * Backs the exam paper preview screen. It holds the current paper in examPaperLiveData and a busy
 * flag in loadingLiveData, and turns user actions into server calls, sharing and PDF export.
 * Renaming goes through a dialog whose callback either updates an existing paper or creates a new
 * one from the entry's task id, chosen by isExamPaper. Successful server changes post a sticky
 * "event_exam_paper_refresh" message on LiveDataBus so other screens can reload. Each callback of
 * a call that sets loadingLiveData to true posts false again, on success and on failure.
 */
package com.gallanor.orion.vm;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.ExamPaperGrade;
import com.gallanor.common_config.entity.ExamPaperSemester;
import com.gallanor.common_config.entity.ExamPaperSubject;
import com.gallanor.common_config.file.DocumentSaveUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.communication.utils.http.TrackEventItfUtils;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.ExamPaperPageEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.callback.SaveResult;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.R;
import com.gallanor.orion.utils.ExamPaperUtils;
import com.gallanor.orion.utils.ImageDownLoadController;
import com.gallanor.orion.utils.OrionShareController;
import com.gallanor.orion.utils.PaperDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class ExamPaperPreviewViewModel extends BaseViewModel {

    private static final String TAG = "ExamPaperPreviewViewModel";

    /**
     * Holds the rename dialog returned by showRenameDialog, so the dialog's own callback can
     * dismiss it later.
     */
    private DialogFragment dialogFragment;

    /**
     * The paper being previewed, read at call time by rename, share, export and reporting;
     * exportPdf and reportData read it with no null check, so a value must be set before they run.
     */
    public MutableLiveData<ExamPaperEntity> examPaperLiveData = new MutableLiveData<>();

    /**
     * True while a save or export is running; postValue is used so it can be set from callback
     * threads.
     */
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    /**
     * Shown after a new paper is created: a short toast at the bottom, offset 200dp. modifyPaper
     * uses ExamPaperUtils.showSaveSuccessToast instead.
     */
    private void showSaveSuccessToast(FragmentActivity activity) {
        GallanorToast.toast(activity.getString(R.string.xh_app_toast_rm_save_successful),
                Toast.LENGTH_SHORT, 20L, Gravity.BOTTOM, DisplayUtils.dp2px(activity, 200.0F));
    }

    private void showSaveFailToast(FragmentActivity activity) {
        GallanorToast.toast(activity.getString(R.string.xh_app_toast_save_fail));
    }

    /**
     * Opens a rename dialog filled from the current paper; the callback then saves through
     * modifyPaper or createNewPaper.
     */
    public void showRenameDialog(FragmentActivity activity) {
        // 重命名对话框
        dialogFragment = PaperDialogUtils.showRenameDialog(activity, activity.getString(R.string.xh_app_pr_rename_paper), examPaperLiveData.getValue(), new Function4<ExamPaperSubject, ExamPaperGrade, ExamPaperSemester, String, Unit>() {
            @Override
            public Unit invoke(ExamPaperSubject subject, ExamPaperGrade examPaperGrade,
                               ExamPaperSemester examPaperSemester, String name) {
                LogUtils.e(TAG, "subject = " + subject);
                LogUtils.e(TAG, "examPaperGrade = " + examPaperGrade);
                LogUtils.e(TAG, "examPaperSemester = " + examPaperSemester);
                LogUtils.e(TAG, "name = " + name);
                // Safe to reference here because the callback runs after showRenameDialog has
                // returned and the field has been assigned.
                dialogFragment.dismissAllowingStateLoss();
                ExamPaperEntity curEntity = examPaperLiveData.getValue();
                // With no paper loaded, nothing is saved and the loading flag is left untouched.
                if (curEntity != null) {
                    loadingLiveData.postValue(true);
                    if (curEntity.isExamPaper()) {
                        modifyPaper(activity, subject, examPaperGrade, examPaperSemester, name, curEntity);
                    } else {
                        createNewPaper(activity, subject, examPaperGrade, examPaperSemester, name, curEntity);
                    }
                }
                // Function4 must return Unit; returning null satisfies the Kotlin side.
                return null;
            }
        });
    }

    /**
     * The edits are written onto the same object examPaperLiveData holds before the request is
     * sent, so they stay on it whichever callback runs.
     */
    private void modifyPaper(FragmentActivity activity, ExamPaperSubject subject,
                             ExamPaperGrade examPaperGrade, ExamPaperSemester examPaperSemester,
                             String name, ExamPaperEntity entity) {
        // 如果是试卷，那么直接修改
        entity.setPaperName(name);
        // Enum ordinals are sent as ids, so reordering the constants changes what the server
        // receives; for example, the third subject constant is sent as 2.
        entity.setFolderId(subject.ordinal());
        entity.setGrade(examPaperGrade.ordinal());
        entity.setTerm(examPaperSemester.ordinal());
        OrionInterfaceUtils.modifyPaper(entity, new HtCallback<ExamPaperEntity>() {
            @Override
            protected void onResult(ExamPaperEntity examPaperEntity) {
                loadingLiveData.postValue(false);
                // Posts the locally edited entity rather than the server's reply, so observers
                // redraw with the new name and categories.
                examPaperLiveData.postValue(entity);
                // Sticky, so subscribers that register after this post still receive it.
                LiveDataBus.INSTANCE.with("event_exam_paper_refresh")
                        .postStickData("");
                ExamPaperUtils.showSaveSuccessToast();
                LogUtils.e(TAG, "modifyPaper onResult examPaperEntity = " + examPaperEntity);
            }

            @Override
            protected void onFailure(int code, String message) {
                loadingLiveData.postValue(false);
                GallanorToast.toast(activity.getString(R.string.toast_handle_failed_));
                LogUtils.e(TAG, "modifyPaper onFailure code = " +code+ " message = " +message);
            }
        });
    }

    /**
     * Creates a paper from a list holding this single entry's task id.
     */
    private void createNewPaper(FragmentActivity activity, ExamPaperSubject subject,
                                ExamPaperGrade examPaperGrade, ExamPaperSemester examPaperSemester,
                                String name, ExamPaperEntity entity) {
        List<String> taskIdList = new ArrayList<>();
        taskIdList.add(entity.getTaskId());
        // 如果不是试卷，那么需要保存到我的试卷，并刷新
        OrionInterfaceUtils.createNewPaper(subject.ordinal(), examPaperGrade.ordinal(), examPaperSemester.ordinal(),
                name, taskIdList, new HtCallback<ExamPaperEntity>() {
                    @Override
                    protected void onResult(ExamPaperEntity examPaperEntity) {
                        LogUtils.e(TAG, "createNewPaper->onResult:" + examPaperEntity);
                        LiveDataBus.INSTANCE.with("event_exam_paper_refresh")
                                .postStickData("");
                        loadingLiveData.postValue(false);
                        showSaveSuccessToast(activity);
                        // Closes the preview once the paper exists; on failure the screen stays
                        // open.
                        activity.finish();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        LogUtils.e(TAG, "createNewPaper->onFailure:" + code + message);
                        loadingLiveData.postValue(false);
                        showSaveFailToast(activity);
                    }
                });
    }

    /**
     * Passes whatever value is currently held, which may be null.
     */
    public void share(FragmentActivity activity) {
        OrionShareController.getInstance().shareExamPaper(activity, examPaperLiveData.getValue());
    }

    /**
     * Sends a request only for entries flagged new that have a non-empty task id. On success it
     * triggers a list refresh; a failure is only logged.
     */
    public void resetNew(ExamPaperEntity curEntity) {
        if (curEntity.isNew() && !TextUtils.isEmpty(curEntity.getTaskId())) {
            OrionInterfaceUtils.resetNewTask(curEntity.getTaskId(), new HtCallback<ExamPaperEntity>() {
                @Override
                protected void onResult(ExamPaperEntity examPaperEntity) {
                    LogUtils.e(TAG, "resetNew->onResult:" + examPaperEntity);
                    LiveDataBus.INSTANCE.with("event_exam_paper_refresh")
                            .postStickData("");
                }

                @Override
                protected void onFailure(int code, String message) {
                    LogUtils.e(TAG, "resetNew->onFailure:" + code + message);
                }
            });
        }
    }

    /**
     * Downloads every page image, builds a PDF, opens it in the print preview and reports the
     * print.
     */
    public void exportPdf(FragmentActivity activity) {
        loadingLiveData.postValue(true);
        List<String> downloadPaths = new ArrayList<>();
        // Paths are collected in page order, one per page, from each page's target image.
        for (ExamPaperPageEntity entity : examPaperLiveData.getValue().getData()) {
            downloadPaths.add(entity.getTargetImage());
        }
        ImageDownLoadController.getInstance().downloadImages(downloadPaths, new Callback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // The file goes into the temp directory, named by a millisecond timestamp, so
                // repeated exports get distinct names.
                File pdfFile = new File(FilePathUtil.INSTANCE.getTempPath(), FilePathUtil.INSTANCE.getMsecTimeName() + ".pdf");
                List<PreviewImageBean> items = new ArrayList<>();
                for (String path : data) {
                    items.add(new PreviewImageBean(path));
                }
                // PDF pages follow the order of the paths the downloader returned.
                SaveResult saveResult = DocumentSaveUtils.savePdf(items, new File(pdfFile.getPath()));
                loadingLiveData.postValue(false);
                if (saveResult.success) {
                    // The print event is reported only after the PDF was written and opened.
                    RouterUtil.getPrintPreviewService().showDocPreview(new DocModuleResultEntity(saveResult.savePath));
                    reportData(activity);

                } else {
                    // A failed save and a failed download show the same toast.
                    GallanorToast.toast(activity.getString(R.string.unload_completed));
                }
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.e(TAG, "downloadImage:" + msg);
                loadingLiveData.postValue(false);
                GallanorToast.toast(activity.getString(R.string.unload_completed));
            }
        });
    }

    /**
     * Reports a print event named by the paper's display name. Saved papers use their id as the
     * reported value and other entries use their task id; the result is only logged.
     */
    private void reportData(FragmentActivity activity) {
        ExamPaperEntity entity = examPaperLiveData.getValue();
        String pageNum = entity.getId();
        if (!entity.isExamPaper()) {
            pageNum = entity.getTaskId();
        }
        TrackEventItfUtils.reportPrintData(ExamPaperUtils.getPaperDisplayName(activity, entity), pageNum, new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity emptyEntity) {
                LogUtils.d(TAG, "dataReport->onResult");
            }

            @Override
            protected void onFailure(int code, String message) {
                LogUtils.w(TAG, "dataReport->onFailure:" + code + message);
            }
        });
    }
}

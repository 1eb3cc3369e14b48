/*
 * Runs an editing screen for a paper's pages. It keeps an ordered list of ExamPaperEditEntity
 * pages, shown by a bound adapter, with currentIndex marking the selected page, and publishes
 * loading, page-count, delete-enable, free-limit and vip state through LiveData. The expected
 * order is init, then bindAdapter, then loadEntities, which builds the list and starts background
 * processing whose completion callback calls queryFreeLimit. Crop, handwriting clear, sort and
 * delete change editEntities in place and notify the adapter. savePaper and exportPdf first check
 * the network, the free limit and that every page is finished, then call the server or build a
 * PDF.
 */
package com.gallanor.orion.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.ExamPaperGrade;
import com.gallanor.common_config.entity.ExamPaperSemester;
import com.gallanor.common_config.entity.ExamPaperSubject;
import com.gallanor.common_config.file.DocumentSaveUtils;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoEditService;
import com.gallanor.common_config.service.component.PrintPreviewService;
import com.gallanor.common_config.service.xiaomi.IUserCenterService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.communication.utils.http.OrionInterfaceUtils;
import com.gallanor.communication.utils.http.TrackEventItfUtils;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.orion.ExamPaperDeleteResultEntity;
import com.gallanor.comres.entity.orion.ExamPaperEditEntity;
import com.gallanor.comres.entity.orion.ExamPaperEntity;
import com.gallanor.comres.entity.orion.ExamPaperPageEntity;
import com.gallanor.comres.entity.orion.PaperFreeLimitEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.foundation.utils.NetWorkUtils;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.callback.SaveResult;
import com.gallanor.mires.service.VipCheckCallback;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.R;
import com.gallanor.orion.activity.ClearHandwritingActivity;
import com.gallanor.orion.adapter.ExamPaperEditAdapter;
import com.gallanor.orion.utils.ExamPaperController;
import com.gallanor.orion.utils.ExamPaperUtils;
import com.gallanor.orion.utils.ImageCacheUtils;
import com.gallanor.orion.utils.ImageDownLoadController;
import com.gallanor.orion.utils.PaperDialogUtils;
import com.gallanor.scanner_sdk.utils.PointTransferUtils;
import com.gallanor.scanres.activity.ScanSortActivity;
import com.pelrofen.scanner.ScannerSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Construction registers two activity-result launchers against whatever activity is on top of
 * ActivityStack, so an instance must be created while its host activity is current.
 */
public class ExamPaperEditViewModel extends BaseViewModel {

    private static final String TAG = "ExamPaperEditViewModel";

    /**
     * Set by bindAdapter. Every list change here calls a notify method on it, so it must be bound
     * before any edit or result callback runs.
     */
    private ExamPaperEditAdapter adapter;

    /**
     * Recreated on each loadEntities call and handed to ExamPaperController.trimAll on a
     * background thread.
     */
    private ScannerSDK scannerSdk;
    /**
     * Set by init. It supplies strings, dialogs and finish() to every helper, so init must run
     * before any other method.
     */
    private FragmentActivity activity;
    /**
     * Holds the rename dialog opened by savePaper so that the dialog's own confirm callback can
     * dismiss it.
     */
    private DialogFragment dialog;

    /**
     * Ordered pages. A list position equals the adapter position, and currentIndex indexes into
     * this list. ExamPaperController.trimAll receives this same list instance, not a copy.
     */
    public ArrayList<ExamPaperEditEntity> editEntities = new ArrayList<>();
    public ExamPaperEntity paper;
    /**
     * True when init received a null paper. It chooses between the create path and the modify path
     * when saving, between local paths and downloads when exporting, and between exiting and
     * deleting when the last page is removed.
     */
    public boolean isNewPaper;
    /**
     * Selected page. It is read at the moment clear, cropCurrentImage, handleDelete and the result
     * callbacks run, not when a screen was opened.
     */
    public int currentIndex = 0;

    /**
     * Number of pages loaded from the stored paper. Appended images take task ids starting at this
     * value.
     */
    private int pageCount;

    /**
     * Posted true around network and save work and false when that work ends. Some code paths post
     * false without ever having posted true.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * Posted with the new list size after each removal.
     */
    public MutableLiveData<Integer> pageCountData = new MutableLiveData<>();
    /**
     * True while more than one page remains, so the last page cannot be removed through
     * removeCurrent.
     */
    public MutableLiveData<Boolean> canDeleteData = new MutableLiveData<>();

    /**
     * Set by loadEntities to whether the image list was null. An empty list leaves this false.
     */
    public boolean noExtraImages = false;


    private ActivityResultLauncher<Intent> clearLauncher;
    private ActivityResultLauncher<Intent> sortLauncher;

    /**
     * On RESULT_OK, points the current page at the cleaned local image returned under "imagePath".
     * Clearing targetUrl makes savePaper and the stored-paper branch of exportPdf refuse the page
     * until a new URL is stored. The page is then redrawn, and its task id, the constant 5 and the
     * path are passed to ExamPaperController.uploadImage.
     */
    private void onClearResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String imagePath = data.getStringExtra("imagePath");
            editEntities.get(currentIndex).setTargetPath(imagePath);
            editEntities.get(currentIndex).setTargetUrl("");
            adapter.notifyItemChanged(currentIndex);
            ExamPaperController.getInstance().uploadImage(editEntities.get(currentIndex).getTaskId(), 5, imagePath);
        }
    }

    /**
     * Reorders the existing entity objects into the order returned by the sort screen, matching by
     * taskId, so each page keeps its local paths and state instead of the parcelled copy. For
     * example, ids [0,1,2] returned as [2,0,1] give the same three objects in that order. A
     * returned id with no match is dropped. currentIndex is not adjusted.
     */
    private void onSortResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            ArrayList<ExamPaperEditEntity> imageList = data.getParcelableArrayListExtra("imageList");
            ArrayList<ExamPaperEditEntity> newList = new ArrayList<>();
            for (ExamPaperEditEntity entity1 : imageList) {
                for (ExamPaperEditEntity entity : editEntities) {
                    if (entity1.getTaskId() == entity.getTaskId()) {
                        newList.add(entity);
                        break;
                    }
                }
            }
            // newList holds its own references, so clearing editEntities first loses nothing.
            // notifyDataSetChanged is used because any number of positions may have moved.
            editEntities.clear();
            editEntities.addAll(newList);
            adapter.notifyDataSetChanged();
        }
    }

    // 保存文件
    private void savePdfAndPreview(List<String> urls) {
        // The temporary PDF gets a millisecond-time file name, so repeated exports do not reuse a
        // file.
        File tempFile = new File(FilePathUtil.INSTANCE.getTempPath(), FilePathUtil.INSTANCE.getMsecTimeName() + ".pdf");

        List<PreviewImageBean> imagePaths = new ArrayList<>();
        for (String url : urls) {
            imagePaths.add(new PreviewImageBean(url));
        }

        // The save returns its result directly, and loading is cleared whether it succeeded or
        // not. On success the preview opens on the saved path and a tracking event is reported. On
        // failure the generic unload_completed toast is shown.
        SaveResult saveResult = DocumentSaveUtils.savePdf(imagePaths, new File(tempFile.getPath()));
        loadingState.postValue(false);
        if (saveResult.success) {
            PrintPreviewService previewService = RouterUtil.getPrintPreviewService();
            if (previewService != null) {
                previewService.showDocPreview(new DocModuleResultEntity(saveResult.savePath));
                reportWriteTrack();
            } else {
                LogUtils.e(TAG, "save2pdf:PrintPreviewService is null");
                GallanorToast.debugToast("PrintPreviewService is null");
            }
        } else {
            showCompletedToast();
        }
    }

    private void showHandleFailedToast() {
        GallanorToast.toast(activity.getString(R.string.toast_handle_failed_));
    }

    /**
     * Shown above the bottom edge with a 200dp offset, using the 20L value as given.
     */
    private void showSaveSuccessToast() {
        GallanorToast.toast(
                activity.getString(R.string.xh_app_toast_rm_save_successful),
                Toast.LENGTH_SHORT,
                20L,
                Gravity.BOTTOM,
                DisplayUtils.dp2px(activity, 200F));
    }

    private void showSaveFailToast() {
        GallanorToast.toast(activity.getString(R.string.xh_app_toast_save_fail));
    }

    private void showCompletedToast() {
        GallanorToast.toast(activity.getString(R.string.unload_completed));
    }

    /**
     * Returns false and shows an OK-only dialog when there is no connection. Every public action
     * that calls it stops immediately on false.
     */
    private boolean checkNetwork() {
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            new CircleDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                    .setText(activity.getString(R.string.xh_app_dialog_text_rh_all_no_network))
                    .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null)
                    .show();
            return false;
        }
        return true;
    }

    // 保存成功后，提示并关闭当前页面
    private void finishAfterSave() {
        loadingState.postValue(false);
        showSaveSuccessToast();
        activity.finish();
    }

    /**
     * Removes the selected page and republishes the counts. For example, going from 3 pages to 2
     * posts 2 and true, and going from 2 to 1 posts 1 and false.
     */
    private void removeCurrent() {
        editEntities.remove(currentIndex);
        adapter.notifyItemRemoved(currentIndex);
        pageCountData.postValue(editEntities.size());
        canDeleteData.postValue(editEntities.size() > 1);
    }

    /**
     * Returns null only to satisfy the Function0<Object> callback type used by the exit dialog.
     */
    private Object finishActivity() {
        activity.finish();
        return null;
    }

    /**
     * Deletes the server task behind this paper, sent as a one-element list of the paper's task
     * id.
     */
    private void deletePaperTask(HtCallback<ExamPaperDeleteResultEntity> callback) {
        List<String> taskIds = new ArrayList<>();
        taskIds.add(paper.getTaskId());
        OrionInterfaceUtils.deleteTasks(taskIds, callback);
    }

    /**
     * Deletes the whole stored paper when the last page is removed. A paper whose isExamPaper is
     * true is deleted by id through deletePapers. Otherwise only its task is deleted. Both success
     * paths post a sticky delete event carrying the paper id and close the screen. Both failure
     * paths keep the screen open and show a toast. The return value is null only to satisfy
     * Function0.
     */
    private Object deleteAndExit() {
        loadingState.postValue(true);
        if (paper.isExamPaper()) {
            List<String> ids = new ArrayList<>();
            ids.add(paper.getId());
            OrionInterfaceUtils.deletePapers(ids, new HtCallback<ExamPaperDeleteResultEntity>() {
                @Override
                protected void onResult(ExamPaperDeleteResultEntity examPaperDeleteResultEntity) {
                    loadingState.postValue(false);
                    LiveDataBus.INSTANCE.with("event_exam_paper_delete").postStickData(paper.getId());
                    activity.finish();
                }

                @Override
                protected void onFailure(int errorCode, String errorInfo) {
                    LogUtils.e(TAG, "deletePapers->onFailure:" + errorCode + errorInfo);
                    loadingState.postValue(false);
                    showHandleFailedToast();
                }
            });
        } else {
            deletePaperTask(new HtCallback<ExamPaperDeleteResultEntity>() {
                @Override
                protected void onResult(ExamPaperDeleteResultEntity examPaperDeleteResultEntity) {
                    loadingState.postValue(false);
                    LiveDataBus.INSTANCE.with("event_exam_paper_delete").postStickData(paper.getId());
                    activity.finish();
                }

                @Override
                protected void onFailure(int errorCode, String errorInfo) {
                    LogUtils.e(TAG, "deleteTask->onFailure:" + errorCode + errorInfo);
                    loadingState.postValue(false);
                    showHandleFailedToast();
                }
            });
        }
        return null;
    }

    /**
     * 免费上限对象
     */
    public MutableLiveData<PaperFreeLimitEntity> freeLimitData = new MutableLiveData<>();
    /**
     * 当前用户会员状态数据
     */
    public MutableLiveData<Boolean> vipData = new MutableLiveData<>();
    /**
     * 会员引导中心请求码
     */
    public int memberRequestCode = 1002;

    /**
     * 打开会员引导中心
     */
    public void openMemberCenter() {
        // Opens the member center with the fixed value 3 and memberRequestCode. The result goes to
        // the activity, not to this class.
        IUserCenterService miUserCenterService = RouterUtil.getMiUserCenterService();
        if (miUserCenterService != null) {
            miUserCenterService.startUserMemberCenterForResult(activity, 3, memberRequestCode);
        } else {
            LogUtils.e(TAG, "openUserMemberCenter:IUserCenterService is null");
            GallanorToast.debugToast("IUserCenterService is null");
        }
    }

    /**
     * For a new paper, every page must have state 1, and the local target files are turned into a
     * PDF directly. For a stored paper, each page also needs non-empty origin, crop and target
     * URLs, and the target images are downloaded first. Any page that fails its check shows the
     * completed toast and stops the export.
     */
    public void exportPdf() {
        if (!checkNetwork()) {
            return;
        }
        if (checkFreeLimit()) {
            return;
        }
        if (isNewPaper) {
            boolean isAllCropped = true;
            for (ExamPaperEditEntity entity : editEntities) {
                // State 1 is the only value treated as finished. The logs in clear name 0 as
                // processing and -1 as failed.
                if (entity.getState() != 1) {
                    isAllCropped = false;
                    break;
                }
            }
            if (!isAllCropped) {
                showCompletedToast();
                return;
            }

            List<String> urls = new ArrayList<>();
            for (ExamPaperEditEntity entity : editEntities) {
                urls.add(entity.getTargetPath());
            }
            // No download step is needed here, so loading is never shown, but savePdfAndPreview
            // still posts false.
            savePdfAndPreview(urls);
        } else {
            boolean isAllCropped = true;
            for (ExamPaperEditEntity entity : editEntities) {
                if (entity.getState() != 1
                        || entity.getOriginUrl().isEmpty()
                        || entity.getCropUrl().isEmpty()
                        || entity.getTargetUrl().isEmpty()) {
                    isAllCropped = false;
                    break;
                }
            }
            if (!isAllCropped) {
                showCompletedToast();
                return;
            }

            loadingState.postValue(true);
            List<String> urls = new ArrayList<>();
            for (ExamPaperEditEntity entity : editEntities) {
                urls.add(entity.getTargetUrl());
            }
            // The list of downloaded images goes straight to savePdfAndPreview. A download failure
            // clears loading and shows the same toast as an unfinished page.
            ImageDownLoadController.getInstance().downloadImages(urls, new Callback<List<String>>() {
                @Override
                public void onSuccess(List<String> result) {
                    savePdfAndPreview(result);
                }

                @Override
                public void onFailed(String errorInfo) {
                    LogUtils.e(TAG, "downloadImage:" + errorInfo);
                    loadingState.postValue(false);
                    GallanorToast.toast(activity.getString(R.string.unload_completed));
                }
            });
        }
    }

    /**
     * If no vip value has been posted yet, first runs the synchronous vip check so that
     * checkFreeLimit can later choose between the dialog and the member center. Because
     * LiveData.postValue takes effect later on the main thread, a second call made before then
     * repeats the check. On failure, freeLimitData keeps its previous value.
     */
    public void queryFreeLimit() {
        if (vipData.getValue() == null) {
            checkMiPrintVip();
        }
        OrionInterfaceUtils.getFreeLimit(new HtCallback<PaperFreeLimitEntity>() {
            @Override
            protected void onResult(PaperFreeLimitEntity limitEntity) {
                LogUtils.w(TAG, "freeLimit->onResult:" + limitEntity);
                freeLimitData.postValue(limitEntity);
                loadingState.postValue(false);
            }

            @Override
            protected void onFailure(int errorCode, String errorInfo) {
                LogUtils.e(TAG, "freeLimit->onFailure:" + errorCode + errorInfo);
                loadingState.postValue(false);
            }
        });
    }

    /**
     * Saves only when every page has state 1 and non-empty origin, crop and target URLs. Otherwise
     * it shows the save-failed toast and sends nothing.
     */
    public void savePaper() {
        if (!checkNetwork()) {
            return;
        }
        if (checkFreeLimit()) {
            return;
        }
        boolean isAllCropped = true;
        for (ExamPaperEditEntity entity : editEntities) {
            if (entity.getState() != 1
                    || entity.getOriginUrl().isEmpty()
                    || entity.getCropUrl().isEmpty()
                    || entity.getTargetUrl().isEmpty()) {
                isAllCropped = false;
                break;
            }
        }
        if (!isAllCropped) {
            showSaveFailToast();
            return;
        }

        // urls lists the origin URLs. Each page entity carries the origin URL, crop URL, crop
        // points, target URL and rotation, in the current list order.
        List<String> urls = new ArrayList<>();
        List<ExamPaperPageEntity> pageEntities = new ArrayList<>();
        for (ExamPaperEditEntity entity : editEntities) {
            urls.add(entity.getOriginUrl());
            pageEntities.add(new ExamPaperPageEntity(entity.getOriginUrl(), entity.getCropUrl(), entity.getCropPoints(), entity.getTargetUrl(), entity.getRotateDegrees()));
        }

        // A new paper, or a stored item whose isExamPaper is false, goes through the rename dialog
        // and creates a fresh paper. Any other stored paper is modified in place.
        if (isNewPaper || !paper.isExamPaper()) {
            // 创建任务->创建试卷->非新建时删除原始任务
            dialog = PaperDialogUtils.showRenameBlackDialog(
                    activity,
                    new Function4<ExamPaperSubject, ExamPaperGrade, ExamPaperSemester, String, Unit>() {
                        @Override
                        public Unit invoke(ExamPaperSubject subject, ExamPaperGrade grade, ExamPaperSemester semester, String paperTitle) {
                            // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                            // once the activity has saved its state.
                            dialog.dismissAllowingStateLoss();
                            loadingState.postValue(true);
                            // Chained calls: create the processing task from the pages, then
                            // create the paper from that task id, then, when the source was not
                            // new, delete the old task. Any failure before the last step stops the
                            // chain with the save-failed toast.
                            OrionInterfaceUtils.createRemoveTask(urls, pageEntities, new HtCallback<ExamPaperEntity>() {
                                @Override
                                protected void onResult(ExamPaperEntity removeTask) {
                                    LogUtils.w(TAG, "createRemoveTask->onResult:" + removeTask);
                                    List<String> taskIds = new ArrayList<>();
                                    taskIds.add(removeTask.getTaskId());
                                    // Subject, grade and semester are sent as enum ordinals, so
                                    // reordering the enum constants changes the values sent.
                                    OrionInterfaceUtils.createNewPaper(subject.ordinal(), grade.ordinal(), semester.ordinal(), paperTitle, taskIds, new HtCallback<ExamPaperEntity>() {
                                        @Override
                                        protected void onResult(ExamPaperEntity entity) {
                                            LogUtils.w(TAG, "createNewPaper->onResult:" + entity);
                                            // A new paper posts a refresh event. An existing task
                                            // is deleted instead, and both delete outcomes post
                                            // the delete event with an empty payload and finish as
                                            // saved, so a failed cleanup does not fail the save.
                                            if (isNewPaper) {
                                                LiveDataBus.INSTANCE.with("event_exam_paper_refresh").postStickData("");
                                                finishAfterSave();
                                            } else {
                                                deletePaperTask(new HtCallback<ExamPaperDeleteResultEntity>() {
                                                    @Override
                                                    protected void onResult(ExamPaperDeleteResultEntity examPaperDeleteResultEntity) {
                                                        LogUtils.e(TAG, "deleteTask->onResult:" + examPaperDeleteResultEntity);
                                                        LiveDataBus.INSTANCE.with("event_exam_paper_delete").postStickData("");
                                                        finishAfterSave();
                                                    }

                                                    @Override
                                                    protected void onFailure(int errorCode, String errorInfo) {
                                                        LogUtils.e(TAG, "deleteTask->onFailure:" + errorCode + errorInfo);
                                                        LiveDataBus.INSTANCE.with("event_exam_paper_delete").postStickData("");
                                                        finishAfterSave();
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        protected void onFailure(int errorCode, String errorInfo) {
                                            LogUtils.e(TAG, "createNewPaper->onFailure:" + errorCode + errorInfo);
                                            loadingState.postValue(false);
                                            showSaveFailToast();
                                        }
                                    });
                                }

                                @Override
                                protected void onFailure(int errorCode, String errorInfo) {
                                    LogUtils.e(TAG, "createRemoveTask->onFailure:" + errorCode + errorInfo);
                                    loadingState.postValue(false);
                                    showSaveFailToast();
                                }
                            });
                            return null;
                        }
                    }
            );
        } else {
            loadingState.postValue(true);
            // The held paper is changed before the request is sent, so it keeps the new pages even
            // if modifyPaper fails.
            paper.setData(pageEntities);
            OrionInterfaceUtils.modifyPaper(paper, new HtCallback<ExamPaperEntity>() {
                @Override
                protected void onResult(ExamPaperEntity examPaperEntity) {
                    LogUtils.w(TAG, "modifyPaper->onResult:" + examPaperEntity);
                    loadingState.postValue(false);
                    LiveDataBus.INSTANCE.with("event_exam_paper_notify").postStickData(examPaperEntity);
                    ExamPaperUtils.showSaveSuccessToast();
                    activity.finish();
                }

                @Override
                protected void onFailure(int errorCode, String errorInfo) {
                    LogUtils.e(TAG, "modifyPaper->onFailure:" + errorCode + errorInfo);
                    loadingState.postValue(false);
                    showSaveFailToast();
                }
            });
        }
    }

    /**
     * Shares the adapter with the ExamPaperController singleton so that controller-side processing
     * can refresh rows.
     */
    public void bindAdapter(ExamPaperEditAdapter adapter) {
        this.adapter = adapter;
        ExamPaperController.getInstance().setAdapter(adapter);
    }

    {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, which is why registration happens in the instance initializer. The cast fails
        // if the current activity is not a FragmentActivity.
        clearLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onClearResult(result);
                }
        );
        sortLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity()).registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onSortResult(result);
                }
        );
    }

    /**
     * A null entity marks a new paper. paper is then null and is only read on paths guarded by
     * isNewPaper.
     */
    public void init(FragmentActivity context, ExamPaperEntity entity) {
        this.activity = context;
        this.isNewPaper = entity == null;
        this.paper = entity;
    }

    /**
     * Refuses while the selected page has state 0 or -1. If the page has no local target file yet,
     * it shows a toast and downloads the target URL into the cache in the background, and the user
     * must try again once the path is stored. Otherwise it opens the handwriting-clear screen on
     * the local file.
     */
    public void clear() {
        ExamPaperEditEntity entity = editEntities.get(currentIndex);
        if (entity.getState() == 0) {
            LogUtils.w(TAG, "clear check:STATE_PROCESS");
            showCompletedToast();
            return;
        }
        if (entity.getState() == -1) {
            LogUtils.w(TAG, "clear check:STATE_FAILED");
            showCompletedToast();
            return;
        }
        String targetPath = entity.getTargetPath();
        if (targetPath.isEmpty()) {
            LogUtils.w(TAG, "clear check:path isEmpty");
            showCompletedToast();
            String targetUrl = editEntities.get(currentIndex).getTargetUrl();
            ImageCacheUtils.downloadImageToCache(targetUrl, new Callback<String>() {
                @Override
                public void onFailed(String errorInfo) {

                }

                @Override
                public void onSuccess(String path) {
                    entity.setTargetPath(path);
                }
            });
        } else {
            clearLauncher.launch(ClearHandwritingActivity.createIntent(activity, targetPath));
        }
    }

    /**
     * 检测免费上限
     *
     * @return {@code true}-则免费上限已达上限 {@code false}-未达到上限
     */
    public boolean checkFreeLimit() {
        // 获取不到免费余量则不做拦截逻辑
        if (freeLimitData.getValue() == null) {
            return false;
        }

        PaperFreeLimitEntity limitEntity = freeLimitData.getValue();
        // Remaining uses equal free count minus usage count. For example, 5 free and 5 used gives
        // 0, which is at or below zero, so the action is blocked. 5 free and 3 used gives 2, so it
        // passes.
        boolean freeReachLimit = (limitEntity.getFreeCount() - limitEntity.getUsageCount()) <= 0;
        if (freeReachLimit) {
            // A vip user gets an information dialog showing the free count. A non-vip user, or one
            // whose status is still unknown (null), is sent to the member center.
            if (vipData.getValue() != null && vipData.getValue()) {
                new CircleDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.xh_app_dialog_title_rh_low_version_enter))
                        .setText(activity.getString(R.string.vip_free_limit_txt, limitEntity.getFreeCount()))
                        .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null)
                        .show();
            } else {
                openMemberCenter();
            }
        }
        return freeReachLimit;
    }

    /**
     * 检测当前会员状态
     *
     * @return {@code true}-会员状态 {@code false}-非会员状态
     */
    public boolean checkMiPrintVip() {
        // Runs synchronously on the caller's thread. A missing user-center service counts as
        // non-vip. The result is both posted and returned.
        boolean isVip ;
        IUserCenterService miUserCenterService = RouterUtil.getMiUserCenterService();
        if (miUserCenterService == null) {
            isVip = false;
        } else {
            isVip = miUserCenterService.checkMiPrintVipSync();
        }
        vipData.postValue(isVip);
        return isVip;
    }

    /**
     * 会员状态查询
     */
    public void queryVipStatus() {
        // Without a user-center service, this only posts false. Otherwise it shows loading and
        // checks asynchronously. A vip result fetches the free limit, which then clears loading. A
        // non-vip result only clears loading, so freeLimitData keeps its earlier value, which is
        // null if the limit was never loaded.
        IUserCenterService miUserCenterService = RouterUtil.getMiUserCenterService();

        if (miUserCenterService == null) {
            vipData.postValue(false);
        } else {
            loadingState.postValue(true);
            miUserCenterService.checkVipAsync(new VipCheckCallback() {
                @Override
                public void onFailure(int errorCode, String errorInfo) {
                    LogUtils.e(TAG, "checkVipAsync->onFailure:" + errorCode + errorInfo);
                    loadingState.postValue(false);
                }

                @Override
                public void onResult(boolean isMiPrintVip, boolean hasPdfPayVip) {
                    LogUtils.w(TAG, "checkVipAsync->onResult:" + isMiPrintVip + hasPdfPayVip);
                    vipData.postValue(isMiPrintVip);
                    //当前是会员状态则去获取免费次数
                    if (isMiPrintVip) {
                        queryFreeLimit();
                    } else {
                        loadingState.postValue(false);
                    }
                }
            });
        }
    }

    /**
     * Registers the crop-result callback first, then opens the crop editor on the current page's
     * local origin image, starting from its stored points and rotation.
     */
    public void cropCurrentImage() {
        PhotoEditService photoEditService = RouterUtil.getPhotoEditService();

        photoEditService.setCropTransformResponse(
                new Function3<String, Point[], Integer, Unit>() {
                    @Override
                    public Unit invoke(String compressedImagePath, Point[] points, Integer
                            rotateDegrees) {
                        // Closes the top activity, which is expected to be the crop editor, before
                        // the page is updated.
                        ActivityStack.finishCurrent();
                        // The page is chosen by currentIndex at callback time. Setting state 0 and
                        // clearing cropUrl makes save and export refuse this page until processing
                        // sets them again.
                        ExamPaperEditEntity entity = editEntities.get(currentIndex);
                        entity.setCropPath(compressedImagePath);
                        entity.setCropUrl("");
                        entity.setCropPoints(PointTransferUtils.pointsToLists(points));
                        entity.setRotateDegrees(rotateDegrees);
                        entity.setState(0);
                        adapter.notifyItemChanged(currentIndex);

                        int taskId = editEntities.get(currentIndex).getTaskId();
                        // The new crop is passed to the controller with the constant 4, and erase
                        // processing is started on the same file under the page's task id.
                        ExamPaperController.getInstance().uploadImage(taskId, 4, compressedImagePath);
                        ExamPaperController.getInstance().startErase(taskId, compressedImagePath);
                        return null;
                    }
                }
        );
        Point[] points = PointTransferUtils.listsToPoints(editEntities.get(currentIndex).getCropPoints());
        int rotateDegrees = editEntities.get(currentIndex).getRotateDegrees();
        // When there is no local origin file, the editor is not opened. A toast is shown and the
        // origin URL is cached in the background, so a later tap can open the editor.
        if (editEntities.get(currentIndex).getOriginPath().isEmpty()) {
            showCompletedToast();
            ExamPaperEditEntity pageEntity = editEntities.get(currentIndex);
            String targetUrl = pageEntity.getOriginUrl();
            ImageCacheUtils.downloadImageToCache(targetUrl, new Callback<String>() {
                @Override
                public void onFailed(String errorInfo) {
                }

                @Override
                public void onSuccess(String path) {
                    pageEntity.setOriginPath(path);
                }
            });
        } else {
            CropTransformEntity entity = new CropTransformEntity(editEntities.get(currentIndex).getOriginPath(), points);
            entity.setRotateDegrees(rotateDegrees);
            photoEditService.openCropTransform(entity);
        }
    }

    /**
     * With a single page, a new paper just offers to exit, while a stored paper offers to delete
     * the whole paper on the server. With more pages, only the selected page is removed, with a
     * confirmation dialog unless the user has switched it off.
     */
    public void handleDelete() {
        if (editEntities.size() == 1) {
            if (isNewPaper) {
                exitScan();
            } else {
                DialogUtils.showExitScanDialog(activity, new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        return deleteAndExit();
                    }
                });
            }
        } else {
            // 读取「删除当前图片不再提示」的标记
            Boolean notRemind = MMKVUtil.Companion.get(MMKV_TYPE.APP).decodeBoolean("key_delete_current_photo_not_remind", false);

            // Boolean.TRUE.equals treats a null result the same as false, so the dialog is shown.
            if (Boolean.TRUE.equals(notRemind)) {
                removeCurrent();
            } else {
                DialogUtils.showDeleteCurrentPhotoDialog(activity, new Function0<Unit>() {

                    @Override
                    public Unit invoke() {
                        removeCurrent();
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Rebuilds editEntities from the stored paper's pages, then appends newImages. Each page's
     * position is used as its task id. A stored page with no crop image uses its origin image as
     * the crop URL.
     */
    public void loadEntities(Activity activity, ArrayList<String> newImages) {
        noExtraImages = newImages == null;
        editEntities.clear();
        pageCount = 0;
        if (!isNewPaper) {
            List<ExamPaperPageEntity> data = paper.getData();
            pageCount = data.size();
            for (int i = 0; i < data.size(); i++) {
                ExamPaperPageEntity entity = data.get(i);
                String cropUrl = entity.getCropImage();
                if (TextUtils.isEmpty(cropUrl)) {
                    cropUrl = entity.getOriginImage();
                }
                editEntities.add(new ExamPaperEditEntity(i, entity.getOriginImage(), cropUrl, entity.getCropPoints(), entity.getTargetImage(), entity.getRotateDegrees()));
            }
        }
        if (newImages != null && !newImages.isEmpty()) {
            for (int i = 0; i < newImages.size(); i++) {
                // With 3 stored pages and 2 new images, the new pages get ids 3 and 4, following
                // the stored ones.
                editEntities.add(new ExamPaperEditEntity(pageCount + i, newImages.get(i)));
            }
        }

        canDeleteData.postValue(editEntities.size() > 1);

        scannerSdk = new ScannerSDK();
        // SDK initialisation and trimming run on a new background thread. A non-zero init code is
        // only logged, and trimming still runs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = scannerSdk.initSDK(activity,
                        RouterUtil.getMiHomeService().getImageScannerSDKAppKey());
                if (code != 0) {
                    LogUtils.e(TAG, "ScannerSDK init failed:" + code);
                }
                // The completion callback is set before trimAll starts, so a quick completion
                // still triggers queryFreeLimit.
                ExamPaperController.getInstance().setCompletionCallback(new Function0<Object>() {
                    @Override
                    public Object invoke() {
                        LogUtils.w(TAG, "examPaperTask:试卷还原处理完成");
                        queryFreeLimit();
                        return null;
                    }
                });
                // trimAll works on the live editEntities list that the adapter also shows.
                ExamPaperController.getInstance().trimAll(editEntities, pageCount, scannerSdk);
            }
        }).start();
    }

    /**
     * Asks for confirmation, then closes the screen without any server call.
     */
    public void exitScan() {
        DialogUtils.showExitScanDialog(activity, new Function0<Object>() {
            @Override
            public Object invoke() {
                return finishActivity();
            }
        });
    }

    public void openSort() {
        // Sends the current page list to the sort screen. The returned order is applied by
        // onSortResult.
        sortLauncher.launch(ScanSortActivity.createIntent(ActivityStack.getCurrentActivity(), editEntities));
    }

    // 上报埋点数据
    private void reportWriteTrack() {
        // Reports the tracking event without waiting for it. Success and failure are only logged.
        TrackEventItfUtils.reportPrintData("write_paper", "write_paper", new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity emptyEntity) {
                LogUtils.d(TAG, "dataReport->onResult");
            }

            @Override
            protected void onFailure(int errorCode, String errorInfo) {
                LogUtils.w(TAG, "dataReport->onFailure:" + errorCode + errorInfo);
            }
        });
    }
}

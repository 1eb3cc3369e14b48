/*
 * Runs the lesson-preparation flow for one local file. The file is uploaded, a task is submitted,
 * the task is polled through the handler until the server reports a final status, and the
 * resulting PDF is downloaded to the temp directory. Progress and results reach the UI through
 * LiveData: loading, statusCode, localPdfPath, limitInfo and isVip. statusCode is 1 on success, a
 * local code (-10001 upload, -10002 submit, -10003 polling, -10004 download) or the server's own
 * task status. Printing is gated by VIP and quota state loaded by checkVipAsync and
 * fetchPreLessonLimit. onCleared stops any further polling.
 */
package com.gallanor.orion.vm.prelesson;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.circledialog.CircleDialog;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PrintPreviewService;
import com.gallanor.common_config.service.xiaomi.IUserCenterService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.communication.entity.user.UrlEntity;
import com.gallanor.communication.utils.http.PreLessonInterfaceUtils;
import com.gallanor.communication.utils.http.TrackEventItfUtils;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.orion.prelesson.PreLessonLimitEntity;
import com.gallanor.comres.entity.orion.prelesson.PreLessonTaskEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.htnetwork.callback.CommonUploadFileListener;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.utils.uploader.CommonFileUploadUtil;
import com.gallanor.htnetwork.utils.uploader.ServiceType;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.service.VipCheckCallback;
import com.gallanor.network.HttpClient;
import com.gallanor.network.itf.CommonFileListener;
import com.gallanor.network.setting.DownloadSetting;
import com.gallanor.orion.R;

import java.io.File;

public class PreLessonPreviewViewModel extends BaseViewModel {
    private static final String TAG = "PreLessonPreviewViewModel";
    public String localFilePath;

    /**
     * Starts with no value. It is set to true only by checkVipAsync, and cleared by download,
     * refresh and VIP-check outcomes.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * 0 means no outcome yet. See the overview for the other values posted.
     */
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>(0);
    public MutableLiveData<String> localPdfPath = new MutableLiveData<>();

    private String taskId;

    /**
     * Bound to the looper of the thread that creates the ViewModel. Each message, whatever its
     * what value, triggers one status fetch unless the ViewModel has been cleared.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (!cleared) {
                fetchPreLessonTask();
            }
        }
    };

    /**
     * Set in onCleared and checked in handleMessage. A delayed message posted by an in-flight
     * request after clearing therefore does not start another fetch.
     */
    private volatile boolean cleared;

    /**
     * Never reset, so it counts failed status requests over the whole polling session. The fourth
     * failure, at retryCount 3, ends polling with -10003.
     */
    private int retryCount;

    /**
     * Null until submission succeeds. It is then replaced by each poll result and read by the VIP
     * refresh, the VIP check and the report.
     */
    public PreLessonTaskEntity task;

    /**
     * Downloads to a temp file whose name comes from getMsecTimeName. On success it posts
     * statusCode 1 before the PDF path, and clears loading whichever way the download ends.
     */
    private void downloadPdf(String url) {
        String savePath = FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + ".pdf";
        HttpClient.download(new DownloadSetting() {
            @Override
            public String method() {
                return "GET";
            }

            @Override
            public String savePath() {
                return savePath;
            }

            @Override
            public String url() {
                return url;
            }
        }, new CommonFileListener() {
            @Override
            public void onFailed() {
                statusCode.postValue(-10004);
                loading.postValue(false);
            }

            @Override
            public void onSuccess() {
                statusCode.postValue(1);
                localPdfPath.postValue(savePath);
                loading.postValue(false);
            }

            @Override
            public void onProgress(long current, long total, int progress) {
            }
        });
    }

    public MutableLiveData<PreLessonLimitEntity> limitInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> isVip = new MutableLiveData<>();
    /**
     * Request code used when opening the member center, so the screen can recognise that result.
     */
    public int memberCenterRequestCode = 1002;

    /**
     * Asks the server for a fresh URL for the current task's resource and downloads it. A failure
     * only clears loading and leaves statusCode unchanged.
     */
    private void refreshVipResource() {
        PreLessonInterfaceUtils.refreshVipResource(task.getDetailId(), task.getDbTable(), task.getTargetUrl(), new HtCallback<UrlEntity>() {
            @Override
            protected void onResult(UrlEntity result) {
                LogUtils.w(TAG, "refreshVipResource->onResult:" + result.toString());
                downloadPdf(result.getUrl());
            }

            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e(TAG, "refreshVipResource->onFailure:" + code + message);
                loading.postValue(false);
            }
        });
    }

    /**
     * Returns false while the limit info is still missing or isLimit is 0. Otherwise the quota is
     * spent when total minus used is at most 0: total 5 with used 5 gives 0, which is spent, and
     * total 5 with used 3 gives 2, which is not. A spent quota shows a dialog with the free count
     * to VIP users and sends everyone else to the member center.
     */
    public boolean checkQuotaExceeded() {
        FragmentActivity activity = (FragmentActivity) ActivityStack.getCurrentActivity();
        if (limitInfo.getValue() == null) {
            return false;
        }
        PreLessonLimitEntity limitEntity = limitInfo.getValue();
        if (limitEntity.getIsLimit() == 0) {
            return false;
        }
        boolean result = limitEntity.getTotalCount() - limitEntity.getUsedCount() <= 0;
        if (result) {
            if (isVip.getValue() != null && isVip.getValue()) {
                new CircleDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.xh_app_dialog_title_rh_low_version_enter))
                        .setText(activity.getString(R.string.vip_free_limit_txt, limitEntity.getFreeCount()))
                        .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), null).show();
            } else {
                openMemberCenter();
            }
        }
        return result;
    }

    public boolean checkVipSync() {
        IUserCenterService userCenterService = RouterUtil.getMiUserCenterService();
        // A missing user-center service is treated as not VIP.
        boolean vip = userCenterService == null ? false : userCenterService.checkMiPrintVipSync();
        isVip.postValue(vip);
        return vip;
    }

    /**
     * When the user is VIP, it loads the limits and refreshes the resource only if the task has
     * both a detail id and a table. task must already be set, because getDetailId is called on it.
     */
    public void checkVipAsync() {
        IUserCenterService userCenterService = RouterUtil.getMiUserCenterService();
        if (userCenterService == null) {
            isVip.postValue(false);
        } else {
            loading.postValue(true);
            userCenterService.checkVipAsync(new VipCheckCallback() {
                @Override
                public void onResult(boolean vip, boolean mi_print_expire) {
                    LogUtils.w(TAG, "checkVipAsync->onResult:" + vip + mi_print_expire);
                    isVip.postValue(vip);
                    if (vip) {
                        fetchPreLessonLimit();
                        if (TextUtils.isEmpty(task.getDetailId()) || TextUtils.isEmpty(task.getDbTable())) {
                            loading.postValue(false);
                        } else {
                            refreshVipResource();
                        }
                    } else {
                        loading.postValue(false);
                    }
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    LogUtils.e(TAG, "checkVipAsync->onFailure:" + code + errMsg);
                    loading.postValue(false);
                }
            });
        }
    }

    public void openMemberCenter() {
        IUserCenterService userCenterService = RouterUtil.getMiUserCenterService();
        if (userCenterService != null) {
            userCenterService.startUserMemberCenterForResult((FragmentActivity) ActivityStack.getCurrentActivity(), 1007, memberCenterRequestCode);
        } else {
            LogUtils.e(TAG, "openUserMemberCenter:IUserCenterService is null");
            GallanorToast.debugToast("IUserCenterService is null");
        }
    }

    /**
     * Uploads localFilePath, then submits a task with the uploaded URL. Upload and submit failures
     * post -10001 and -10002 without touching loading.
     */
    public void uploadAndCreateLesson(FragmentActivity context) {
        new CommonFileUploadUtil().init(ServiceType.MI_FDS, localFilePath, "", "",
                "app/prepare_lesson", ModuleConfig.getUid(), 60 * 60 * 24 * 365 * 2L, new CommonUploadFileListener() {
                    @Override
                    public void onFailed(@Nullable String msg) {
                        LogUtils.e(TAG, "uploadFile onFailed:" + msg);
                        statusCode.postValue(-10001);
                    }

                    @Override
                    public void onSuccess(@NonNull String downloadUrl) {
                        LogUtils.e(TAG, "uploadFile onSuccess:downloadUrl:" + downloadUrl);
                        PreLessonInterfaceUtils.submitPreLessonTask(downloadUrl, new HtCallback<PreLessonTaskEntity>() {
                            @Override
                            protected void onResult(PreLessonTaskEntity result) {
                                LogUtils.w(TAG, "createPreLesson->onResult:" + result.toString());
                                task = result;
                                taskId = result.getId();
                                // The first poll runs right away on the handler's thread. Later
                                // polls are scheduled by fetchPreLessonTask.
                                handler.sendEmptyMessage(0);
                            }

                            @Override
                            protected void onFailure(int code, String message) {
                                LogUtils.e(TAG, "createPreLesson->onFailure:" + code + message);
                                statusCode.postValue(-10002);
                            }
                        });
                    }

                    @Override
                    public void progress(int i) {

                    }
                },
                context).upload();
    }

    /**
     * Quota is checked first, so an exhausted quota shows its dialog or member center instead of
     * the preview. The report is sent only when the preview service exists.
     */
    public void openPrintPreview() {
        if (checkQuotaExceeded()) {
            return;
        }
        PrintPreviewService printPreviewService = RouterUtil.getPrintPreviewService();
        if (printPreviewService == null) {
            GallanorToast.debugToast("PrintPreviewService is null");
        } else {
            printPreviewService.showDocPreview(new DocModuleResultEntity(localPdfPath.getValue()));
            reportPreLessonData();
        }
    }

    private void reportPreLessonData() {
        TrackEventItfUtils.reportPreLessonData(task.getDetailName(), task.getDetailId(), task.getDbTable(), new HtCallback<EmptyEntity>() {
            @Override
            protected void onResult(EmptyEntity result) {
                LogUtils.d(TAG, "preLessonDataReport->onResult");
            }

            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e(TAG, "preLessonDataReport->onFailure:" + code + message);
            }
        });
    }

    /**
     * Status 0 means still processing, so it polls again after 3000 ms. Status 1 downloads the
     * target URL, and does nothing if that URL is empty. Any other status is posted as statusCode,
     * so a server status of 2 becomes statusCode 2.
     */
    private void fetchPreLessonTask() {
        PreLessonInterfaceUtils.getPreLessonTask(taskId, new HtCallback<PreLessonTaskEntity>() {
            @Override
            protected void onResult(PreLessonTaskEntity result) {
                LogUtils.w(TAG, "getPreLessonTask->onResult:" + result.toString());
                task = result;
                if (result.getStatus() == 0) {
                    handler.sendEmptyMessageDelayed(0, 3000);
                } else if (result.getStatus() == 1) {
                    if (!TextUtils.isEmpty(result.getTargetUrl())) {
                        downloadPdf(result.getTargetUrl());
                    }
                } else {
                    statusCode.postValue(result.getStatus());
                }
            }

            @Override
            protected void onFailure(int code, String message) {
                LogUtils.e(TAG, "getPreLessonTask->onFailure:" + code + message);
                if (retryCount < 3) {
                    retryCount++;
                    // Retries immediately, without the handler delay and without checking cleared.
                    fetchPreLessonTask();
                } else {
                    statusCode.postValue(-10003);
                }
            }
        });
    }

    public void fetchPreLessonLimit() {
        // VIP state is filled in synchronously first when it is unknown, because
        // checkQuotaExceeded needs both the VIP state and the limit info.
        if (isVip.getValue() == null) {
            checkVipSync();
        }
        PreLessonInterfaceUtils.getPreLessonLimit(new HtCallback<PreLessonLimitEntity>() {
            @Override
            protected void onResult(PreLessonLimitEntity result) {
                LogUtils.w(TAG, "getPreLessonLimit->onResult:" + result);
                limitInfo.postValue(result);
            }

            @Override
            protected void onFailure(int code, String message) {
                // On failure limitInfo keeps its previous value. If none was loaded,
                // checkQuotaExceeded returns false.
                LogUtils.e(TAG, "getPreLessonLimit->onFailure:" + code + message);
            }
        });
    }

    public void showErrorDialog(FragmentActivity activity, String errTips) {
        new CircleDialog.Builder(activity)
                .setTitle(activity.getString(R.string.xh_app_dialog_title_default))
                .setText(errTips)
                .setPositive(activity.getString(R.string.xh_app_dialog_button_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the error dialog finishes the activity that showed it.
                        activity.finish();
                    }
                }).show();
    }

    @Override
    protected void onCleared() {
        // The flag is set before pending messages are removed. A response arriving later that
        // schedules another poll is then ignored in handleMessage.
        cleared = true;
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }
}

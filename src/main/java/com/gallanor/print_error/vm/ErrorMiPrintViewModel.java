/*
 * Keeps the error screen for one printer alert in step with the printer's live state, and carries
 * out the user's button choices. The activity sets alertEntity, deviceType and jobType. It then
 * calls observeDeviceEvents, so that device switches and the three status streams feed back into
 * this class. Each status update is reduced to one error code and compared with the alert's code.
 * A mismatch, a missing status or a device switch closes the screen, unless the alert is a debug
 * one. Button clicks go through onErrorButtonClick, which opens the help video, resets the printer
 * behind a loading dialog, cancels the job or leaves.
 */
package com.gallanor.print_error.vm;

import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.EmptyEntity;
import com.gallanor.comres.entity.ErrorButtonType;
import com.gallanor.comres.entity.ErrorInfoEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.entity.hp.HpStatusEntity;
import com.gallanor.comres.iot.miot.PrinterStateAlertEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.comres.type.DeviceType;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.iotinterface.IotInterface;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.api.MethodProfileApi;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.print_error.ui.ErrorMiPrintActivity;
import com.gallanor.print_error.ui.ErrorVideoMiPrintActivity;
import com.gallanor.print_error.utils.ErrorMiInfoUtils;
import com.gallanor.print_error.utils.Hp2SpecUtils;

public class ErrorMiPrintViewModel extends BaseViewModel {
    private static final String TAG = "ErrorMiPrintViewModel";
    /**
     * Must be set before any handler or button runs, because every path reads its code or debug
     * flag directly.
     */
    public PrinterStateAlertEntity alertEntity; //异常码对象
    public DeviceType deviceType; //设备类型
    public int jobType; //Job类型

    /**
     * Stored by observeDeviceEvents, and handleProcessed uses it for the dialog and the
     * isFinishing check, so observeDeviceEvents has to run first.
     */
    private FragmentActivity activity;
    /**
     * Created on the first "processed" click and reused on later clicks.
     */
    private LoadingDialog loadingDialog;


    /**
     * 切换设备监听处理
     * @param miDeviceEntity 切换后的设备对象
     */
    private void onDeviceSwitched(MiDeviceEntity miDeviceEntity){
        LogUtils.e(TAG, "device switch");
        exitIfNotDebug();
    }

    /**
     * 本地获取到打印机状态监听处理
     * @param printerStatusHTEntity 当前的打印机状态
     */
    private void handleLocalStatus(PrinterStatusHTEntity printerStatusHTEntity){
        // A null status, or one without HP data, means the alert can no longer be confirmed, so
        // the screen closes (except in debug).
        if(printerStatusHTEntity != null){
            HpStatusEntity hpStatusEntity = printerStatusHTEntity.getHpStatusEntity();
            if(hpStatusEntity == null){
                LogUtils.e(TAG, "hpStatusEntity is null");
                exitIfNotDebug();
            }else {
                // Turns the HP status into the same code space as the alert, using deviceType, so
                // that checkErrorCode can compare the two.
                int code = Hp2SpecUtils.getErrorCode(hpStatusEntity, deviceType);
                checkErrorCode(code);
            }
        }else {
            LogUtils.e(TAG, "printerStatusHTEntity is null");
            exitIfNotDebug();
        }
    }

    /**
     * IoT获取到打印机状态监听处理
     * @param printerStatusHTEntity 当前的打印机状态
     */
    private void handleMiotStatus(PrinterStatusHTEntity printerStatusHTEntity){
        if(printerStatusHTEntity != null){
            PrinterStatusEntity printerStatusEntity = printerStatusHTEntity.getPrinterStatusEntity();
            // Only the first alert is compared: with alerts [A, B] and the screen showing B, the
            // screen still closes because A's code differs.
            if(printerStatusEntity == null || printerStatusEntity.getErrorAlerts().length == 0){
                LogUtils.e(TAG, "errorAlerts is null");
                exitIfNotDebug();
            }else {
                int code = printerStatusEntity.getErrorAlerts()[0].getCode();
                checkErrorCode(code);
            }
        }else {
            LogUtils.e(TAG, "printerStatusHTEntity is null");
            exitIfNotDebug();
        }
    }

    /**
     * hIot获取到打印机状态监听处理
     * @param printerStatusHTEntity 当前的打印机状态
     */
    private void handleHiotStatus(PrinterStatusHTEntity printerStatusHTEntity){
        if(printerStatusHTEntity != null){
            PrinterStatusEntity printerStatusEntity = printerStatusHTEntity.getPrinterStatusEntity();
            // Same rule as the IoT stream: only the first alert of the hIot status counts.
            if(printerStatusEntity == null || printerStatusEntity.getErrorAlerts().length == 0){
                LogUtils.e(TAG, "errorAlerts is null");
                exitIfNotDebug();
            }else {
                int code = printerStatusEntity.getErrorAlerts()[0].getCode();
                checkErrorCode(code);
            }
        }else {
            LogUtils.e(TAG, "printerStatusHTEntity is null");
            exitIfNotDebug();
        }
    }

    /**
     * 重置打印机状态异常(Iot接口)
     */
    private void resetPrinterError(){
        //先通过IoT接口重置err
        IotCallback<EmptyEntity> iotCallback = new IotCallback<EmptyEntity>() {
            // Both results are only logged, so the loading dialog opened by handleProcessed is
            // left to its timeout.
            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                LogUtils.d(TAG, "onSuccess");
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.d(TAG, "onFailure: code = " + code + " error = " + error);
            }
        };
        // ROSEMARY codes from 7001 to 7022 inclusive resume the job instead of resetting it: 7010
        // calls resumeJob, while 7023 calls resetDevice. Device types other than ROSEMARY and
        // APRICOT send no request.
        if(deviceType == DeviceType.ROSEMARY){
            int code = alertEntity.getCode();
            if(code >= 7001 && code <= 7022){
                IotInterface.resumeJob(2, iotCallback);
            }else{
                IotInterface.resetDevice(iotCallback);
            }
        }else if(deviceType == DeviceType.APRICOT){
            IotInterface.resetDevice(iotCallback);
        }
    }

    /**
     * 点击底部按钮后主要逻辑
     * @param errButtonType 点击的按钮类型
     */
    public void onErrorButtonClick(ErrorButtonType errButtonType){
        // NOT_PROCESSED and KNEW share the same exit, and types not listed do nothing.
        switch (errButtonType){
            case ERROR_HELP_VIDEO:
                gotoVideoHelp();
                break;
            case ERROR_PROCESSED:
                handleProcessed();
                break;
            case ERROR_NOT_PROCESSED:
            case ERROR_KNEW:
                exitToBeforeActivity();
                break;
            case ERROR_CANCEL_JOB:
                cancelJob();
                break;

        }
    }

    /**
     * Sends the cancel request and leaves the screen at once without waiting for the reply, which
     * is only logged.
     */
    public void cancelJob(){
        MethodProfileApi.setIntParam(ModuleConfig.getDeviceId(), 0, new IotCallback<EmptyEntity>() {
            @Override
            public void onSuccess(EmptyEntity emptyEntity) {
                LogUtils.w(TAG, "cancelJob->onSuccess");
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.e(TAG, "cancelJob->onFailure->code:" + code + "error:" + error);
            }
        });
        ActivityStack.backToBeforeActivity(ErrorMiPrintActivity.class);
    }

    /**
     * 检查异常码是否一致（不一致退出Activity，调试不退出）
     * @param code 打印机当前状态码
     */
    public void checkErrorCode(int code){
        // Any difference closes the screen (outside debug). Equal codes keep it open, so repeated
        // matching updates have no effect.
        if(code != alertEntity.getCode()){
            LogUtils.e(TAG, "code:" + code + "errorCode:" + alertEntity.getCode());
            exitIfNotDebug();
        }
    }

    /**
     * 退出Activity(调试不退出)
     */
    public void exitIfNotDebug(){
        // Debug alerts keep the screen open whatever the status streams report.
        if(!alertEntity.isDebug()){
            ActivityStack.backToBeforeActivity(ErrorMiPrintActivity.class);
        }
    }

    /**
     * 获取错误相关信息（包含错误文本、按钮布局等）
     * @return ErrorInfoEntity
     */
    public ErrorInfoEntity getErrorInfo(){
        // In debug, the alert's own type overwrites deviceType, and that value stays for later
        // calls such as the HP code conversion and resetPrinterError.
        if(alertEntity.isDebug()){
            deviceType = alertEntity.getDebugType();
        }
        return ErrorMiInfoUtils.getErrorInfo(alertEntity.getCode(), deviceType, jobType);
    }

    /**
     * 注册事件监听
     * @param activity 当前Activity
     */
    public void observeDeviceEvents(FragmentActivity activity){
        // The observers are tied to the activity's lifecycle, so they stop delivering once it is
        // destroyed.
        this.activity = activity;
        //刷新首页设备节点
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").observe(activity, it -> onDeviceSwitched((MiDeviceEntity) it));
        //本地打印机状态节点
        LiveDataBus.INSTANCE.with("EVENT_POLLING_LOCAL_STATUS_NEW").observe(activity, it -> handleLocalStatus((PrinterStatusHTEntity) it));
        //Iot打印机状态节点
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").observe(activity, it -> handleMiotStatus((PrinterStatusHTEntity) it));
        //hIot打印机状态节点
        LiveDataBus.INSTANCE.with("EVENT_POLLING_HIOT_STATUS").observe(activity, it -> handleHiotStatus((PrinterStatusHTEntity) it));
    }

    /**
     * 进入视频帮助页面
     */
    public void gotoVideoHelp(){
        // Passes the same alert, device type and job type so the video screen describes the same
        // error.
        Intent videoIntent = new Intent(ActivityStack.getCurrentActivity(), ErrorVideoMiPrintActivity.class);
        videoIntent.putExtra("INTENT_KEY_ERROR_ALERT", alertEntity);
        videoIntent.putExtra("INTENT_KEY_ERROR_DEVICE_TYPE", deviceType);
        videoIntent.putExtra("INTENT_KEY_ERROR_JOB_TYPE", jobType);
        ActivityStack.gotoActivity(videoIntent);
    }

    /**
     * 已处理：显示加载框并重置打印机异常（调试不重置）
     */
    public void handleProcessed(){
        // The dialog depends on activity, so observeDeviceEvents must have run before this.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();

        //延迟9秒后仍在加载则提示处理失败
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!activity.isFinishing()){
                    if(loadingDialog != null){
                        if(loadingDialog.isShowing()){
                            loadingDialog.dismiss();
                            GallanorToast.toast(activity.getString(com.gallanor.print_error.R.string.xh_app_toast_error_process_fail));
                        }
                    }
                }
            }
        }, 9 * 1000);

        // In debug only the dialog and the timeout run, and no reset is sent.
        if (!alertEntity.isDebug()) {
            resetPrinterError();
        }
    }

    public void exitToBeforeActivity(){
        ActivityStack.backToBeforeActivity(ErrorMiPrintActivity.class);
    }
}

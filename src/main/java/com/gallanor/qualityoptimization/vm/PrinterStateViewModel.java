/*
 * Shows the calibration-failed dialog whenever the device changes or a printer-status update
 * carries status code 60. Both events arrive through LiveDataBus observers bound to the given
 * activity, and that activity is passed on to showDialogIfNeeded. The last dialog is held in a
 * field so a new one is created only when none is currently showing.
 */
package com.gallanor.qualityoptimization.vm;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.comres.entity.PrinterStatusHTEntity;
import com.gallanor.comres.iot.miot.PrinterStatusEntity;
import com.gallanor.foundation.other.bus.LiveDataBus;
import com.gallanor.log.LogUtils;
import com.gallanor.qualityoptimization.utils.QoptUtils;

public class PrinterStateViewModel extends BaseViewModel {
    private static final String TAG = "PrinterStateViewModel";

    private DialogFragment dialog;

    public void observeDeviceEvents(FragmentActivity activity) {
        // Both lambdas capture the activity, so the dialog is shown on the activity that
        // registered the observers.
        LiveDataBus.INSTANCE.with("REFRESH_HOME_DEVICE").observe(activity,
                (MiDeviceEntity deviceEntity) -> onDeviceSwitched(activity, deviceEntity));
        LiveDataBus.INSTANCE.with("EVENT_POLLING_MIOT_STATUS_NEW").observe(activity,
                (PrinterStatusHTEntity printerStatusHTEntity) -> onPrinterStatusUpdate(activity, printerStatusHTEntity));
    }

    /**
     * Unlike the alignment flow, a device switch here only raises the dialog and opens no other
     * screen.
     */
    private void onDeviceSwitched(FragmentActivity activity, MiDeviceEntity deviceEntity) {
        LogUtils.e(TAG, "device switch");
        showDialogIfNeeded(activity);
    }

    //状态码60时弹出校准异常框
    private void onPrinterStatusUpdate(FragmentActivity activity, PrinterStatusHTEntity printerStatusHTEntity) {
        if (printerStatusHTEntity != null) {
            LogUtils.w(TAG, printerStatusHTEntity);
            PrinterStatusEntity printerStatusEntity = printerStatusHTEntity.getPrinterStatusEntity();
            // Other status codes are ignored; a status entity without state or status data would
            // throw here.
            if (printerStatusEntity.getPrinterStateEntity().getStatusCode() == 60) {
                showDialogIfNeeded(activity);
            }
        } else {
            LogUtils.e(TAG, "printerStatusHTEntity is null");
        }
    }

    public void showDialogIfNeeded(FragmentActivity activity) {
        // Creates a dialog only when none is held, it has no built Dialog, or it is no longer
        // showing, so repeated code-60 updates do not stack dialogs.
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            dialog = QoptUtils.showCalibrateFailedDialog(activity);
        }
    }
}
